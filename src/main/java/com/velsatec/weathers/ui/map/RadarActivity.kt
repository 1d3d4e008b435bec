/*
 * Shows a radar map with rain, wind and temperature tabs, keeping the selected type in the view
 * model's launchIntentType and fetching radar info only when none is held yet. Each scale change
 * reported by the time layout adds tile overlays to the Google map held by the injected
 * overlayState, shows the last frame at half transparency and hands its tile provider back to the
 * pool. The binding is assigned only in getLayoutView, so every use of it depends on that having
 * run first. onDestroy clears the overlays and empties the provider pool.
 */
package com.velsatec.weathers.ui.map

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.TileOverlayOptions
import com.velsatec.weathers.R
import com.transsion.weather.databinding.ActivityRadarBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import overlay.OverlayState
import radar.AthenaUseCase

class RadarActivity : Hilt_RadarActivity() {

    private val viewModel: RadarViewModel by viewModels()
    private lateinit var binding: ActivityRadarBinding

    @Inject
    lateinit var athenaUseCase: AthenaUseCase
    @Inject
    lateinit var overlayState: OverlayState

    companion object {
        const val LAUNCH_RAIN = 1
        const val LAUNCH_WIND = 2
        const val LAUNCH_TEMPERATURE = 3
        const val LAUNCH_INTENT_TYPE = "LAUNCH_INTENT_TYPE"
        /**
         * The type travels as an Int extra, and onCreate reads it back with LAUNCH_RAIN as the
         * default.
         */
        fun launch(activity: Context, launchIntentType: Int) {
            activity.startActivity(Intent(activity, RadarActivity::class.java).apply {
                this.putExtra(LAUNCH_INTENT_TYPE, launchIntentType)
            })
        }
    }

