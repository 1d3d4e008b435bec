/*
 * Shows a map with time-stepped weather overlays for one of three data types (1, 2 or 3) and
 * reports user actions through AthenaUseCase. onCreate passes the intent's type to RadarViewModel,
 * starts a data request if nothing is loaded, and observes the view model: type changes update the
 * tab selection, and results feed the time layout and trigger a report. The time layout calls back
 * with a scale and a list of (time, path) frames, which become tile overlays kept in the injected
 * RadarOverlayState; that object also receives the map through getMapAsync. onDestroy releases the
 * overlays and the provider cache.
 */
package com.transsion.weather.app.ui.map

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.TileOverlayOptions
import com.velsatec.weathers.R
import com.transsion.weather.databinding.ActivityRadarBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import overlay.RadarOverlayState
import usecase.AthenaUseCase
import javax.inject.Inject

@AndroidEntryPoint
class RadarActivity : Hilt_RadarActivity() {

    private lateinit var binding: ActivityRadarBinding
    private val viewModel: RadarViewModel by viewModels()

    @Inject
    lateinit var overlayState: RadarOverlayState
    /**
     * Keeps requestIfNoData to one request at a time; it is read and written only inside
     * coroutines on the main dispatcher.
     */
    private var isRequesting = false

    @Inject
    lateinit var athenaUseCase: AthenaUseCase

