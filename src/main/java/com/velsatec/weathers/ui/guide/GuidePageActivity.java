/*
 * Hosts the guide flow: it inflates its layout through view binding, finds the NavHostFragment,
 * makes GuideFragment the start destination, and keeps the resulting nav controller. It moves on
 * to MainActivity and finishes in two cases. The first is a result arriving for request code
 * 10001, after it saves the first city id from the app view model's city list. The second is the
 * activity stopping while its own view model reports a valid city. The status bar styling follows
 * DateFormatter's night-mode check.
 */
package com.velsatec.weathers.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.fragment.NavHostFragment;

import com.gyf.immersionbar.ImmersionBar;
import com.velsatec.weathers.R;
import com.velsatec.weathers.app.AppApplication;
import com.velsatec.weathers.models.CityModel;
import com.velsatec.weathers.ui.main.MainActivity;

import guide.GuideFragment;

import java.util.ArrayList;

import util.DateFormatter;

import log.Logger;

import base.BaseVmActivity;

import databinding.ActivityGuidePageBinding;

import cache.CityCacheManager;

import navigation.NavigationHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class GuidePageActivity extends BaseVmActivity<ActivityGuidePageBinding, GuideActivityViewModel> {
    private final String TAG = GuidePageActivity.class.getSimpleName();

    /**
     * Set once in initView. getNavHostFragment throws if this is read before then.
     */
    public NavHostFragment navHostFragment;

    public NavController navController;

    /**
     * Fixed at 10001 in the constructor and matched against incoming codes in onActivityResult.
     */
    private final int requestCode;

    public GuidePageActivity() {
        requestCode = 10001;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // The first chained call receives true only when DateFormatter reports that night mode is
        // off.
        ImmersionBar.with(this).g0(!DateFormatter.instance.isNightMode(this)).M(R.color.os_module_bg_color).E();
    }

    @Override
    protected void initParam(Bundle paramBundle) {
        super.initParam(paramBundle);
        Logger.log(TAG, "initParam: -----");
    }

    @Override
    protected void initView() {
        super.initView();
        NavHostFragment nav = NavigationHelper.findNavHostFragment(this, R.id.nav_host_fragment_container);
        // Throws if the layout has no host fragment with this id.
        Intrinsics.checkNotNull(nav);
        setNavHostFragment(nav);
        // The start destination is set before the controller is taken from the host, so the
        // controller starts from GuideFragment.
        NavigationHelper.setStartDestination(getNavHostFragment(), Reflection.getOrCreateKotlinClass(GuideFragment.class));
        setNavController(FragmentKt.findNavController(getNavHostFragment()));
    }

    @Override
    public View createContentView() {
        ActivityGuidePageBinding inflate = ActivityGuidePageBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBodyBinding(inflate);
        ConstraintLayout root = getBodyBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "bodyBinding.root");
        return root;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    public final NavHostFragment getNavHostFragment() {
        NavHostFragment navHostFragment = this.navHostFragment;
        if (navHostFragment != null) return navHostFragment;

        // This throws UninitializedPropertyAccessException, so the null return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("navHostFragment");
        return null;
    }

    public final int getRequestCode() {
        return requestCode;
    }

    @Override
    public GuideActivityViewModel initViewModel() {
        ViewModel navModel = new ViewModelProvider(this).get(GuideActivityViewModel.class);
        // The string is only the text of the exception thrown if the provider returns null.
        Intrinsics.checkNotNullExpressionValue(navModel, "ViewModelProvider(this).\u2026ityViewModel::class.java)");
        GuideActivityViewModel viewCity = (GuideActivityViewModel) navModel;
        setViewModel(viewCity);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is boxed and compared by value with the stored code. This branch runs for
        // 10001 whatever the resultCode is.
        if (Integer.valueOf(requestCode).equals(this.requestCode)) {
            ArrayList value = (ArrayList) AppApplication.Companion.getAppVM().getCityList().getValue();
            // Example: a list [A, B] saves A's city id. A null or empty list saves nothing, but
            // MainActivity is still started below.
            if (value != null && value.size() > 0) {
                Log.d(TAG, "onActivityResult: cityId = " + ((CityModel) value.get(0)).getCityId());
                CityCacheManager.instance.saveCityId(((CityModel) value.get(0)).getCityId());
            }
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping with a valid city also starts MainActivity and finishes this activity, so the
        // guide does not come back when the user returns.
        if (getViewModel().hasValidCity()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

}
