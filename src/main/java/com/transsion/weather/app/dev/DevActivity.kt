/*
 * Shows a developer screen with the app version, fixed build and environment labels, and the
 * current location taken from LocationStore. It also fills a spinner from a string array.
 * getLayoutView creates the binding that every other callback writes to. Choosing a spinner item
 * only logs its position; it does not change what is displayed.
 */
package com.transsion.weather.app.dev

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.velsatec.weathers.R
import com.transsion.weather.common.base.ActivityBus
import com.transsion.weather.databinding.ActivityDevBinding
import app.settings.LocationStore

class DevActivity :
    ActivityBus() {

    companion object {
        private const val TAG = "Wea/DevActivity"
    }

    /**
     * Assigned in getLayoutView; because it is lateinit, reading it before that throws.
     */
    private lateinit var binding: ActivityDevBinding

    @SuppressLint("SetTextI18n")
    private fun initBaseInfo() {
        // If the lookup fails, the error is logged and an empty string is used, so the text still
        // renders with a blank version.
        val versionName: String = try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            packageInfo.versionName
        } catch (e: Exception) {
            Log.e("AndroidUtils", "<getVersionName> ERR: ${e.message}")
            ""
        }
        // The location is shown as elements 0 and 1 of the LiveData value, separated by a comma;
        // while the value is null, both print as "null".
        StringBuffer()
            .append("Version: $versionName").append("\n")
            .append("Build Type: release").append("\n")
            .append("Env Type: pro").append("\n")
            .append("Location: ${LocationStore.getLocationLiveData().value?.get(0)},")
            .append("${LocationStore.getLocationLiveData().value?.get(1)}")
            .let {
                binding.tvAppInfo.text = it.toString()
            }
        binding.tvBaseUrl.text = ""
    }

    /**
     * Positions 0 to 2 all rebuild the same info text, and any other position does nothing.
     */
    private fun setupEnv(position: Int) {
        when (position) {
            0 -> {
                initBaseInfo()
            }
            1 -> {
                initBaseInfo()
            }
            2 -> {
                initBaseInfo()
            }
        }
    }

    override fun getLayoutView(): View {
        return ActivityDevBinding.inflate(layoutInflater).also {
            binding = it
        }.root
    }

    override fun initData() {
        binding.spSelectEnv.adapter = ArrayAdapter.createFromResource(
            this,
            R.array.api_env_array,
            android.R.layout.simple_spinner_item
        ).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        // Selects index 1 as the initial entry, with animation.
        binding.spSelectEnv.setSelection(1, true)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.toolbar.title = "Dev Tools"
        initBaseInfo()
    }

    override fun initListener() {
        binding.spSelectEnv.onItemSelectedListener = EnvSelectedListener()
    }

    /**
     * Because this is a nested class and not an inner one, it can reach TAG through the companion
     * but not the activity's binding.
     */
    class EnvSelectedListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long,
        ) {
            Log.d(TAG, "<onItemSelected> position: $position")
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }

    }

}
