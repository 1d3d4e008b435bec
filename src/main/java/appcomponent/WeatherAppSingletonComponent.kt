/*
 * Builds the injection graph by hand. Each retainedComponentBuilder call yields a new
 * RetainedComponent, each of those yields activity components, and each activity component yields
 * fragment components. Activities and fragments both reach view models through
 * internalFactoryFactory, and its ViewModelBuilder must get a SavedStateHandle before build. The
 * only state shared across all of them is the lazily created repository, which every
 * RadarViewModel receives. Among activities and fragments, only RadarActivity gets members
 * injected; the other injector methods do nothing.
 */
package appcomponent

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import citycomponent.CityAddActivityComponent
import citycomponent.CityMgrActivityComponent
import com.transsion.weather.app.ui.secondhome.SecondHomeFragment
import com.transsion.weather.app.ui.secondhome.SecondMainActivity
import com.transsion.weather.app.ui.secondhome.WeatherDetailSecondFragment
import com.transsion.weather.app.ui.setting.SettingActivity
import com.transsion.weather.app.ui.setting.report.ReportActivity
import com.transsion.weather.app.WeatherApp
import com.transsion.weather.data.IDataRepository
import com.velsatec.weathers.ui.map.RadarActivity
import com.velsatec.weathers.ui.map.RadarViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent
import injection.RadarActivityInjector
import injection.ReportActivity_GeneratedInjector
import javax.inject.Provider
import overlay.OverlayState
import radar.AthenaUseCase
import secondhomecomponent.SecondHomeFragmentComponent
import secondhomecomponent.SecondMainActivityComponent
import secondhomecomponent.WeatherDetailSecondFragmentComponent
import settingcomponent.SettingActivityComponent
import weather.cache.RemoteRepository

/**
 * The app's components, written by hand in the shape Hilt's annotation processor generates (none
 * runs in this build): the singleton component the application holds and, below it, the retained,
 * activity, fragment and view-model components that the Hilt_* bases and Hilt's managers reach
 * through their entry points.
 */
class WeatherAppSingletonComponent : WeatherAppComponent, SingletonComponent, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    /** One repository for the app (a singleton binding). */
    private val dataRepository: IDataRepository by lazy { RemoteRepository() }

    /** WeatherApp has no injected members. */
    override fun injectWeatherApp(app: WeatherApp) = Unit

    /**
     * No retained component is reused: each builder call makes a fresh one with its own
     * RetainedLifecycleImpl.
     */
    override fun retainedComponentBuilder() = ActivityRetainedComponentBuilder { RetainedComponent() }

    /** The view models Hilt makes (by class name) and the builder of their component. */
    private fun internalFactoryFactory() = DefaultViewModelFactories_InternalFactoryFactory_Factory
        .newInstance(setOf(RadarViewModel::class.java.name), ViewModelBuilder())

    /**
     * Inner so it can construct ActivityComponentImpl, which is itself inner; the chain ties every
     * component to one singleton instance and its repository.
     */
    inner class RetainedComponent : ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        // Created once per retained component, so every getActivityRetainedLifecycle call on it
        // returns the same lifecycle.
        private val lifecycle = RetainedLifecycleImpl()

        override fun getActivityRetainedLifecycle() = lifecycle

        // The activity passed in is ignored and each build makes a new ActivityComponentImpl,
        // since nothing here depends on which activity asks.
        override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
            override fun activity(activity: Activity) = this

            override fun build(): ActivityComponent = ActivityComponentImpl()
        }
    }

    /**
     * One class implements every activity injector interface, so the same component serves each of
     * those activities whichever injector type it is used as; its single no-argument inject
     * satisfies both city interfaces, which declare the same signature.
     */
    inner class ActivityComponentImpl : ActivityComponent, GeneratedComponent, RadarActivityInjector,
        CityAddActivityComponent, CityMgrActivityComponent, SecondMainActivityComponent,
        SettingActivityComponent, ReportActivity_GeneratedInjector,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint {

        /** The city screens have no injected members. */
        override fun inject() = Unit

        /** Nor have the second home, the settings and the report screens. */
        override fun inject(activity: SecondMainActivity) = Unit

        override fun injectSettingActivity(activity: SettingActivity) = Unit

        override fun injectReportActivity(activity: ReportActivity) = Unit

        /**
         * Each injection creates new AthenaUseCase and OverlayState objects, so a recreated
         * RadarActivity gets fresh ones rather than the previous instance's.
         */
        override fun injectRadarActivity(activity: RadarActivity) {
            activity.athenaUseCase = AthenaUseCase()
            activity.overlayState = OverlayState()
        }

        /**
         * Activity and fragment components both delegate here, so both see the same view-model
         * names, but each call builds a new factory factory and ViewModelBuilder.
         */
        override fun getHiltInternalFactoryFactory() = internalFactoryFactory()

        /**
         * As with activities, the fragment is ignored and every build returns a new
         * FragmentComponentImpl.
         */
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this

            override fun build(): FragmentComponent = FragmentComponentImpl()
        }
    }

    inner class FragmentComponentImpl : FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, SecondHomeFragmentComponent, WeatherDetailSecondFragmentComponent {
        override fun getHiltInternalFactoryFactory() = internalFactoryFactory()

        /** The second home's fragments have no injected members. */
        override fun injectSecondHomeFragment(fragment: SecondHomeFragment) = Unit

        override fun injectWeatherDetailSecondFragment(fragment: WeatherDetailSecondFragment) = Unit
    }

    inner class ViewModelBuilder : ViewModelComponentBuilder {
        /**
         * lateinit: calling build before savedStateHandle throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var handle: SavedStateHandle

        /**
         * Returns this through apply so the calls can be chained; a second call replaces the
         * stored handle.
         */
        override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }

        /**
         * The lifecycle is not kept; only the handle reaches the built component.
         */
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this

        /**
         * The handle is captured at build time, so a later savedStateHandle call on this builder
         * doesn't change a component already built.
         */
        override fun build(): ViewModelComponent = ViewModelComponentImpl(handle)
    }

    inner class ViewModelComponentImpl(private val handle: SavedStateHandle) : ViewModelComponent,
        GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        /**
         * A new map is made on every call, and each Provider.get makes a new RadarViewModel.
         */
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = mapOf(
            RadarViewModel::class.java.name to Provider {
                // All view models share the singleton's dataRepository, created by the first one
                // that needs it; the handle is the one this component was built with.
                RadarViewModel(handle).also { it.repository = dataRepository }
            }
        )
    }
}
