/*
 * Declares a no-argument inject, which ActivityComponentImpl implements together with
 * CityMgrActivityComponent's.
 */
package citycomponent

/**
 * Injector of CityAddActivity (the form Hilt generates as CityAddActivity_GeneratedInjector); the
 * activity has no injected members.
 */
interface CityAddActivityComponent {
    fun inject()
}
