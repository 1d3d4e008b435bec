/*
 * Injects the fragment with Hilt through a FragmentComponentManager that is built lazily and kept
 * for the fragment's life. onAttach calls inject(), which asks generatedComponent() for the
 * component, casts it to SecondHomeFragmentComponent and passes this fragment, cast to
 * SecondHomeFragment, to injectSecondHomeFragment. Because of that cast, any other subclass would
 * fail with ClassCastException on attach. View models are made by Hilt's fragment factory, with
 * the superclass factory as its delegate.
 */
package com.transsion.weather.app.ui.secondhome;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.transsion.weather.app.basis.BaseFragment;
import com.transsion.weather.app.basis.TWViewModel;
import com.transsion.weather.data.bean.WeatherObject;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import secondhomecomponent.SecondHomeFragmentComponent;

/**
 * Base SecondHomeFragment extends, in the shape Hilt generates for an @AndroidEntryPoint fragment (written by
 * hand: no annotation processor runs in this build): the fragment's component comes from its
 * activity's, and the fragment is injected once, when it is first attached.
 */
public abstract class Hilt_SecondHomeFragment<M extends TWViewModel<?, ?>, O extends WeatherObject>
        extends BaseFragment<M, O> implements GeneratedComponentManagerHolder {

    /**
     * Built by componentManager() at most once; volatile, so a thread that reads it as non-null
     * also sees the fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Lock object used only for the one-time creation of componentManager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Not volatile; it is read and written only from onAttach, on the thread that attaches the
     * fragment.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Called after super.onAttach, so the fragment has its host before the component is first
        // built.
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The first check skips locking once the manager exists; the second check, made under the
        // lock, keeps two threads that both saw null from building two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // Set before the injection call, so injection runs at most once per instance even when
            // the fragment is attached again.
            injected = true;
            ((SecondHomeFragmentComponent) generatedComponent()).injectSecondHomeFragment((SecondHomeFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
