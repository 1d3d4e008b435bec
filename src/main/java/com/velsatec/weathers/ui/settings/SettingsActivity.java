/*
 * Sets up the settings screen. The activity inflates ActivitySettingsBinding as its content,
 * applies an ImmersionBar style that depends on night mode, and gets its SettingsViewModel from
 * ViewModelProvider. In initView it stores the navigation host, passes SettingsFragment's KClass
 * to NavigationHelper.setupNavGraph and keeps the host's NavController. navHostFragment starts
 * unset, and getNavHostFragment throws until initView has stored a host, so anything that reads it
 * must run after initView.
 */
package com.velsatec.weathers.ui.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.fragment.NavHostFragment;

import com.gyf.immersionbar.ImmersionBar;
import com.velsatec.weathers.R;
import com.transsion.core.base.viewmodel.BaseViewModel;

import fragments.SettingsFragment;

import utils.DateFormatter;

import base.BaseVmActivity;

import databinding.ActivitySettingsBinding;

import navigation.NavigationHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class SettingsActivity extends BaseVmActivity<ActivitySettingsBinding, SettingsViewModel> {
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Runs after the base class setup. It passes true to g0 in day mode and false in night
        // mode, and passes the module background colour resource to M.
        ImmersionBar.with(this).g0(!DateFormatter.Companion.isNightMode(this)).M(R.color.os_module_bg_color).E();
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void initView() {
        super.initView();
        // The host is looked up by the container id. checkNotNull throws a NullPointerException if
        // the layout has no such fragment.
        NavHostFragment fragment = NavigationHelper.findNavHostFragment(this, R.id.nav_host_fragment_container);
        Intrinsics.checkNotNull(fragment);
        // This must be stored before the next line, because getNavHostFragment throws while the
        // field is still null.
        setNavHostFragment(fragment);
        NavHostFragment provider = getNavHostFragment();
        KClass target = Reflection.getOrCreateKotlinClass(SettingsFragment.class);
        NavigationHelper.setupNavGraph(provider, target);
        NavController controller = FragmentKt.findNavController(getNavHostFragment());
        setNavController(controller);
    }

    @Override
    public View createContentView() {
        // The binding is stored as the body binding and then read back, and its FrameLayout root
        // is what this method returns.
        ActivitySettingsBinding binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        setBodyBinding(binding);
        FrameLayout root = getBodyBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "bodyBinding.root");
        return root;
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    public final NavHostFragment getNavHostFragment() {
        // When the field is unset this throws UninitializedPropertyAccessException, and the return
        // null after it is never reached.
        NavHostFragment navHostFragment = this.navHostFragment;
        if (navHostFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navHostFragment");
            return null;
        }
        return navHostFragment;
    }

    @Override
    public SettingsViewModel createViewModel() {
        // ViewModelProvider(this) scopes the instance to this activity, so later calls get the
        // same SettingsViewModel back.
        ViewModel viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…ngsViewModel::class.java)");
        setViewModel((BaseViewModel) viewModel);
        return getViewModel();
    }

    public final void setNavHostFragment(NavHostFragment navHostFragment) {
        Intrinsics.checkNotNullParameter(navHostFragment, "<set-?>");
        this.navHostFragment = navHostFragment;
    }

    public final void setNavController(NavController navController) {
        Intrinsics.checkNotNullParameter(navController, "<set-?>");
        this.navController = navController;
    }

    /**
     * These fields are public and null until initView runs, so reading them directly skips the
     * unset check in getNavHostFragment.
     */
    public NavHostFragment navHostFragment;
    public NavController navController;
}