    override fun getLayoutView(): View {
        binding = ActivityRadarBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {

    }

    override fun initData() {
    }

    override fun initListener() {
    }

    @SuppressLint("SourceLockedOrientationActivity", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = Color.TRANSPARENT
        window.statusBarColor = Color.TRANSPARENT
        // Falls back to type 1 when the intent has no LAUNCH_INTENT_TYPE extra.
        viewModel.initState(intent.getIntExtra("LAUNCH_INTENT_TYPE", 1))
        requestIfNoData()

        viewModel.launchIntentType.observe(this) { type ->
            binding.layoutColor.type = type
            // Each tab is selected only for its own type, so exactly one tab is highlighted for
            // types 1 to 3 and none for any other value.
            binding.tvRain.isSelected = type == 1
            binding.tvWind.isSelected = type == 2
            binding.tvTemperature.isSelected = type == 3
        }
        viewModel.result.observe(this) {
            binding.layoutTime.twcData = it
            // The report uses the current type, or 1 if the type is not yet set.
            val launchIntentType = viewModel.launchIntentType.value ?: 1

            athenaUseCase.reportReady = true
            athenaUseCase.launchType = launchIntentType
            athenaUseCase.report()
        }
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(overlayState)

        binding.layoutTime.setOnScaleChangeListener(object :
            RadarTimeLayout.ScaleChangeListener {
            override fun onScaleChanged(scale: Int, url: String, infos: List<Pair<Long, String>>) {
                with(overlayState) {
                    // A new scale discards all overlays. So does a frame list whose first time is
                    // not yet loaded, which is treated as a new sequence. For example, if times
                    // 100 and 200 are loaded and the list starts at 300, everything is cleared and
                    // then rebuilt.
                    if (this.scale != scale) clearOverlays()
                    this.scale = scale
                    if (infos.first().first !in loadedTimes) {
                        clearOverlays()
                    }
                    infos.forEach { (time, path) ->
                        if (time < 0 || time in loadedTimes) return@forEach
                        val provider = cache.acquireOrCreate(path)
                        // googleMap is null until getMapAsync delivers the map, and then nothing
                        // is recorded. Adding to all three lists only on success keeps them the
                        // same length.
                        val overlay = googleMap?.addTileOverlay(
                            TileOverlayOptions()
                                .tileProvider(provider)
                                .visible(true)
                                .transparency(1f)
                        )
                        if (overlay != null) {
                            overlays.add(overlay)
                            tileProviders.add(provider)
                            loadedTimes.add(time)
                        }
                    }
                    // Take the last loaded frame off the queue, show it and remove the one shown before
                    if (overlays.isNotEmpty()) {
                        // The three lists are popped together so their ends stay aligned, and the
                        // frame's provider goes back to the cache's ready list.
                        loadedTimes.removeLastOrNull()
                        val provider = tileProviders.removeLastOrNull()
                        if (provider != null) {
                            cache.addProviderToReadyList(provider)
                        }
                        currentOverlay = overlays.removeLastOrNull()
                        // The new frame is made half visible before the previous overlay is
                        // removed, so the map never shows no frame in between.
                        currentOverlay?.transparency =
                            0.5f
                        previousOverlay?.remove()
                        previousOverlay = currentOverlay
                    }
                }
            }
        })

        // Returning true consumes every touch on these panels, so touches do not reach the views
        // behind them.
        binding.layoutTime.setOnTouchListener { _, _ -> true }
        binding.layoutColor.setOnTouchListener { _, _ -> true }
        binding.layoutType.setOnTouchListener { _, _ -> true }

        binding.layoutTime.setClickPlayCallback {
            // A true callback is reported as 0 and a false one as 1.
            if (it) {
                athenaUseCase.reportRadarMapPlayCl(0)
            } else {
                athenaUseCase.reportRadarMapPlayCl(1)

            }
        }
        binding.layoutBack.setOnClickListener { onCloseClicked(it) }
        binding.tvRain.setOnClickListener { onTypeOneClicked(it) }
        binding.tvWind.setOnClickListener { onTypeTwoClicked(it) }
        binding.tvTemperature.setOnClickListener { onTypeThreeClicked(it) }
        binding.layoutFocus.setOnClickListener { onCenterClicked(it) }
        binding.tvMore.setOnClickListener { onMoreClicked(it) }
    }

    /**
     * Each type handler retries loading if no data is present. It reports a switch only when the
     * type really changes, with codes 0, 1 and 2 for types 1, 2 and 3, and then sets the type.
     */
    private fun onTypeOneClicked(view: View) {
        requestIfNoData()
        if (viewModel.launchIntentType.value != 1) {
            athenaUseCase.reportRadarMapSwitchCl(0)
        }
        viewModel.setLaunchIntentType(1)
    }

    private fun onTypeTwoClicked(view: View) {
        requestIfNoData()
        if (viewModel.launchIntentType.value != 2) {
            athenaUseCase.reportRadarMapSwitchCl(1)
        }
        viewModel.setLaunchIntentType(2)
    }

    private fun onTypeThreeClicked(view: View) {
        requestIfNoData()
        if (viewModel.launchIntentType.value != 3) {
            athenaUseCase.reportRadarMapSwitchCl(2)
        }
        viewModel.setLaunchIntentType(3)
    }

    private fun onCenterClicked(view: View) {
        with(overlayState) {
            // Does nothing until overlayState holds a camera update.
            val update = cameraUpdate ?: return
            googleMap?.animateCamera(update)
        }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onMoreClicked(view: View) {
        requestIfNoData()
        val radarInfo = viewModel.radarInfo.value
        // Without loaded radarInfo and a radarUrl this returns before opening anything or
        // reporting.
        val radarUrl = radarInfo?.radarUrl ?: return
        Log.i("weather", "go url=$radarUrl")
        val urlAddress: Uri = Uri.parse(radarUrl)
        val intent = Intent(Intent.ACTION_VIEW, urlAddress)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A failure to start the viewer, for example when no app handles the link, is caught and
        // printed, and the report still runs.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        athenaUseCase.reportRadarMoreCl()
    }

    private fun requestIfNoData() {
        val currentData = viewModel.radarInfo.value
        // A request is skipped once radarInfo holds a value.
        if (currentData != null) {
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            if (isRequesting) {
                return@launch
            }
            isRequesting = true
            // Shows the loading state and waits for the view model. A null result switches the
            // time layout to its error state.
            binding.layoutTime.setLoading()
            val loadData = viewModel.requestRadarInfo()
            isRequesting = false
            binding.layoutTime.setError(loadData == null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Overlays are cleared before the provider cache is emptied.
        overlayState.clearOverlays()
        overlayState.cache.clear()
    }

    companion object
}
