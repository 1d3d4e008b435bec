/*
 * Declares the same no-argument inject as CityAddActivityComponent, so one override satisfies
 * both.
 */
package citycomponent

/**
 * Injector of CityMgrActivity (the form Hilt generates as CityMgrActivity_GeneratedInjector); the
 * activity has no injected members.
 */
interface CityMgrActivityComponent {
    fun inject()
}
