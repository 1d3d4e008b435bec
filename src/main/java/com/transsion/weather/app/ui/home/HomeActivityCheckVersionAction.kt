/*
 * Fetches the newest published version code at most once per process for the home fragment, and
 * only after the privacy agreement is recorded. onResume skips the request when a stored code
 * already exceeds the installed one, when an earlier fetch succeeded, or while a fetch is in
 * flight. The loader runs on the IO dispatcher, and its result comes back through the view model's
 * versionInfoLiveData into the shared version value that drives the dot.
 */
package com.transsion.weather.app.ui.home

import android.content.Context
import android.util.Log
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.home.task.VersionInfoLoader
import com.transsion.weather.app.ui.home.fragment.HomeFragment
import com.transsion.weather.common.SPInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeActivityCheckVersionAction(
    context: Context
) : CheckVersionAction<HomeFragment>(context) {

    companion object {
        /**
         * Kept in the companion so a successful fetch stops requests from later instances too.
         */
        private var versionFetched = false
    }

    private var fetching = false

    override fun setUpdateDotVisible(isVisible: Boolean) {
        mOwner.mBinding?.apply {
            // Once the dot is showing, later calls leave it showing.
            if (dot.isVisible) {
                return
            }
            if (isVisible) {
                dot.isVisible = true
            } else {
                dot.isVisible = false
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // For example, installed 120 and stored 125 means an update is already known, so no
        // request is made.
        if (PackageInfoCompat.getLongVersionCode(packageInfo) < (getVersionLiveData().value ?: 0L)) {
            //因为已请求接口，保存了更新标志到本地，所以无需重复请求，显示更新图标即可
            return
        }
        if (versionFetched) {
            return
        }

        val viewModel = mOwner.vm
        if (fetching) {
            return
        }

        fetching = true

        if (!HomeActivityGdprAction.agreed) {
            HomeActivityGdprAction.agreed =
                SPInitializer.sp.getBoolean("guide_agreement", false)
        }
        if(!HomeActivityGdprAction.agreed){
            Log.i("FHomeViewModel", "gdpr false, version not allow fetch...")
            return
        }

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            VersionInfoLoader(viewModel).load()
        }
        viewModel.versionInfoLiveData.observe(mOwner) {
            fetching = false
            // A null result clears fetching but leaves versionFetched false, so the next resume
            // tries again.
            if (it != null) {
                versionFetched = true
                getVersionLiveData()
                    .setValue(it.versionCode)
            }
        }
    }
}