    /**
     * Set and cleared only on the main dispatcher, so a tab tapped while a fetch is pending
     * returns early instead of starting a second fetch.
     */
    private var isRequesting = false
    private fun requestIfNoData() {
        // This check runs before the coroutine starts, so once radarInfo holds a value no loading
        // state is shown again.
        if (viewModel.radarInfo.value != null) {
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            if (isRequesting) {
                return@launch
            }
            isRequesting = true
            binding.layoutTime.showLoading()
            val result = viewModel.fetchRadarInfo()
            isRequesting = false
            // A null result from fetchRadarInfo shows the error state, and any other result clears
            // it.
            binding.layoutTime.setError(result == null)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = Color.TRANSPARENT
        window.statusBarColor = Color.TRANSPARENT

        val lastType = intent.getIntExtra(LAUNCH_INTENT_TYPE, LAUNCH_RAIN)
        // The !! throws if the view model holds no value; a negative value counts as no selection
        // yet, so the intent's type is used, otherwise the held type is kept and its radar
        // reloaded.
        val currentType = viewModel.launchIntentType.value!!
        if (currentType < 0) {
            viewModel.launchIntentType.value = lastType
        } else {
            viewModel.viewModelScope.launch {
                viewModel.loadRadar(currentType)
            }
        }

        requestIfNoData()

        // Exactly one tab is selected for the values 1 to 3; any other value selects none, and the
        // colour legend receives the value as it is.
        viewModel.launchIntentType.observe(this) {
            binding.tvRain.isSelected = (it == LAUNCH_RAIN)
            binding.tvWind.isSelected = (it == LAUNCH_WIND)
            binding.tvTemperature.isSelected = (it == LAUNCH_TEMPERATURE)
            binding.layoutColor.type = it
        }
        viewModel.radarData.observe(this) { data ->
            binding.layoutTime.setTwcData(data)
            // Each radarData emission marks the data as loaded and reports it with the current
            // type, falling back to rain when none is set.
            val type = viewModel.launchIntentType.value ?: LAUNCH_RAIN
            athenaUseCase.dataLoaded = true
            athenaUseCase.radarType = type
            athenaUseCase.report()
        }

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // overlayState is the map-ready callback, so googleMap may still be null and the ?. calls
        // below then add no overlays.
        mapFragment.getMapAsync(overlayState)

        binding.layoutTime.setOnScaleChangeListener(object : RadarTimeLayout.ScaleChangeListener {
            override fun onScaleChanged(index: Int, url: String?, frames: MutableList<Pair<Long, String?>>) {
                // A new scale index, or a first frame whose time was never loaded, drops every
                // cached overlay; frames.first() throws on an empty list.
                if (overlayState.scaleIndex != index) {
                    overlayState.clear()
                }
                overlayState.scaleIndex = index
                val nowTimeMills = frames.first().first
                if (!overlayState.loadedTimes.contains(nowTimeMills)) {
                    overlayState.clear()
                }

                frames.forEach { frame ->
                    val nowTimeMills = frame.first
                    // Overlays start fully transparent, and the overlay, provider and time are
                    // appended to three parallel lists, so the same index refers to one frame in
                    // each.
                    if (nowTimeMills >= 0 && !overlayState.loadedTimes.contains(nowTimeMills)) {
                        val timeTileProvider =
                            overlayState.tileProviderPool.value.getTileProvider(frame.second)
                        overlayState.googleMap?.addTileOverlay(
                            TileOverlayOptions()
                                .tileProvider(timeTileProvider)
                                .visible(true)
                                .transparency(1f) // 开始为全透明
                        )?.run {
                            overlayState.tileOverlays.add(this)
                            overlayState.tileProviders.add(timeTileProvider)
                            overlayState.loadedTimes.add(nowTimeMills)
                        }
                    }
                }
                // The last entry is popped from all three lists; for example, with t0, t1 and t2
                // newly added, t2 is shown at 0.5 while t0 and t1 stay hidden. If nothing new was
                // added, the previously last entry is popped instead.
                if (overlayState.tileOverlays.isNotEmpty()) {
                    overlayState.loadedTimes.removeLastOrNull()
                    overlayState.tileProviders.removeLastOrNull()?.let {
                        // The popped provider goes back to the pool it came from, while its
                        // overlay stays on the map as the current one.
                        it.pool.putProvider(it)
                    }
                    overlayState.currentOverlay = overlayState.tileOverlays.removeLastOrNull()
                    overlayState.currentOverlay?.transparency = 0.5f
                    // Only one frame is visible at a time: the previous one is removed before the
                    // new one is remembered.
                    overlayState.lastOverlay?.remove()
                    overlayState.lastOverlay = overlayState.currentOverlay
                }
            }
        })

        // Returning true consumes every touch on these panels so it never falls through to the map
        // underneath.
        binding.layoutTime.setOnTouchListener { v, event -> true }
        binding.layoutColor.setOnTouchListener { v, event -> true }
        binding.layoutType.setOnTouchListener { v, event -> true }

        binding.layoutTime.clickPlayCallback = {
            athenaUseCase.logPlayClick(it)
        }

        binding.layoutBack.setOnClickListener {
            finish()
        }
        binding.tvRain.setOnClickListener {
            requestIfNoData()
            // The tab click is logged only when the type actually changes, but the type is set
            // either way.
            if (viewModel.launchIntentType.value != LAUNCH_RAIN) {
                athenaUseCase.logRainTabClick()
            }
            viewModel.setLaunchIntentType(LAUNCH_RAIN)
        }
        binding.tvWind.setOnClickListener {
            requestIfNoData()
            if (viewModel.launchIntentType.value != LAUNCH_WIND) {
                athenaUseCase.logWindTabClick()
            }
            viewModel.setLaunchIntentType(LAUNCH_WIND)
        }
        binding.tvTemperature.setOnClickListener {
            requestIfNoData()

            if (viewModel.launchIntentType.value != LAUNCH_TEMPERATURE) {
                athenaUseCase.logTemperatureTabClick()
            }
            viewModel.setLaunchIntentType(LAUNCH_TEMPERATURE)
        }
        binding.layoutFocus.setOnClickListener {
            // Does nothing until both a camera update and the map are available.
            overlayState.cameraUpdate?.let { update -> overlayState.googleMap?.animateCamera(update) }
        }
        binding.tvMore.setOnClickListener {
            requestIfNoData()
            val radarInfo = viewModel.radarInfo.value
            // Opens radarUrl in any app that handles a view intent; a failed start is only
            // printed, and the click is logged either way.
            radarInfo?.radarUrl?.let {
                Log.i("weather", "go url=$it")
                val intent =
                    Intent("android.intent.action.VIEW", Uri.parse(it))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                athenaUseCase.logRadarMoreClick()
            }
        }

    }

    override fun getLayoutView(): View =
        ActivityRadarBinding.inflate(layoutInflater).run {
            // Keeps the binding for onCreate and the listeners before handing the root view back.
            binding = this
            this.root
        }

    override fun initView() {}
    override fun initListener() {}
    override fun initData() {}

    override fun onDestroy() {
        super.onDestroy()
        overlayState.clear()
        // Empties the shared provider pool as well as the overlays, so nothing handed back by the
        // scale listener is kept after this activity ends.
        overlayState.tileProviderPool.value.clear()
    }
}
