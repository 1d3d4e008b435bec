/*
 * Drives the main weather screen: one ViewPager page (CityFragment) per saved city, a side drawer
 * listing the other cities, and a background colour, image or animated surface chosen from the
 * current city's weather. City lists are read and converted on worker threads, and weather is
 * fetched by WeatherFetchTask. Worker results come back as numbered messages to the static
 * uiHandler, whose handleMessage updates views on the main thread. The parallel lists cityIds,
 * cityCodes and cityNames share one index with the pager pages, and messages 10 and 20 put a
 * located city into index 0. The isLoading flag, refreshLock and memoryLock keep fetches from
 * overlapping and guard writes to the in-memory weather cache.
 */
package com.velsatec.weathers.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.velsatec.weathers.R;
import com.velsatec.weathers.animation.CloudyWeatherView;
import com.velsatec.weathers.animation.FoggyNightWeatherView;
import com.velsatec.weathers.animation.FoggyWeatherView;
import com.velsatec.weathers.animation.HazyWeatherView;
import com.velsatec.weathers.animation.RainyWeatherView;
import com.velsatec.weathers.animation.SnowyWeatherView;
import com.velsatec.weathers.animation.SunnyNightWeatherView;
import com.velsatec.weathers.animation.SunnyWeatherView;
import com.velsatec.weathers.animation.SurfaceViewBase;
import com.velsatec.weathers.animation.ThunderWeatherView;
import com.velsatec.weathers.animation.WindyNightWeatherView;
import com.velsatec.weathers.animation.WindyWeatherView;
import com.velsatec.weathers.db.CityDatabase;
import com.velsatec.weathers.db.baseunit.CurInfo;
import com.velsatec.weathers.model.City;
import com.velsatec.weathers.model.CityBean;
import com.velsatec.weathers.model.CityProviderHelper;
import com.velsatec.weathers.model.WeatherData;
import com.velsatec.weathers.mvp.BasePresenter;
import com.velsatec.weathers.mvp.location.LocationContract;
import com.velsatec.weathers.mvp.location.LocationPresenterImpl;
import com.velsatec.weathers.mvp.search.CityPresenterImpl;
import com.velsatec.weathers.mvp.search.CitySearchContract;
import com.velsatec.weathers.service.AutoLocationJobService;
import com.velsatec.weathers.service.AutoUpdateCompatibleService;
import com.velsatec.weathers.service.AutoUpdateJobService;
import com.velsatec.weathers.service.UpdateScheduler;
import com.velsatec.weathers.service.UpdateWeatherService;
import com.velsatec.weathers.util.AdManager;
import com.velsatec.weathers.util.Logger;
import com.velsatec.weathers.util.MessageUtils;
import com.velsatec.weathers.util.common.ExecutorUtils;
import com.velsatec.weathers.util.common.LocationUtils;
import com.velsatec.weathers.util.net.AccuCityLookup;
import com.velsatec.weathers.util.net.NetworkUtils;
import com.velsatec.weathers.util.net.api.WeatherNetFetcher;
import com.velsatec.weathers.util.setting.BackgroundHelper;
import com.velsatec.weathers.util.setting.WeatherPrefs;
import com.velsatec.weathers.util.stats.AnalyticsUtils;
import com.velsatec.weathers.util.tools.AlarmScheduler;
import com.velsatec.weathers.util.tools.AnalyticsTracker;
import com.velsatec.weathers.util.tools.BitmapScaler;
import com.velsatec.weathers.util.tools.PermissionChecker;
import com.velsatec.weathers.util.tools.StatusBarUtils;
import com.velsatec.weathers.view.CirclePageIndicator;
import com.velsatec.weathers.widget.WeatherWidgetProvider;
import com.transsion.core.SdkContext;
import com.transsion.ssp.adsdk.util.AdConstants;
import com.transsion.ssp.adsdk.util.AdUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both the city-search and location presenters and receives click and
 * drawer-list item events. The animated background surface also calls back here when it finishes
 * drawing or stops, and those calls drive the crossfade between the static background and the
 * animation.
 */
public class SplashActivity extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        SurfaceViewBase.DrawCompletedListener, CitySearchContract.CitySearchView, LocationContract.LocationView {

    /**
     * Request codes for startActivityForResult. onActivityResult also handles requestCode 0, which
     * initCityListData uses when no city is stored, together with REQUEST_CODE_ADD_CITY because
     * both return a newly added city.
     */
    private static final int REQUEST_CODE_EDIT_CITY_LIST = 12;
    private static final int REQUEST_CODE_GPS = 1;
    private static final String TAG = "SplashActivity";
    private static final int REQUEST_CODE_SETTINGS = 13;
    private static final int REQUEST_CODE_ADD_CITY = 10;

    /**
     * Static, so it outlives a single instance. It is set through setUpdatingBackground and
     * cleared when the user selects another page. Message 8 reads it to decide whether a finished
     * single-city refresh also repaints the background.
     */
    private static boolean updateBgPending;//立即更新背景标志位
    /**
     * Shared by every instance of this activity and by the worker threads, tasks and receivers
     * that post results to it. loadInitialData creates it once and points it at the newest
     * activity through setActivity, so messages sent after a recreate reach the live instance.
     */
    public static MainHandler uiHandler;
    // Refresh lock ensures single-run weather fetches; memory lock prevents cache contention
    public static final Object refreshLock = new Object();
    public static final Object memoryLock = new Object();

    /**
     * Created lazily by getProgressDialog and then reused; cancelling it destroys the location
     * presenter.
     */
    private Dialog locatingDialog;
    private CitySearchContract.CityPresenter cityPresenter;
    /**
     * Current-conditions snapshot refreshed by loadCurrentWeather at the start of
     * updateLocatAndBg. It is null when no weather is stored, and in that case only the toolbar
     * text is updated.
     */
    private CurInfo currentInfo;
    private LocationContract.LocationPresenter locationPresenter;
    private PermissionChecker locationCallback;//请求权限
    private DrawerLayout drawerLayout;//侧滑菜单
    private ImageButton locateButton;//定位工具按钮
    private TextView contentCityText;//工具栏显示城市
    private ViewPager cityPager;
    private CirclePageIndicator pageIndicator;
    private ListView addCityList;
    private CityListAdapter cityListAdapter;
    private TextView locationNameText;
    private TextView editButton;
    /**
     * Code of the last city loaded after AddCityActivity returned. If the same code comes back
     * while isLoading is still true, the duplicate request is refused with a toast instead of
     * starting a second fetch.
     */
    private String lastRequestedCode;
    /**
     * Page whose refresh was started by updateOneCityWeather. Messages 6 and 8 mark it as failed
     * when a fetch does not succeed, and message 8 matches the finished code against it before
     * searching the other pages.
     */
    private CityFragment currentFragment;
    /**
     * Holds only the most recently started fetch, so onDestroy cancels that one and no earlier
     * task.
     */
    private WeatherFetchTask weatherTask;
    /**
     * Set after onCreate and after any RESULT_OK activity result so that the next onResume does
     * not repaint the background a second time; refreshOnResume clears it.
     */
    private boolean skipResumeRefresh;
    /**
     * When true, onPause leaves the animated surface running. onClick sets it before opening
     * AddCityActivity, and onResume resets it.
     */
    private boolean suspendAnimation;
    private View mainCityList;
    CityPagerAdapter pagerAdapter;
    private LinearLayout backgroundLayout;//当前日夜状态静止背景
    private ImageView backgroundImage;
    private View backgroundStub;//蒙层
    /**
     * True between setBackgroundAnimation and the moment addBackgroundAnimation attaches the new
     * surface. Messages 5 and 13 leave the static background layout alone while it is true, so a
     * pending animation swap is not disturbed.
     */
    private boolean backgroundChanging;
    private FrameLayout animationContainer;//动效容器
    /**
     * isVisible is true between onResume and onStop. When an update message arrives while it is
     * false, the handler sets needsAdapterUpdate, and onResume later refreshes the pager adapter.
     * viewsInitialized lets message 21 call initViews only when onCreate has not already done so.
     */
    public boolean isVisible;
    public boolean needsAdapterUpdate;
    public boolean viewsInitialized;
    private NetworkChangeReceiver networkReceiver;
    private WeatherPrefs prefs;
    private boolean startingUp;
    private Context mContext;
    /**
     * Real display size, filled by initScreenMetrics and passed to every animated background view
     * when it is constructed.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    private SurfaceViewBase weatherView = null;
    /**
     * Pages and the three parallel city lists: entry i of cityIds, cityCodes and cityNames
     * describes page i. Any insert, remove or replace must therefore touch all three lists and be
     * followed by refreshCityPages. onDestroy sets cityFragments to null, and the page loops
     * elsewhere check for that.
     */
    private List<CityFragment> cityFragments = new ArrayList<>();
    private ArrayList<Integer> cityIds = new ArrayList<>();
    private ArrayList<String> cityCodes = new ArrayList<>();
    private ArrayList<String> cityNames = new ArrayList<>();
    /**
     * Background state from BackgroundHelper.getWeatherState. addBackgroundAnimation maps 1 to 11
     * to an animation class and any other value to the sunny one. updateBackgroundImage hides the
     * overlay stub for 4, 7 and 8.
     */
    private int weatherState = 0;//记录背景状态码
    /**
     * Located city waiting to be added. onSearchError fills the code, name and state before
     * starting a type-3 WeatherFetchTask, which inserts the city and stores its row id in
     * locatedCityId. A value of -1 there makes onPostExecute post message 9 instead of 10.
     */
    private String locatedCode = null;
    private String locatedName = null;
    private String locatedState = null;
    private int locatedCityId = -1;
    /**
     * Guard against overlapping loads, set by the city loader and by each WeatherFetchTask while
     * it runs. Most entry points that would start another fetch show the toast_updatedata_double
     * toast and return while it is true.
     */
    private boolean isLoading = false;
    /**
     * Keeps the network receiver from starting a second AccuCodeParseTask while one is still
     * running.
     */
    private boolean isParsing = false;
    private boolean networkReceiverRegistered = false;
    /**
     * Lets only the first successful code conversion in AccuCodeParseTask overwrite the current
     * city code.
     */
    private boolean accuCodeSynced = false;//是否同步accucode标志

    /**
     * Handles three app broadcasts: a view update request, which is coalesced into message 1; a
     * request to close this screen; and a city found by the background auto-locate job, which is
     * forwarded as message 20.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.velsatec.weather.UPDATE_VIEW".equals(action)) {
                // The one-city flag travels in arg1 as 1 or 0 and the city code in obj; message 1
                // uses them to refresh just the matching page.
                int isOneCity = intent.getBooleanExtra("onecityupdate", false) ? 1 : 0;
                Message updateMsg = SplashActivity.uiHandler.obtainMessage(1);
                updateMsg.arg1 = isOneCity;
                if (isOneCity != 0) {
                    updateMsg.obj = intent.getStringExtra("onecitycode");
                }
                Logger.d(TAG, "receiver UPDATE_VIEW isonecity:" + (isOneCity != 0));
                // Any still-pending update is dropped, so a burst collapses into the last request.
                // A one-city update runs after 10 ms and a full refresh after 1000 ms. For
                // example, three full-refresh broadcasts 300 ms apart lead to a single message 1
                // about one second after the last.
                if (SplashActivity.uiHandler.hasMessages(1)) {
                    SplashActivity.uiHandler.removeMessages(1);
                }
                SplashActivity.uiHandler.sendMessageDelayed(updateMsg, isOneCity != 0 ? 10L : 1000L);
            } else if ("com.velsatec.weather.FINISH_WEATHER".equals(action)) {
                Logger.d(TAG, "receiver finish weather");
                SplashActivity.this.finish();
            } else if ("com.velsatec.weathers.UPDATE_LOCATE_CITY_FROM_AUTO_LOCATE".equals(action)) {
                // Without a city id the broadcast is ignored. Otherwise the id, name and code
                // travel in a Bundle to message 20, which writes them into index 0 of the city
                // lists.
                int cityId = intent.getIntExtra("cityid", -1);
                if (cityId == -1) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("cityid", cityId);
                bundle.putString("cityname", intent.getStringExtra("cityname"));
                bundle.putString("citycode", intent.getStringExtra("citycode"));
                SplashActivity.uiHandler.obtainMessage(20, bundle).sendToTarget();
            }
        }
    };

    /**
     * True while a type-1 refresh started by updateOneCityWeather is running; onPostExecute for
     * type 1 clears it.
     */
    private boolean isRefreshing = false;

    /**
     * Used when animations are off: 300 ms after setBackgroundAnimation it paints the static image
     * and drops any animated surface left from before.
     */
    private Runnable bgRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            SplashActivity.this.updateBackgroundImage();
            SplashActivity.this.closeSurfaceBgAnim();
        }
    };

    /**
     * Used when animations are on: it removes the old surface at 1000 ms so that message 7 can
     * attach a fresh one at 2000 ms.
     */
    private Runnable closeAnimRunnable = new Runnable() {
        @Override
        public void run() {
            SplashActivity.this.closeSurfaceBgAnim();
        }
    };

    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((BasePresenter) presenter);
    }

    public void setSuspendAnimation(boolean suspendAnimation) {
        this.suspendAnimation = suspendAnimation;
    }

    /**
     * Order matters here. prefs and cityPresenter exist before loadInitialData, which creates or
     * repoints uiHandler and starts the background city load. The layout is set before initViews
     * and setupMainComponents look up views. LocationPresenterImpl receives uiHandler, which
     * loadInitialData has just guaranteed. Results of the city load arrive as message 21, which
     * cannot run until this method returns on the main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        prefs = WeatherPrefs.getInstance(mContext);
        cityPresenter = new CityPresenterImpl(this, this);
        loadInitialData();
        StatusBarUtils.initStatusBar(this, true, 0);
        StatusBarUtils.setStatusBarLight(this, StatusBarUtils.isDarkTheme(this));
        StatusBarUtils.setNavigationBarLight(this, true);
        setContentView(R.layout.activity_main);
        registerNetworkReceiver();
        // The first onResume skips the background repaint because message 21 paints it once the
        // city lists are loaded.
        skipResumeRefresh = true;
        startingUp = true;
        initViews(null);
        setupMainComponents();
        locationPresenter = new LocationPresenterImpl(this, uiHandler, this);
        locationCallback = new PermissionChecker(this);
        if (!SdkContext.isInitialized()) {
            SdkContext.init(getApplicationContext());
        }
        AnalyticsUtils.init();
        AnalyticsUtils.startSession();
        //记录日活
        AnalyticsUtils.logEvent("a0082_daily_active", null);
    }

    /*注册网络广播*/
    private void registerNetworkReceiver() {
        // Records the connectivity state at startup in prefs before listening; no active network
        // counts as disconnected.
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // 初始状态
        if (networkInfo != null) {
            boolean isConnected = networkInfo.isConnected();
            prefs.setNetConnected(isConnected);
        } else {
            prefs.setNetConnected(false);
        }
        // The null check keeps a repeated call from registering a second receiver.
        // networkReceiverRegistered tells unregisterNetworkReceiver whether there is anything to
        // remove.
        if (networkReceiver == null) {
            networkReceiver = new NetworkChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerLocalReceiver(networkReceiver, intentFilter);
            networkReceiverRegistered = true;
        }
    }

    /**
     * Starts the background city load; the cache-warming variant of CityDataLoadTask ends by
     * posting message 21. When the stored city codes have not yet been converted and a network is
     * available, AccuCodeParseTask runs in parallel and starts another full CityDataLoadTask when
     * it is done.
     */
    private void loadInitialData() {
        if (uiHandler == null) {
            uiHandler = new MainHandler();
        }
        uiHandler.setActivity(this);
        if (isLoading) {
            //如果正在加载则toast提示重复
            MessageUtils.showToast(mContext, R.string.toast_updatedata_double);
        } else {
            isLoading = true;
            ExecutorUtils.newCachedThreadPool().execute(new CityDataLoadTask(false));
            if (!WeatherPrefs.getInstance(getApplicationContext()).isCityCodeSynced() && NetworkUtils.isNetworkAvailable(mContext)) {
                isParsing = true;
                ExecutorUtils.newCachedThreadPool().execute(new AccuCodeParseTask());
            }
        }
    }

    /**
     * timedUpdateWeather checks the update interval first. The background repaint in
     * refreshOnResume runs only when animations are enabled, and needsAdapterUpdate catches up on
     * updates that arrived while the screen was hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //定时刷新
        timedUpdateWeather();
        if (prefs.isAnimationEnabled(mContext)) {
            refreshOnResume();
        }
        // Only exceptions thrown while posting the ad Runnable are caught here; the Runnable
        // itself runs a second later, outside this try.
        try {
            loadAds();
        } catch (Throwable e) {}
        suspendAnimation = false;
        isVisible = true;
        if (needsAdapterUpdate) {
            updateAdapter();
        }
    }

    /**
     * Consumes skipResumeRefresh. The first resume after onCreate or after an OK activity result
     * leaves the background as it is; later resumes repaint it for the current city.
     */
    private void refreshOnResume() {
        if (skipResumeRefresh) {
            skipResumeRefresh = false;
        } else {
            updateLocatAndBg(true);//更新背景
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hiding and then showing the pager again forces it to lay out and redraw when the window
        // regains focus.
        if (hasFocus && cityPager != null) {
            cityPager.setVisibility(View.GONE);
            cityPager.setVisibility(View.VISIBLE);
        }
        if (drawerLayout != null && drawerLayout.bY(Gravity.START)) {
            StatusBarUtils.setStatusBarLight(this, true);
            StatusBarUtils.setNavigationBarLight(this, StatusBarUtils.isDarkTheme(this));
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.bY(Gravity.START)) {
            drawerLayout.bX(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        Logger.d(TAG, "onStop()");
        super.onStop();
        isVisible = false;
    }

    /**
     * Stops the animated surface unless suspendAnimation was set before opening AddCityActivity.
     * The surface stays attached and is replaced on the next background change.
     */
    @Override
    protected void onPause() {
        Logger.d(TAG, "onPause()");
        super.onPause();
        if (weatherView != null && !suspendAnimation) {
            weatherView.onStop();
        }
    }

    /**
     * Releases resources in dependency order: receivers and the animation first, then the
     * presenters, pending handler work, pager pages and the adapter's fragment list, the running
     * fetch, and finally the bitmap cache.
     */
    @Override
    protected void onDestroy() {
        Logger.d(TAG, "onDestroy()");
        super.onDestroy();
        unregisterNetworkReceiver();
        closeSurfaceBgAnim();
        if (pageIndicator != null) {
            pageIndicator.onStop();
            pageIndicator = null;
        }
        if (locationPresenter != null) {
            locationPresenter.destroy();
            locationPresenter = null;
        }
        if (cityPresenter != null) {
            cityPresenter.destroy();
            cityPresenter = null;
        }
        if (locationCallback != null) {
            locationCallback = null;
        }
        unregisterReceiver(updateReceiver);
        if (uiHandler != null) {
            // Clears the shared static handler only while it still points at this instance; a
            // newer instance keeps its pending messages.
            if (uiHandler.activityRef != null && uiHandler.activityRef.get() == this) {
                uiHandler.removeCallbacksAndMessages(null);
            } else {
                uiHandler.removeCallbacks(bgRefreshRunnable);
                uiHandler.removeCallbacks(closeAnimRunnable);
            }
        }
        // cityFragments becomes null after it is cleared. refreshFragments, scrollToCity and the
        // handler's page loops check for null before iterating.
        if (cityPager != null) {
            cityPager.pq();
            cityFragments.clear();
            cityFragments = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter.fragmentList = null;
            pagerAdapter = null;
        }
        if (currentFragment != null) {
            currentFragment = null;
        }
        // cancel(true) also interrupts the worker thread. A cancelled AsyncTask does not call
        // onPostExecute, so no result message is posted for it.
        if (weatherTask != null) {
            weatherTask.cancel(true);
        }
        BitmapScaler.clearCache();
    }

    private void unregisterNetworkReceiver() {
        if (networkReceiverRegistered) {
            unregisterReceiver(networkReceiver);
            networkReceiverRegistered = false;
        }
    }

    /**
     * grantResults[0] equal to 0 is PackageManager.PERMISSION_GRANTED. On a grant, location is
     * requested again with false; otherwise a text toast explains the denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.d(TAG, "requestCode = " + requestCode);
        // 11: location permission request
        if (requestCode == 11) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                if (locationPresenter != null) {
                    locationPresenter.requestLocation(false);
                }
            } else {
                showMessage(getResources().getString(R.string.denied_locate_permission));
            }
        }
    }

    /**
     * The result list is not read here; message 0 asks the presenter to show its own results on
     * the main thread.
     */
    @Override
    public void onSearchResult(List<City> cities) {
        Message message = uiHandler.obtainMessage(0);
        uiHandler.sendMessage(message);
    }

    /**
     * Message 14 passes the presenter's located city back to the presenter for handling on the
     * main thread.
     */
    @Override
    public void onCityChosen(City city) {
        Message message = uiHandler.obtainMessage(14);
        uiHandler.sendMessage(message);
    }

    /**
     * Maps presenter states to UI actions. State 2 asks for the location permission, 3 reports no
     * network, 4 handles a disabled GPS and 5 shows the locating dialog. States 6, 100, 101 and
     * 102 close that dialog, with 6 and 100 adding a not-found toast, and 103 handles a successful
     * location.
     */
    @Override
    public void onSearchError(int state) {
        Logger.d(TAG, "updateViewByState: state = " + state);
        switch (state) {
            case 2:
                Logger.d(TAG, "onRequestPermissionsResult MY_PERMISSION_ACCESS_COARSE_LOCATION permission denied");
                locationCallback.requestLocationPermission();
                break;
            case 3:
                Logger.d(TAG, "updateViewByState STATE_HAS_PERMIS_NO_NET");
                MessageUtils.showToast(mContext, R.string.chinanet_failed);
                break;
            case 4:
                Logger.d(TAG, "updateViewByState STATE_HAS_PERMIS_CLOSE_GPS");
                if (locationPresenter != null) {
                    locationPresenter.onGpsClosed();
                }
                break;
            case 5:
                Logger.d(TAG, "updateViewByState STATE_HAS_PERMIS_START_LOCAT");
                getProgressDialog().show();
                break;
            case 6:
            case 100:
                Logger.d(TAG, "updateViewByState STATE_LOCAT_FAIL");
                getProgressDialog().cancel();
                MessageUtils.showToast(mContext, R.string.alert_dialog_city_not_found);
                break;
            case 101:
                Logger.d(TAG, "updateViewByState STATE_SHOW_SEARCH_RESULT");
                getProgressDialog().cancel();
                break;
            case 102:
                Logger.d(TAG, "updateViewByState CURRENT_CITY_NONE");
                getProgressDialog().cancel();
                break;
            case 103:
                Logger.d(TAG, "updateViewByState STATE_LOCAT_SUCCESS");
                // A located city not yet in cityCodes is stored in the located fields and inserted
                // by a type-3 task, after which message 10 puts it at index 0 and loads its
                // weather. A city already in the list becomes the current one, the pager jumps to
                // it, and a type-1 task refreshes it. Neither path starts while isLoading is true.
                City city = cityPresenter.getLocatedCity();
                if (city == null) {
                    return;
                }
                String code = city.getCode();
                String name = city.getName();
                String stateName = city.getState();
                locationNameText.setText(name);
                if (!cityCodes.contains(code)) {
                    if (isLoading) {
                        MessageUtils.showToast(mContext, R.string.toast_updatedata_double);
                        return;
                    }
                    locatedCode = code;
                    locatedName = name;
                    locatedState = stateName;
                    weatherTask = new WeatherFetchTask(mContext, 3, null, null, this);
                    weatherTask.execute();
                    return;
                }
                // Prefs are switched first because getCurrentItem looks the page up by the stored
                // current code.
                if (!code.equals(prefs.getCurrentCityCode())) {
                    prefs.setCurrentCityCode(code);
                    prefs.setCurrentCityName(name);
                    cityPager.setCurrentItem(getCurrentItem(), false);
                    pageIndicator.setCurrentItem(getCurrentItem());
                    updateToolsBar(code, name);
                }
                if (isLoading) {
                    MessageUtils.showToast(mContext, R.string.toast_updatedata_double);
                    return;
                }
                weatherTask = new WeatherFetchTask(mContext, 1, code, name, this);
                weatherTask.execute();
                break;
            default:
                break;
        }
    }

    /**
     * State 4 offers to open the location settings. The dialog's cancel button feeds state 4 back
     * into onSearchError, which tells the location presenter that GPS stays off.
     */
    @Override
    public void onLocationStateChanged(int state) {
        if (4 == state) {
            showLocationServiceDialog();
        }
    }

    @Override
    public void onCitySelected(City city) {
        cityPresenter.chooseCity(city);
    }

    /**
     * Routes a presenter by its contract interface; any other BasePresenter is ignored.
     */
    public void attachPresenter(BasePresenter presenter) {
        if (presenter instanceof CitySearchContract.CityPresenter) {
            Logger.d(TAG, "setPresenter: CitySearchContract.Presenter");
            cityPresenter = (CitySearchContract.CityPresenter) presenter;
        } else if (presenter instanceof LocationContract.LocationPresenter) {
            Logger.d(TAG, "setPresenter: LocationContract.Presenter");
            locationPresenter = (LocationContract.LocationPresenter) presenter;
        }
    }

    public LocationContract.LocationPresenter getLocationPresenter() {
        return locationPresenter;
    }

    public CitySearchContract.CityPresenter getCityPresenter() {
        return cityPresenter;
    }

    /**
     * Looks up and wires every view used later, and each button sends its clicks to onClick.
     * viewsInitialized lets message 21 skip calling this again.
     */
    public void initViews(View view) {
        //静态背景
        backgroundLayout = (LinearLayout) findViewById(R.id.staticBackground);
        backgroundImage = (ImageView) findViewById(R.id.background_image);
        backgroundStub = findViewById(R.id.background_stub);
        //动效布局
        animationContainer = (FrameLayout) findViewById(R.id.bg_layout);
        //分页显示
        cityPager = (ViewPager) findViewById(R.id.main_selector_pager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        //跳转城市列表按钮
        findViewById(R.id.citylist_button).setOnClickListener(this);
        //刷新定位按钮
        locateButton = (ImageButton) findViewById(R.id.locat_button);
        locateButton.setOnClickListener(this);
        contentCityText = (TextView) findViewById(R.id.content_city);
        //添加城市按钮
        ImageButton addCityButton = (ImageButton) findViewById(R.id.add_city_button);
        addCityButton.setOnClickListener(this);
        // Swaps the add button image on press and release. Returning false lets the normal click
        // still reach onClick.
        addCityButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    addCityButton.setImageResource(R.drawable.ic_add_press);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    addCityButton.setImageResource(R.drawable.ic_add);
                }
                return false;
            }
        });
        /*侧滑菜单*/
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mainCityList = findViewById(R.id.main_city_list);
        mainCityList.setOnClickListener(this);
        findViewById(R.id.city_setting_layout).setOnClickListener(this);
        locationNameText = (TextView) findViewById(R.id.main_city_location_name);
        findViewById(R.id.main_city_location_wicon).setOnClickListener(this);
        findViewById(R.id.update_layout).setOnClickListener(this);
        editButton = (TextView) findViewById(R.id.main_city_edit_button);
        editButton.setOnClickListener(this);
        //城市列表
        addCityList = (ListView) findViewById(R.id.add_city_list);
        //刷新定位
        findViewById(R.id.main_city_location).setOnClickListener(this);
        viewsInitialized = true;
    }

    /**
     * Auto jobs are set up only when the guide state is 1. From Lollipop on, JobScheduler jobs
     * handle auto-locate and periodic updates; on older versions an alarm-based update is used.
     */
    private void scheduleAutoUpdateJobs() {
        if (prefs.getGuideState() == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
                if (scheduler != null) {
                    scheduleAutoLocate(scheduler);
                    scheduleAutoUpdate(scheduler);
                } else {
                    Logger.f(this, "main cannot get JobScheduler");
                }
            } else {
                scheduleAlarmUpdate();
            }
        }
    }

    //Android<5.0定时更新天气
    private void scheduleAlarmUpdate() {
        // The preference holds hours as text, while the alarm takes seconds, so "3" gives 3 × 3600
        // = 10800. A value of 0 turns scheduling off, and non-numeric text makes parseInt throw.
        int intervalHour = Integer.parseInt(prefs.getUpdateInterval());
        if (intervalHour != 0) {
            AlarmScheduler.schedule(mContext, intervalHour * 60 * 60, AutoUpdateCompatibleService.class);
        }
    }

    /**
     * Order follows dependencies: the screen size is read before any animation view exists,
     * listeners go on views that initViews created, and the drawer adapter is in place before
     * update messages arrive.
     */
    private void setupMainComponents() {
        initScreenMetrics();
        setupPageListener();
        setupDrawerListener();
        setupCityList();
        registerUpdateReceiver();
        scheduleAutoUpdateJobs();
    }

    private void registerUpdateReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velsatec.weather.UPDATE_VIEW");
        intentFilter.addAction("com.velsatec.weather.FINISH_WEATHER");
        intentFilter.addAction("com.velsatec.weathers.UPDATE_LOCATE_CITY_FROM_AUTO_LOCATE");
        registerLocalReceiver(updateReceiver, intentFilter);
    }

    private void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 the platform flag is used; older versions go through ContextCompat.
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering broadcasts to these receivers,
        // while system broadcasts still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Stores the full display size and hides the animation container until addBackgroundAnimation
     * attaches a surface.
     */
    private void initScreenMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        animationContainer.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.d(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Dispatches every click wired in initViews. The cases that start activities use the request
     * codes handled in onActivityResult.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_city_button://添加城市
                // Adding a city requires both the initial load and the city code conversion to be
                // finished; until then a waiting toast is shown. suspendAnimation keeps the
                // background animation running while AddCityActivity is in front.
                if (prefs.isLoadCompleted(mContext) && prefs.isCityCodeSynced()) {
                    suspendAnimation = true;
                    startActivityForResult(new Intent(this, AddCityActivity.class), REQUEST_CODE_ADD_CITY);
                    break;
                }
                MessageUtils.showToast(this, R.string.waiting_to_load);
                break;
            case R.id.city_setting_layout:
                startActivityForResult(new Intent(mContext, SettingsPreferenceActivity.class), REQUEST_CODE_SETTINGS);
                break;
            case R.id.citylist_button://侧滑菜单
                if (drawerLayout.bY(Gravity.START)) {
                    drawerLayout.bX(Gravity.START);
                    break;
                }
                drawerLayout.bW(Gravity.START);
                break;
            case R.id.locat_button://刷新
            case R.id.main_city_location_wicon:
                if (locationPresenter != null) {
                    locationPresenter.locate(locationCallback);
                }
                break;
            case R.id.main_city_edit_button:
                startActivityForResult(new Intent(mContext, EditCityActivity.class), REQUEST_CODE_EDIT_CITY_LIST);
                break;
            case R.id.main_city_list:
                Logger.d(TAG, "click add city layout,so the weather main activity do not handler this action!!!");
                break;
            case R.id.main_city_location: {
                // Jumps to the located city's page when one is stored; an empty code leaves the
                // pager unchanged.
                String citycode = prefs.getLocateCityCode();
                if (!TextUtils.isEmpty(citycode)) {
                    scrollToCity(citycode);
                    if (drawerLayout.bY(Gravity.START)) {
                        drawerLayout.bX(Gravity.START);
                    }
                }
                break;
            }
            case R.id.update_layout:
                WeatherPrefs.checkForUpdate(this);
                break;
            default:
                break;
        }
    }

    /*页面刷新*/
    public void refreshFragments() {
        // Asks every existing page to redraw from its current data; with no pages nothing happens.
        if (cityFragments != null && cityFragments.size() > 0) {
            for (CityFragment fragment : cityFragments) {
                fragment.refreshView();
            }
        }
    }

    /**
     * Keeps prefs in step with the selected page so that the toolbar, the background and later
     * loads follow the page the user swiped to.
     */
    private void setupPageListener() {
        pageIndicator.setOnPageChangeListener(new ViewPager.f() {
            @Override
            public void dV(int position) {
                // Any pending background repaint request from a single-city refresh is dropped
                // once the user selects a page.
                if (SplashActivity.updateBgPending) {
                    SplashActivity.updateBgPending = false;
                }
                String currCityCode = SplashActivity.this.prefs.getCurrentCityCode();
                String tempCityCode = SplashActivity.this.cityCodes.get(position);
                Logger.d(TAG, "onPageSelected currCode tempCode:" + currCityCode + "--" + tempCityCode);
                // Nothing changes when no current code is stored or the page's city is already
                // current. Otherwise the page's code and name become current and the background is
                // repainted. position indexes cityCodes and cityNames directly, so those lists
                // must match the pager pages.
                if (currCityCode != null && !currCityCode.equals(tempCityCode)) {
                    SplashActivity.this.prefs.setCurrentCityCode(tempCityCode);
                    SplashActivity.this.prefs.setCurrentCityName(SplashActivity.this.cityNames.get(position));
                    SplashActivity.this.updateLocatAndBg(true);
                }
            }

            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void dW(int state) {}
        });
    }

    /**
     * Sets the static flag that message 8 reads after a single-city refresh.
     */
    public void setUpdatingBackground(boolean updatingBackground) {
        SplashActivity.updateBgPending = updatingBackground;
    }

    private void showMessage(String message) {
        MessageUtils.showTextToast(mContext, message);
    }

    /**
     * 根据城市个数，初始化fragment
     */
    public void refreshCityPages() {
        // Builds a fresh fragment per city from the parallel lists, then replaces the contents of
        // cityFragments in place. With no cities nothing is rebuilt and the old pages stay.
        List<CityFragment> fragments = new ArrayList<>();
        int len = cityCodes.size();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                Bundle param = new Bundle();
                param.putString("citycode", cityCodes.get(i));
                param.putInt("cityid", cityIds.get(i).intValue());
                CityFragment cityFragment = new CityFragment();
                cityFragment.setActivity(this);
                cityFragment.setArguments(param);
                cityFragment.set_citycode_cityid(cityCodes.get(i), cityIds.get(i).intValue());
                fragments.add(cityFragment);
            }
            if (cityFragments != null) {
                cityFragments.clear();
                cityFragments.addAll(fragments);
            }
            // The adapter is created once around the cityFragments list itself, so later calls
            // only need notifyDataSetChanged after refilling that list.
            if (pagerAdapter == null) {
                pagerAdapter = new CityPagerAdapter(jO(), cityFragments);
                cityPager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.notifyDataSetChanged();
            }
            try {
                pageIndicator.setViewPager(cityPager);
                // With more than two cities, up to three pages on each side are kept alive. The
                // pager then jumps without animation to the current city's page, and any failure
                // here is only logged.
                if (len > 2) {
                    cityPager.setOffscreenPageLimit(3);
                }
                cityPager.setCurrentItem(getCurrentItem(), false);
                pageIndicator.setCurrentItem(getCurrentItem());
            } catch (Exception e) {
                Log.e(TAG, "initFragment setAdapter error :" + e.toString());
            }
        }
    }

    /**
     * Returns the page index of the stored current city, or 0 when it is missing. With cityCodes
     * [A, B, C] and current B the result is 1; with current D it is 0.
     */
    private int getCurrentItem() {
        String currCode = prefs.getCurrentCityCode();
        int index = cityCodes.indexOf(currCode);
        Logger.d(TAG, "getCurrentItem currCode index:" + currCode + "--" + index);
        return index == -1 ? 0 : index;
    }

    /**
     * 获取当前位置天气保存对象
     */
    private void loadCurrentWeather() {
        // Reads the stored weather with a null code and keeps only its current-conditions part, or
        // null when nothing is stored.
        WeatherData weatherData = prefs.getWeatherData(mContext, null);
        if (weatherData == null) {
            Logger.d(TAG, "getWeatherFromApp is null!");
            currentInfo = null;
        } else {
            Logger.d(TAG, "getWeatherFromApp is not null");
            currentInfo = weatherData.getCurInfo();
        }
    }

    /**
     * Results split on resultCode. When it is not OK, result 1 requests location again with true,
     * a cancelled request 0 or 5 closes this activity, and a cancelled add-city clears isLoading.
     * When it is OK, the next onResume repaint is skipped and the request code chooses between
     * edit-list, settings and add-city handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResult--requestCode--resultCode:" + requestCode + "--" + resultCode);
        if (resultCode != RESULT_OK) {
            if (resultCode != 1) {
                if (requestCode != 0 && requestCode != 5) {
                    if (requestCode == REQUEST_CODE_ADD_CITY) {
                        isLoading = false;
                    }
                } else {
                    Logger.d(TAG, "onActivityResult==>finish()");
                    finish();
                }
            } else if (locationPresenter != null) {
                locationPresenter.requestLocation(true);
            }
        } else {
            skipResumeRefresh = true;
            // Edit-list result: isLoading is raised, then each removed code loses its cache entry
            // and clears the located or current city prefs it matched. CityDataLoadTask(true)
            // reloads the lists without warming the cache, and message 21 rebuilds the screen and
            // clears isLoading.
            if (requestCode != 0 && requestCode != REQUEST_CODE_ADD_CITY) {
                switch (requestCode) {
                    case REQUEST_CODE_EDIT_CITY_LIST:
                        isLoading = true;
                        if (data != null) {
                            ArrayList<String> strings = data.getStringArrayListExtra("citycodelist");
                            String locCode = prefs.getLocateCityCode();
                            String currentCode = prefs.getCurrentCityCode();
                            if (strings != null && strings.size() > 0) {
                                Logger.d(TAG, "REQUEST_CODE_EDIT_CITY_LIST delete code:" + strings);
                                for (String code : strings) {
                                    if (code.equals(locCode)) {
                                        prefs.setLocateCityCode(null);
                                        prefs.setLocateCityName(null);
                                    }
                                    if (code.equals(currentCode)) {
                                        prefs.setCurrentCityName(null);
                                        prefs.setCurrentCityCode(null);
                                    }
                                    WeatherData.removeCache(code, mContext);
                                }
                            }
                        }
                        //编辑返回重新加载所有数据显示
                        ExecutorUtils.newCachedThreadPool().execute(new CityDataLoadTask(true));
                        break;
                    // Returning from settings re-runs the background setup through message 11,
                    // which rereads the animation setting.
                    case REQUEST_CODE_SETTINGS:
                        uiHandler.sendMessage(uiHandler.obtainMessage(11));
                        break;
                    default:
                        break;
                }
            } else if (data != null) {
                closeSurfaceBgAnim();
                String accucode = data.getStringExtra("RESULT_ACCUCODE");
                String cityName = data.getStringExtra("RESULT_NAME");
                // The row id arrives as a long and is turned into an int through its decimal text:
                // 42L gives "42" and then 42. A missing extra gives -1, and an id above
                // Integer.MAX_VALUE would make parseInt throw.
                int cityLId = Integer.parseInt(Long.valueOf(data.getLongExtra("RESULT_INSERTID", -1L)).toString());
                String currentCode = prefs.getCurrentCityCode();
                Logger.d(TAG, "onActivityResult currentCode = " + currentCode + " ; accucode = " + accucode);
                // Nothing happens when the returned code is null or already current. A new code is
                // appended to all three lists, then the pages are rebuilt and the toolbar updated.
                if (accucode != null && !accucode.equals(currentCode)) {
                    prefs.setCurrentCityCode(accucode);
                    prefs.setCurrentCityName(cityName);
                    if (!cityCodes.contains(accucode)) {
                        cityCodes.add(accucode);
                        cityIds.add(Integer.valueOf(cityLId));
                        cityNames.add(cityName);
                        prefs.addCityCount();
                        refreshCityPages();
                        updateToolsBar(accucode, cityName);
                        // With no previous current city, no drawer entry is appended here.
                        if (!TextUtils.isEmpty(currentCode)) {
                            WeatherData weatherData = new WeatherData();
                            CurInfo curInfo = new CurInfo();
                            curInfo.setKey(accucode);
                            curInfo.setCity(cityName);
                            weatherData.setCurInfo(curInfo);
                            Logger.d(TAG, "onActivityResult==>notifyAddListAdapterChanged requestCode=" + requestCode);
                            updateCityListAdapter(weatherData);
                        }
                    }
                    // A repeat of the code still being loaded is refused with a toast. Otherwise a
                    // type-2 task loads the city's weather, and its result arrives as message 6.
                    if (isLoading && accucode.equals(lastRequestedCode)) {
                        MessageUtils.showToast(mContext, R.string.toast_updatedata_double);
                    } else {
                        lastRequestedCode = accucode;
                        loadCityWeather(accucode, cityName, this);
                    }
                }
            }
        }
    }

    /**
     * Switches the status and navigation bar styles as the drawer slides, and hides the soft
     * keyboard when the reported state is 2.
     */
    private void setupDrawerListener() {
        drawerLayout.a(new DrawerLayout.c_2() {
            // Remembers which bar style was last applied, so the style calls run only when the
            // slide offset crosses 0.2. An offset moving from 0.1 to 0.3 switches to the open
            // style once, and going back to 0.1 restores the closed style once.
            boolean drawerClosedState = true;

            @Override
            public void e(View drawerView, float slideOffset) {
                SplashActivity.this.drawerLayout.aD(drawerView);
                if (slideOffset > 0.2) {
                    if (drawerClosedState) {
                        StatusBarUtils.setStatusBarLight(SplashActivity.this, true);
                        StatusBarUtils.setNavigationBarLight(SplashActivity.this,
                                StatusBarUtils.isDarkTheme(SplashActivity.this));
                        drawerClosedState = false;
                    }
                } else if (!drawerClosedState) {
                    StatusBarUtils.setStatusBarLight(SplashActivity.this, false);
                    StatusBarUtils.setNavigationBarLight(SplashActivity.this, true);
                    drawerClosedState = true;
                }
            }

            @Override
            public void bZ(int newState) {
                if (newState == 2) {
                    SplashActivity.this.hideKeyboard(SplashActivity.this.getWindow().getDecorView().getWindowToken());
                }
            }

            @Override
            public void aG(View drawerView) {}

            @Override
            public void aH(View drawerView) {}
        });
    }

    public boolean isInRefreshing() {
        return isRefreshing;
    }

    /**
     * Returns false without starting anything while a load is running, or when the code is neither
     * cached nor in the city table. The name comes from the memory cache first and the database
     * second. A cached entry without current conditions leaves the name null, and the fetch still
     * starts. The result arrives as message 8.
     */
    public boolean updateOneCityWeather(String code, CityFragment fragment) {
        if (isLoading) {
            MessageUtils.showToast(mContext, R.string.toast_updatedata_double);
            return false;
        }
        this.currentFragment = fragment;
        WeatherData weatherData = ((WeatherApplication) mContext.getApplicationContext()).getCachedCity(code);
        String name = null;
        if (weatherData != null) {
            CurInfo curInfo = weatherData.getCurInfo();
            if (curInfo != null) {
                name = curInfo.getCity();
            }
        } else {
            CityBean cityBean = new CityBean().findByCode(code, mContext);
            if (cityBean == null) {
                Logger.d(TAG, "citybean is null");
                return false;
            }
            name = cityBean.getName();
        }
        Logger.d(TAG, "updateOneCityWeather code--name:" + code + "--" + name);
        weatherTask = new WeatherFetchTask(mContext, 1, code, name, this);
        Logger.d(TAG, "isInRefreshing give true");
        isRefreshing = true;
        weatherTask.execute();
        return true;
    }

    /**
     * A null argument rebuilds the drawer list from the city lists; a non-null entry is appended
     * without a rebuild.
     */
    private void updateCityListAdapter(WeatherData weatherData) {
        if (weatherData == null) {
            if (cityListAdapter != null) {
                cityListAdapter.notifyDataSetChanged();
            }
        } else if (cityListAdapter != null) {
            cityListAdapter.addCityInfo(weatherData);
        }
    }

    private void refreshDrawerList() {
        // With no located city, the row shows the generic local-city label.
        String locateName = prefs.getLocateCityName();
        if (TextUtils.isEmpty(locateName)) {
            locationNameText.setText(getString(R.string.toast_local_city));
        } else {
            locationNameText.setText(locateName);
        }
        // The edit button appears only when there are at least two cities.
        if (!cityCodes.isEmpty() && cityCodes.size() > 1) {
            editButton.setVisibility(View.VISIBLE);
        } else {
            editButton.setVisibility(View.GONE);
        }
        cityListAdapter.notifyDataSetChanged();
        adjustCityListHeight();
    }

    /**
     * Caps the drawer list height so that its rows plus the fixed parts of the drawer fit. Each
     * row counts as 54 dp, and the fixed parts count as 204 dp with a navigation bar or 164 dp
     * without.
     */
    private void adjustCityListHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int totalHeight = mainCityList.getHeight();
        Logger.e(this, "displayMetrics.density = " + dm.density);
        int height = (int) (cityListAdapter.getCount() * 54 * dm.density);
        Logger.e(this, "totalHeight = " + totalHeight);
        Logger.e(this, "height = " + height);
        int otherHeightDp;
        if (StatusBarUtils.hasNavigationBar(this)) {
            Logger.e(this, "HasNavigationBar = ");
            otherHeightDp = 204;
        } else {
            otherHeightDp = 164;
        }
        int otherHeight = (int) (otherHeightDp * dm.density);
        Logger.e(this, "otherHeight = " + otherHeight);
        // Example at density 2 with five rows and no navigation bar: the rows need 5 × 54 × 2 =
        // 540 px and the fixed parts 164 × 2 = 328 px. In an 800 px drawer, 868 exceeds 800, so
        // the list is limited to 800 − 328 = 472 px; otherwise it wraps its content.
        if (height + otherHeight > totalHeight) {
            ViewGroup.LayoutParams param = addCityList.getLayoutParams();
            param.height = totalHeight - otherHeight;
            addCityList.setLayoutParams(param);
        } else {
            ViewGroup.LayoutParams param = addCityList.getLayoutParams();
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            addCityList.setLayoutParams(param);
        }
    }

    /**
     * Creates the drawer adapter once; a second call, from message 21, finds it already set.
     */
    private void setupCityList() {
        if (cityListAdapter == null) {
            cityListAdapter = new CityListAdapter(mContext);
            addCityList.setAdapter(cityListAdapter);
            addCityList.setOnItemClickListener(this);
        }
    }

    //初始化城市列表数据
    private void initCityListData(Bundle bundle) {
        // Replaces the three lists with the loaded ones. CityDataLoadTask always supplies all
        // three keys, even when they are empty.
        if (bundle != null) {
            cityCodes.clear();
            cityNames.clear();
            cityIds.clear();
            cityIds.addAll(bundle.getIntegerArrayList("cityIdList"));
            cityCodes.addAll(bundle.getStringArrayList("cityCodeList"));
            cityNames.addAll(bundle.getStringArrayList("cityNameList"));
        }
        Logger.d(TAG, " initCityListData mCityCodeList.size() = " + cityCodes.size());
        // The current code and name each default to the first city when unset. With no city at
        // all, both are cleared and AddCityActivity is started with request 0, whose cancellation
        // closes this activity.
        if (!cityCodes.isEmpty() && !cityNames.isEmpty()) {
            if (prefs.getCurrentCityCode() == null) {
                prefs.setCurrentCityCode(cityCodes.get(0));
            }
            if (prefs.getCurrentCityName() == null) {
                prefs.setCurrentCityName(cityNames.get(0));
            }
        } else {
            prefs.setCurrentCityCode(null);
            prefs.setCurrentCityName(null);
            startActivityForResult(new Intent(this, AddCityActivity.class), 0);
        }
    }

    private void updateToolsBar(String code, String name) {
        Logger.d(TAG, "updateToolsBar code " + code + " name " + name);
        contentCityText.setText(name);
        String locCode = prefs.getLocateCityCode();
        if (name != null && name.equals(locCode)) {
            locateButton.setVisibility(View.VISIBLE);
        } else {
            locateButton.setVisibility(View.GONE);
        }
    }

    /**
     * A null token is ignored.
     */
    private void hideKeyboard(IBinder windowToken) {
        if (windowToken != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /***
     * 刷新背景
     */
    public void refreshLocatAndBg(String cityCode, String result) {
        // Repaints the background for the given city from its stored weather. Missing weather or
        // conditions leave the background unchanged, and a "fail" result shows the failure toast.
        Logger.d(TAG, "updateLocatAndBg code--name:" + cityCode + "--" + result);
        WeatherData weatherData = prefs.getWeatherData(mContext, cityCode);
        if (weatherData == null) {
            Logger.d(TAG, "updateLocatAndBg weathersInfo is null,return");
            return;
        }
        CurInfo curInfo = weatherData.getCurInfo();
        if (curInfo == null) {
            Logger.d(TAG, "updateLocatAndBg curinfo is null,return");
            return;
        }
        setBackground(curInfo.getCurWeatherIcon(), curInfo.getKey());
        if (result != null && "fail".equals(result)) {
            MessageUtils.showToast(mContext, R.string.failedget);
        }
    }

    /**
     * Refreshes the toolbar and the locate button from the current city's stored weather; passing
     * false for isCurrentCity keeps the present background. With no stored weather, only the
     * toolbar is set, from prefs.
     */
    public void updateLocatAndBg(boolean isCurrentCity) {
        loadCurrentWeather();
        if (currentInfo == null) {
            Logger.d(TAG, "updateLocatAndBg mCurInfo is null,return");
            updateToolsBar(prefs.getCurrentCityCode(), prefs.getCurrentCityName());
            return;
        }
        int convertCurrentValue = currentInfo.getCurWeatherIcon();
        if (isCurrentCity) {
            setBackground(convertCurrentValue, currentInfo.getKey());
        }
        String locCode = prefs.getLocateCityCode();
        String cityname = currentInfo.getCity();
        String key = currentInfo.getKey();
        Logger.d(TAG, "updateLocatAndBg cityname:" + cityname);
        // The locate button shows for the located city and also when the stored key is null.
        if (key != null && !key.equals(locCode)) {
            locateButton.setVisibility(View.GONE);
        } else {
            locateButton.setVisibility(View.VISIBLE);
        }
        //更新ToolBar
        contentCityText.setText(cityname);
    }

    /**
     * Turns a weather icon code into a background state and paints its colour at once. The image
     * is cleared so that only the colour shows, and the rest is handed to setBackgroundAnimation.
     */
    private void setBackground(int weatherIcon, String key) {
        int state = BackgroundHelper.getWeatherState(Integer.valueOf(weatherIcon), 0, this, key);
        if (weatherState != state) {
            weatherState = state;
        }
        backgroundLayout.setBackgroundColor(BackgroundHelper.getBackgroundColor(weatherState));
        backgroundImage.setImageDrawable(null);
        setBackgroundAnimation();
    }

    /**
     * Swaps in a new animated surface for weatherState. The previous surface is closed first, and
     * test runs driven by the platform's monkey tool get no animation.
     */
    private void addBackgroundAnimation() {
        closeSurfaceBgAnim();
        if (ActivityManager.isUserAMonkey()) {
            return;
        }
        Logger.d(TAG, "getAndAddAnima: ");
        switch (weatherState) {
            case 1:
                weatherView = new SunnyWeatherView(mContext, screenWidth, screenHeight);
                break;
            case 2:
                weatherView = new CloudyWeatherView(mContext, screenWidth, screenHeight);
                break;
            case 3:
                weatherView = new FoggyWeatherView(mContext, screenWidth, screenHeight);
                break;
            case 4:
                weatherView = new HazyWeatherView(mContext, screenWidth, screenHeight);
                break;
            case 5:
                weatherView = new RainyWeatherView(mContext, screenWidth, screenHeight);
                break;
            case 6:
                weatherView = new ThunderWeatherView(mContext, screenWidth, screenHeight);
                break;
            case 7:
                weatherView = new WindyWeatherView(mContext, screenWidth, screenHeight);
                break;
            case 8:
                weatherView = new SnowyWeatherView(mContext, screenWidth, screenHeight);
                break;
            case 9:
                weatherView = new SunnyNightWeatherView(mContext, screenWidth, screenHeight);
                break;
            case 10:
                weatherView = new FoggyNightWeatherView(mContext, screenWidth, screenHeight);
                break;
            case 11:
                weatherView = new WindyNightWeatherView(mContext, screenWidth, screenHeight);
                break;
            default:
                weatherView = new SunnyWeatherView(mContext, screenWidth, screenHeight);
                break;
        }
        // backgroundChanging drops to false only once the new surface is attached. The listener
        // then reports onDrawCompleted, where message 5 hides the static layer, and onDrawStopped,
        // where message 13 fades it back in.
        animationContainer.addView(weatherView);
        animationContainer.setVisibility(View.VISIBLE);
        backgroundChanging = false;
        weatherView.setDrawCompletedListener(this);
    }

    /**
     * Synchronized on the activity, so callers on different threads run it one at a time and do
     * not interleave colour, image and stub updates.
     */
    public synchronized void updateBackgroundImage() {
        backgroundLayout.setBackgroundColor(BackgroundHelper.getBackgroundColor(weatherState));
        backgroundImage.setImageResource(getBackgroundImageRes());
        // The overlay stub is hidden for states 4, 7 and 8 and shown for every other state.
        backgroundStub.setVisibility(weatherState != 4 && weatherState != 8 && weatherState != 7 ? View.VISIBLE : View.GONE);
    }

    /**
     * Schedules the background change. With animations off, the static image appears after 300 ms.
     * With animations on, the old surface is removed at 1000 ms and message 7 attaches the new one
     * at 2000 ms.
     */
    public void setBackgroundAnimation() {
        backgroundLayout.setVisibility(View.VISIBLE);
        backgroundChanging = true;
        boolean isAnima = prefs.isAnimationEnabled(mContext);
        Logger.d(TAG, "setBackgroundAnimation id = " + weatherState + " ; isAnima = " + isAnima);
        // Dropping a pending message 7 means only the last of several quick changes builds an
        // animation: changes at 0 ms and 500 ms give one surface at about 2500 ms.
        uiHandler.removeMessages(7);
        if (!isAnima) {
            uiHandler.removeCallbacks(bgRefreshRunnable);
            uiHandler.postDelayed(bgRefreshRunnable, 300L);
        } else {
            uiHandler.removeCallbacks(closeAnimRunnable);
            uiHandler.postDelayed(closeAnimRunnable, 1000L);
            uiHandler.sendEmptyMessageDelayed(7, 2000L);
        }
    }

    /**
     * Does nothing when no surface is attached; otherwise it stops the surface, detaches it and
     * hides the container.
     */
    public void closeSurfaceBgAnim() {
        Logger.d(TAG, "closeSurfaceBGAnim: ");
        if (weatherView != null) {
            weatherView.onStop();
            animationContainer.removeView(weatherView);
            animationContainer.setVisibility(View.GONE);
            weatherView = null;
        }
    }

    /**
     * Message 5 hides the static layout once the surface has drawn, unless another background
     * change has started. A pending 5 is replaced rather than queued twice.
     */
    @Override
    public void onDrawCompleted() {
        uiHandler.removeMessages(5);
        uiHandler.sendEmptyMessageDelayed(5, 0L);
    }

    /**
     * Message 13 fades the static layout back in when the surface stops drawing.
     */
    @Override
    public void onDrawStopped() {
        uiHandler.removeMessages(13);
        uiHandler.sendEmptyMessage(13);
    }

    /**
     * The dialog is built once. Cancelling it destroys the location presenter, while this activity
     * keeps its reference to that presenter.
     */
    private Dialog getProgressDialog() {
        if (locatingDialog == null) {
            locatingDialog = MessageUtils.createProgressDialog(this, R.string.guide_direct_locating,
                    new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    Logger.d(TAG, "createProgressDialog cancel ");
                    if (SplashActivity.this.locationPresenter != null) {
                        SplashActivity.this.locationPresenter.destroy();
                    }
                }
            });
        }
        return locatingDialog;
    }

    /**
     * OK opens the system location settings with REQUEST_CODE_GPS, and cancel feeds state 4 to
     * onSearchError. In a dark theme the cancel button is recoloured, which needs an AlertDialog
     * that has already been shown.
     */
    private void showLocationServiceDialog() {
        Dialog dialog = MessageUtils.createDialog(this, R.string.location_service_title,
                getString(R.string.location_service_message), android.R.string.ok, android.R.string.cancel,
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                SplashActivity.this.startActivityForResult(intent, REQUEST_CODE_GPS);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                SplashActivity.this.onSearchError(4);
            }
        });
        dialog.show();
        if (StatusBarUtils.isDarkTheme(this) && dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getColor(R.color.dark_cancel));
        }
    }

    /**
     * Only dialog id 2 is supported, and it returns the shared locating dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id != 2) {
            return null;
        }
        return getProgressDialog();
    }

    public String getLocatedCode() {
        return locatedCode;
    }

    public String getLocatedName() {
        return locatedName;
    }

    /**
     * These getters hand out the live lists; messages 10 and 20 change them in place.
     */
    public ArrayList<String> getCityCodes() {
        return cityCodes;
    }

    public ArrayList<Integer> getCityIds() {
        return cityIds;
    }

    public ArrayList<String> getCityNames() {
        return cityNames;
    }

    public int getLocatedCityId() {
        return locatedCityId;
    }

    public boolean isLoadingData() {
        return isLoading;
    }

    public List<CityFragment> getCityFragments() {
        return cityFragments;
    }

    public void updateAdapter() {
        if (pagerAdapter != null) {
            Logger.d(TAG, "main activity updateAdapter");
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public LinearLayout getBackgroundLayout() {
        return backgroundLayout;
    }

    public boolean isBackgroundChanging() {
        return backgroundChanging;
    }

    public int getBackgroundImageRes() {
        return BackgroundHelper.getBackgroundImage(weatherState);
    }

    public MainHandler getUiHandler() {
        return uiHandler;
    }

    public boolean isStartingUp() {
        return startingUp;
    }

    public void setStartingUp(boolean startingUp) {
        this.startingUp = startingUp;
    }

    /**
     * Type 2 reads from the network when it is reachable and codes are synced, and otherwise from
     * the stored provider data. The result arrives as message 6.
     */
    private void loadCityWeather(String cityCode, String cityName, Context context) {
        weatherTask = new WeatherFetchTask(context, 2, cityCode, cityName, this);
        weatherTask.execute();
    }

    /**
     * The row's holder carries the city code, so the click is resolved by code rather than by
     * position.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        cityListAdapter.scrollToItem(view);
        if (drawerLayout.bY(Gravity.START)) {
            drawerLayout.bX(Gravity.START);
        }
    }

    /**
     * Job 2001 runs AutoUpdateJobService every interval on any network and is persisted across
     * reboots. Hours become milliseconds, so "6" gives 6 × 3600 × 1000 = 21600000. The job is
     * skipped when it is already pending or the interval is 0. The prefs flag is set before
     * scheduling, whatever the result.
     */
    private void scheduleAutoUpdate(JobScheduler scheduler) {
        if (canSchedule(scheduler, 2001)) {
            int intervalHour = Integer.parseInt(prefs.getUpdateInterval());
            if (intervalHour != 0) {
                JobInfo jobInfo = new JobInfo.Builder(2001, new ComponentName(mContext, AutoUpdateJobService.class))
                        .setPeriodic(intervalHour * 60 * 60 * 1000L).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setPersisted(true).build();
                prefs.setAutoUpdateScheduled(true);
                int result = scheduler.schedule(jobInfo);
                Log.d(TAG, "main auto update job schedule " + (result == JobScheduler.RESULT_SUCCESS ? "success" : "fail"));
            }
        }
    }

    /**
     * Job 3001 runs AutoLocationJobService hourly (3600000 ms) on any network when auto-locate is
     * on and no such job is pending.
     */
    private void scheduleAutoLocate(JobScheduler scheduler) {
        if (LocationUtils.isAutoLocateEnabled(this) && canSchedule(scheduler, 3001)) {
            JobInfo jobInfo = new JobInfo.Builder(3001, new ComponentName(mContext, AutoLocationJobService.class))
                    .setPeriodic(3600000L).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setPersisted(true).build();
            prefs.setAutoLocateScheduled(true);
            int result = scheduler.schedule(jobInfo);
            Logger.e(this, "main auto locate job schedule " + (result == JobScheduler.RESULT_SUCCESS ? "success" : "fail"));
        }
    }

    /**
     * Requests an update when the last one is older than the interval. With an interval of 2 hours
     * and a last update 3 hours ago, 7200000 < 10800000, so UpdateScheduler runs. An interval of
     * 0, a guide state of 0 or no recorded update skips the check.
     */
    private void timedUpdateWeather() {
        int intervalHour = Integer.parseInt(prefs.getUpdateInterval());
        int guideState = prefs.getGuideState();
        long lastUpdateTime = prefs.getLastUpdateTime();
        Log.d(TAG, "timedUpdateWeather: intervalHour = " + intervalHour + " guideState = " + guideState
                + " lastUpdateTime = " + lastUpdateTime);
        if (intervalHour != 0 && guideState != 0 && lastUpdateTime != 0L) {
            long currentTime = System.currentTimeMillis();
            long diffValue = currentTime - lastUpdateTime;
            Log.d(TAG, "timedUpdateWeather: currentTime = " + currentTime + " diffValue = " + diffValue);
            if (intervalHour * 60 * 60 * 1000L < diffValue) {
                UpdateScheduler.requestUpdate(this, uiHandler, null);
            }
        }
    }

    /**
     * Returns true when no job with the given id is pending yet.
     */
    private boolean canSchedule(JobScheduler scheduler, int jobId) {
        // From API 24 the job is looked up by id; on API 22 and 23 all pending jobs are scanned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return scheduler.getPendingJob(jobId) == null;
        }
        if (Build.VERSION.SDK_INT > 21) {
            for (JobInfo jobInfo : scheduler.getAllPendingJobs()) {
                if (jobInfo.getId() == jobId) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    //滑动到当前index位置
    public void scrollToCity(String citycode) {
        if (!TextUtils.isEmpty(citycode) && cityFragments != null && cityFragments.size() > 0) {
            int len = cityFragments.size();
            for (int i = 0; i < len; i++) {
                if (citycode.equals(cityFragments.get(i).getCityCode())) {
                    pageIndicator.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    /**
     * Loads a city's weather from the provider into the memory cache; returns false when nothing was stored yet.
     */
    public static boolean cacheCityWeather(String code, String name, Context context) {
        // Under memoryLock, the provider's stored weather for the code is parsed and written to
        // the memory cache. When nothing parses, a placeholder holding just the code and name is
        // cached so that pages and the drawer can still show the name, and false is returned. A
        // failed cache write is only logged.
        synchronized (memoryLock) {
            boolean found = true;
            WeatherData dbData = new WeatherData();
            WeatherData providerData = dbData.parse(CityProviderHelper.query(context.getContentResolver(), code), 0, "");
            if (providerData == null) {
                providerData = new WeatherData();
                CurInfo curInfo = new CurInfo();
                curInfo.setKey(code);
                curInfo.setCity(name);
                providerData.setCurInfo(curInfo);
                found = false;
            }
            if (!dbData.saveToMemory(code, providerData, context)) {
                Logger.d(TAG, "data do not save into memory");
            }
            return found;
        }
    }

    /**
     * Runs a second later on the main looper. Ad work happens only when ads are initialized and
     * the daily refresh is due. News is loaded if not already loaded, and a ready ad is shown;
     * otherwise one is loaded unless a load is already running.
     */
    public void loadAds() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AdUtils.getInstance(SplashActivity.this).getMediaInfo();
                if (!WeatherApplication.isAdNotInitialized() && WeatherApplication.isDailyRefreshDue()) {
                    if (!AdManager.getInstance().isNewsLoaded()) {
                        AdManager.getInstance().loadNews(AdConstants.getNewsKey(), null);
                    }
                    if (AdManager.getInstance().isAdReady(AdConstants.getAdKey())) {
                        AdManager.getInstance().showAd(SplashActivity.this);
                    } else if (!AdManager.getInstance().isAdLoading(AdConstants.getAdKey())) {
                        AdManager.getInstance().loadAd(AdConstants.getAdKey(), null);
                    }
                }
            }
        }, 1000L);
    }

    /**
     * Reads every saved city on a worker thread and posts the three lists to message 21 in a
     * Bundle. The false variant first rebuilds the memory cache from stored provider data; the
     * true variant, used after editing the list, skips that step.
     */
    private class CityDataLoadTask implements Runnable {
        private boolean onlyLoadCity;

        private CityDataLoadTask(boolean onlyLoadCity) {
            this.onlyLoadCity = onlyLoadCity;
        }

        @Override
        public void run() {
            Logger.d(TAG, "load weather cityData from db mOnlyLoadCity = " + onlyLoadCity);
            List<CityBean> cityList = new CityBean().loadAll(SplashActivity.this.mContext);
            Bundle bundle = new Bundle();
            ArrayList<Integer> idList = new ArrayList<>();
            ArrayList<String> codeList = new ArrayList<>();
            ArrayList<String> nameList = new ArrayList<>();
            if (cityList != null && cityList.size() > 0) {
                for (CityBean bean : cityList) {
                    Logger.d(TAG, "initCityListData code = " + bean.getCode() + " ; name = " + bean.getName());
                    idList.add(Integer.valueOf(bean.getId()));
                    codeList.add(bean.getCode());
                    nameList.add(bean.getName());
                }
            }
            bundle.putIntegerArrayList("cityIdList", idList);
            bundle.putStringArrayList("cityCodeList", codeList);
            bundle.putStringArrayList("cityNameList", nameList);
            // An older unprocessed result is dropped so that message 21 sees only the latest list.
            SplashActivity.uiHandler.removeMessages(21);
            if (onlyLoadCity) {
                SplashActivity.uiHandler.obtainMessage(21, bundle).sendToTarget();
            } else {
                // Cache warming needs code and name lists of equal length.
                if (!codeList.isEmpty() && codeList.size() == nameList.size()) {
                    int size = codeList.size();
                    WeatherApplication application = (WeatherApplication) WeatherApplication.getAppContext();
                    application.initCache();
                    for (int i = 0; i < size; i++) {
                        SplashActivity.cacheCityWeather(codeList.get(i), nameList.get(i), application);
                    }
                }
                SplashActivity.uiHandler.obtainMessage(21, bundle).sendToTarget();
            }
        }
    }

    /***
     * 检查accucode并更新citycodelist
     */
    private class AccuCodeParseTask implements Runnable {
        /**
         * Converts each stored non-empty city code through AccuCityLookup, replaces it in the city
         * table, and adds a matching row to CityDatabase when none exists. Codes that fail to
         * convert are collected. At the end it starts another city reload and clears isLoading and
         * isParsing.
         */
        @Override
        public void run() {
            Log.i(TAG, "ParseAccuCityCodeToTwcThread run");
            CityBean cityBean = new CityBean();
            String locateCityCode = SplashActivity.this.prefs.getLocateCityCode();
            String currCityCode = SplashActivity.this.prefs.getCurrentCityCode();
            List<CityBean> cityCodeList = cityBean.loadAll(SplashActivity.this.mContext);
            List<String> failcitycodeList = new ArrayList<>();
            if (cityCodeList != null && cityCodeList.size() > 0) {
                String newLocatCityCode = null;
                String newCurrCityCode = null;
                for (CityBean bean : cityCodeList) {
                    if (!TextUtils.isEmpty(bean.getCode())) {
                        City accuCity = new AccuCityLookup(bean.getCode())
                                .findCity(bean.getCode(), SplashActivity.this.mContext);
                        if (accuCity != null && !TextUtils.isEmpty(accuCity.getCode())) {
                            String accucityCitycode = accuCity.getCode();
                            if (!TextUtils.isEmpty(currCityCode) && currCityCode.trim().equals(bean.getCode())) {
                                newCurrCityCode = accucityCitycode;
                            }
                            // The located code is carried over to its converted value only for the
                            // bean that matched it; otherwise the earlier value stays.
                            newLocatCityCode = !TextUtils.isEmpty(locateCityCode) && locateCityCode.trim().equals(bean.getCode())
                                    ? accucityCitycode : newLocatCityCode;
                            //首次转换成功时同步设置CurrCityCode
                            if (SplashActivity.this.prefs != null && !SplashActivity.this.accuCodeSynced) {
                                SplashActivity.this.prefs.setCurrentCityCode(accucityCitycode);
                                SplashActivity.this.accuCodeSynced = true;
                            }
                            cityBean.replaceCode(bean.getCode(), accucityCitycode, SplashActivity.this.mContext);
                            CityDatabase.getInstance(SplashActivity.this.mContext).prepare();
                            try {
                                Cursor cityCursor = CityDatabase.getInstance(SplashActivity.this.mContext)
                                        .query("cityaccucode=?", new String[]{accucityCitycode});
                                // A row is inserted only when no row with this converted code
                                // exists. Query errors are logged, and the loop continues.
                                if (cityCursor == null || cityCursor.getCount() < 1) {
                                    ContentValues cv = new ContentValues();
                                    cv.put("cityname", bean.getName());
                                    cv.put("state", bean.getState());
                                    cv.put("cityaccucode", accucityCitycode);
                                    CityDatabase.getInstance(SplashActivity.this.mContext).insert(cv);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e(TAG, "ParseAccuCityCodeToTwcThread e=" + e);
                            }
                            continue;
                        }
                        failcitycodeList.add(bean.getCode());
                    }
                }
                // Saving happens only when at least one conversion succeeded. With four cities and
                // one failure, the failed city is deleted and the count becomes 3. When every city
                // fails, the sizes match, nothing is deleted, the codes stay unsynced, and the
                // next startup or connectivity change tries again.
                if (cityCodeList.size() != failcitycodeList.size()) {
                    for (int i = 0; i < failcitycodeList.size(); i++) {
                        String code = failcitycodeList.get(i);
                        cityBean.delete(code, SplashActivity.this.mContext);
                        if (!TextUtils.isEmpty(locateCityCode) && code.equals(locateCityCode)) {
                            SplashActivity.this.prefs.setLocateCityCode(null);
                            SplashActivity.this.prefs.setLocateCityName(null);
                            SplashActivity.this.prefs.setLocateCityState(null);
                        }
                        if (!TextUtils.isEmpty(currCityCode) && code.equals(currCityCode)) {
                            SplashActivity.this.prefs.setCurrentAccuCode(null);
                            SplashActivity.this.prefs.setCurrentAccuName(null);
                        }
                    }
                    SplashActivity.this.prefs.setCurrentAccuCode(newCurrCityCode);
                    SplashActivity.this.prefs.setLocateCityCode(newLocatCityCode);
                    SplashActivity.this.prefs.setCityCount(cityCodeList.size() - failcitycodeList.size());
                    SplashActivity.this.prefs.setCityCodeSynced(true);//同步标志位
                    UpdateScheduler.requestUpdate(SplashActivity.this.mContext, SplashActivity.uiHandler, null);
                }
            }
            // The lists are reloaded even when nothing converted, so message 21 can rebuild the
            // screen.
            ExecutorUtils.newCachedThreadPool().execute(new CityDataLoadTask(false));
            SplashActivity.this.isLoading = false;
            SplashActivity.this.isParsing = false;
        }
    }

    /**
     * Reacts to connectivity changes above API 21. Once connected, it restarts the code conversion
     * if the codes are still unsynced. When the saved initial state was disconnected, it starts
     * UpdateWeatherService with the widget_start extra, as a foreground service from API 26.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Build.VERSION.SDK_INT > 21) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        boolean isConnected = networkInfo.isConnected();
                        //初始状态
                        boolean initIsConnected = WeatherPrefs.getInstance(context).isInitConnected();
                        Logger.d(TAG, "onReceive: isConnected = " + isConnected + " initIsConnected = " + initIsConnected);
                        // isParsing keeps repeated broadcasts from starting overlapping
                        // conversions.
                        if (isConnected && NetworkUtils.isNetworkAvailable(context)
                                && !WeatherPrefs.getInstance(SplashActivity.this.getApplicationContext()).isCityCodeSynced()
                                && !SplashActivity.this.isParsing) {
                            SplashActivity.this.isParsing = true;
                            ExecutorUtils.newCachedThreadPool().execute(new AccuCodeParseTask());
                        }
                        if (!initIsConnected && isConnected) {
                            Intent widgetIntent = new Intent(context, UpdateWeatherService.class);
                            widgetIntent.putExtra("widget_start", true);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.startForegroundService(widgetIntent);
                            } else {
                                context.startService(widgetIntent);
                            }
                        } else {
                            Logger.d(TAG, "onReceive: ");
                        }
                    }
                } else {
                    Log.d(TAG, "onReceive: networkInfo = null");
                    WeatherPrefs.getInstance(context).setNetConnected(false);
                }
            }
        }
    }

    /*侧滑菜单中的城市list*/
    private class CityListAdapter extends BaseAdapter {
        /**
         * Drawer list of the saved cities other than the located one, each row showing the name,
         * low/high temperature and icon taken from the memory cache. currentCode holds the located
         * code that is excluded.
         */
        private String currentCode;
        private LayoutInflater inflater;
        private List<WeatherData> cityList = new ArrayList<>();
        private Context context;

        /**
         * A list built before the city lists are loaded is empty until refreshDrawerList triggers
         * notifyDataSetChanged.
         */
        CityListAdapter(Context context) {
            this.context = context;
            rebuildCityList();
        }

        @Override
        public int getCount() {
            return cityList.size();
        }

        /**
         * Recycles rows through a view holder stored as each row's tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CityItemViewHolder holder;
            if (convertView != null) {
                holder = (CityItemViewHolder) convertView.getTag();
            } else {
                convertView = createItemView();
                holder = new CityItemViewHolder();
                holder.weatherIconView = (ImageView) convertView.findViewById(R.id.city_weather);
                holder.cityNameView = (TextView) convertView.findViewById(R.id.city_name);
                holder.temperatureView = (TextView) convertView.findViewById(R.id.temper);
                convertView.setTag(holder);
            }
            bindItem(holder, position);
            return convertView;
        }

        View createItemView() {
            inflater = (LayoutInflater) SplashActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return inflater.inflate(R.layout.add_city_list_item_view, SplashActivity.this.addCityList, false);
        }

        /**
         * Entries without current conditions show the no-data text and the unknown icon; a null
         * entry leaves the recycled row as it was.
         */
        void bindItem(CityItemViewHolder holder, int position) {
            WeatherData weatherData = cityList.get(position);
            if (weatherData == null) {
                return;
            }
            //城市名称
            if (weatherData.getCurInfo() == null) {
                holder.cityNameView.setText(context.getResources().getString(R.string.no_data));
            } else {
                holder.cityNameView.setText(weatherData.getCurInfo().getCity());
            }
            //温度范围
            if (weatherData.getCurInfo() == null) {
                holder.temperatureView.setText(SplashActivity.this.getString(R.string.no_data) + "/"
                        + context.getResources().getString(R.string.no_data)
                        + context.getResources().getString(R.string.Celsius_c));
            } else {
                holder.temperatureView.setText(weatherData.getCurInfo().getLowTemperature() + "/"
                        + weatherData.getCurInfo().getHighTemperature()
                        + context.getResources().getString(R.string.Celsius_c));
            }
            //天气图标
            if (weatherData.getCurInfo() != null && weatherData.getCurInfo().getCurWeatherIcon() != -1) {
                // A weather icon code of -1 counts as unknown and falls back to the unknown
                // drawable.
                int weatherType = weatherData.getCurInfo().getCurWeatherIcon();
                holder.weatherIconView.setImageBitmap(BitmapScaler.getWeatherBitmap(
                        SplashActivity.this.getApplicationContext(), weatherType, weatherData.getCurInfo().getKey()));
            } else {
                holder.weatherIconView.setImageResource(R.drawable.weather_unkonw_dark);
            }
            if (weatherData.getCurInfo() == null) {
                holder.cityCode = null;
            } else {
                holder.cityCode = weatherData.getCurInfo().getKey();
            }
        }

        /**
         * Every notify rebuilds the list from the activity's city lists and cache before the rows
         * redraw.
         */
        @Override
        public void notifyDataSetChanged() {
            rebuildCityList();
            super.notifyDataSetChanged();
        }

        /**
         * Appends without rebuilding by calling the superclass notify directly; the next full
         * notify replaces the list with cache data.
         */
        public void addCityInfo(WeatherData weatherData) {
            if (weatherData != null) {
                cityList.add(weatherData);
                super.notifyDataSetChanged();
            }
        }

        /**
         * Scrolls to the city stored in the tapped row's holder.
         */
        void scrollToItem(View view) {
            if (view != null) {
                CityItemViewHolder holder = (CityItemViewHolder) view.getTag();
                if (holder != null) {
                    SplashActivity.this.scrollToCity(holder.cityCode);
                }
            }
        }

        // Lists every city except the located one
        private void rebuildCityList() {
            // Cities with a null code are skipped as well, and uncached cities get a WeatherData
            // built from their code and name.
            this.cityList.clear();
            currentCode = SplashActivity.this.prefs.getLocateCityCode();
            WeatherApplication application = (WeatherApplication) context.getApplicationContext();
            if (SplashActivity.this.cityCodes != null && SplashActivity.this.cityCodes.size() > 0) {
                int len = SplashActivity.this.cityCodes.size();
                for (int i = 0; i < len; i++) {
                    String code = SplashActivity.this.cityCodes.get(i);
                    if (code != null && !code.equals(currentCode)) {
                        WeatherData weatherData = application.getCachedCity(code);
                        if (weatherData == null) {
                            weatherData = new WeatherData(code, SplashActivity.this.cityNames.get(i));
                        }
                        cityList.add(weatherData);
                    }
                }
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        //ViewHolder，便于处理数据
        private class CityItemViewHolder {
            TextView cityNameView;
            String cityCode;
            ImageView weatherIconView;
            TextView temperatureView;
        }
    }

    /**
     * Weather loading task: type 1 updates the current city from the network,
     * type 2 loads a city (network or cache), type 3 adds the located city.
     */
    private static class WeatherFetchTask extends AsyncTask<Object, Void, Object> {
        /**
         * Holds the activity weakly so that a running task does not keep a destroyed screen alive;
         * the application context is used for the work itself.
         */
        private WeakReference<SplashActivity> activityRef;
        private Context appContext;
        private int type;
        private String code;
        private String name;

        WeatherFetchTask(Context context, int type, String code, String name, SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
            appContext = context.getApplicationContext();
            this.type = type;
            this.code = code;
            this.name = name;
        }

        /***
         * 网络加载或者缓存加载
         * @return 返回是否加载成功
         */
        private boolean fetchWeather(String weatherCode, String weatherName, boolean fromNet) {
            // With fromNet false, stored provider data is read through cacheCityWeather. With
            // fromNet true, weather is fetched from the network, parsed and cached under
            // memoryLock. A parse failure caches a code-and-name placeholder and still counts as a
            // failure, and a fetch exception leaves nothing cached. Success or failure is reported
            // to analytics.
            boolean success = false;
            if (!fromNet) {
                success = SplashActivity.cacheCityWeather(weatherCode, weatherName, appContext);
            } else {
                WeatherNetFetcher fetcher = new WeatherNetFetcher("", weatherCode,
                        NetworkUtils.getApiLanguage(appContext), "");
                CityProviderHelper rawWeather = null;
                try {
                    rawWeather = fetcher.fetchWeather(weatherCode, weatherName, "", "", appContext);
                } catch (Exception e) {
                    Log.e(TAG, "getWeathers e=" + e);
                }
                if (rawWeather != null) {
                    WeatherData networkData = new WeatherData();
                    WeatherData providerData = networkData.parse(rawWeather, 0, "");
                    if (providerData == null) {
                        providerData = new WeatherData();
                        CurInfo curInfo = new CurInfo();
                        curInfo.setKey(weatherCode);
                        curInfo.setCity(weatherName);
                        providerData.setCurInfo(curInfo);
                    } else {
                        success = true;
                    }
                    synchronized (SplashActivity.memoryLock) {
                        if (!networkData.saveToMemory(weatherCode, providerData, appContext)) {
                            Logger.d(TAG, "data do not save into memory");
                        }
                    }
                } else {
                    Log.d(TAG, "doGetWeatherFromNet weather = null ");
                }
            }
            AnalyticsTracker tracker = new AnalyticsTracker();
            if (success) {
                tracker.sendEvent(appContext.getString(R.string.ga_net), appContext.getString(R.string.ga_swipe_get_weather),
                        appContext.getString(R.string.ga_success));
            } else {
                tracker.sendEvent(appContext.getString(R.string.ga_net), appContext.getString(R.string.ga_swipe_get_weather),
                        appContext.getString(R.string.ga_fail));
            }
            return success;
        }

        /**
         * The whole body holds refreshLock, so fetches of all types run one after another.
         * isLoading is raised on entry and lowered on every return path inside the lock.
         */
        @Override
        protected Object doInBackground(Object... params) {
            SplashActivity activity = activityRef.get();
            if (activity == null) {
                return null;
            }
            synchronized (SplashActivity.refreshLock) {
                activity.isLoading = true;
                // Type 2 reads the network only when it is reachable and codes are synced;
                // otherwise it uses stored data.
                if (type == 2) {
                    if (fetchWeather(code, name, NetworkUtils.isNetworkAvailable(appContext) && activity.prefs.isCityCodeSynced())) {
                        activity.isLoading = false;
                        return "finish";
                    }
                    Logger.d(TAG, "doInBackground LOAD_CURRENT return fail");
                    activity.isLoading = false;
                    return "fail";
                }
                // Type 1 has no stored-data fallback: no network or unsynced codes return "fail".
                if (type == 1) {
                    boolean hasNet = NetworkUtils.isNetworkAvailable(appContext);
                    Logger.d(TAG, "doInBackground UPDATE_CURRENT hasNet==>doGetWeatherFromNet");
                    if (activity.prefs.isCityCodeSynced() && hasNet && fetchWeather(code, name, true)) {
                        activity.isLoading = false;
                        return "finish";
                    }
                    Logger.d(TAG, "doInBackground UPDATE_CURRENT return fail");
                    activity.isLoading = false;
                    return "fail";
                }
                // Type 3 inserts the located city through the presenter and stores its row id.
                // With no code or no presenter, the id keeps its previous value.
                if (type == 3) {
                    City city = new City(activity.locatedName, activity.locatedState, activity.locatedCode);
                    Logger.d(TAG, "doInBackground LOCATE_ADD_CURRENT code:" + activity.locatedCode);
                    if (!TextUtils.isEmpty(activity.locatedCode) && activity.cityPresenter != null) {
                        Long cityLId = activity.cityPresenter.insertCity(city);
                        activity.locatedCityId = Integer.parseInt(cityLId.toString());
                        Logger.d(TAG, "doInBackground LOCATE_ADD_CURRENT cityLId:" + cityLId);
                    }
                }
                activity.isLoading = false;
                return null;
            }
        }

        /**
         * Turns the result into a handler message. Type 2 sends message 6 with the code or "fail";
         * type 1 sends message 8 with the code and name, or two "fail" entries. Type 3 sends 9 or
         * 10 depending on whether a row id was stored.
         */
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            SplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (type == 2) {
                String weatherstate = (String) result;
                Message msg = SplashActivity.uiHandler.obtainMessage(6);
                if ("finish".equals(weatherstate)) {
                    msg.obj = code;
                } else {
                    msg.obj = "fail";
                }
                SplashActivity.uiHandler.sendMessageDelayed(msg, 100L);
            } else if (type == 1) {
                String weatherstate = (String) result;
                Message msg = SplashActivity.uiHandler.obtainMessage(8);
                String[] render = new String[2];
                if ("finish".equals(weatherstate)) {
                    render[0] = code;
                    render[1] = name;
                } else {
                    render[0] = "fail";
                    render[1] = "fail";
                }
                msg.obj = render;
                SplashActivity.uiHandler.sendMessageDelayed(msg, 100L);
                Logger.d(TAG, "onPostExecute isInRefreshing give false");
                activity.isRefreshing = false;
            } else if (type == 3) {
                Logger.d(TAG, "onPostExecute LOCATE_ADD_CURRENT mHandleCityId:" + activity.locatedCityId);
                Message msg;
                if (activity.locatedCityId == -1) {
                    msg = SplashActivity.uiHandler.obtainMessage(9);
                } else {
                    if (SplashActivity.uiHandler.hasMessages(10)) {
                        SplashActivity.uiHandler.removeMessages(10);
                    }
                    msg = SplashActivity.uiHandler.obtainMessage(10);
                }
                SplashActivity.uiHandler.sendMessage(msg);
            }
            // Widgets are told to refresh when the fetched city is the located one; type 3 has a
            // null code and does not match.
            if (code != null && code.equals(activity.prefs.getLocateCityCode())) {
                //当前刷新的城市和定位城市一致就通知窗口部件刷新
                Intent intent = new Intent("com.velsatec.weathers.WIDGET_REFRESH_NOCITY");
                intent.setClass(appContext, WeatherWidgetProvider.class);
                appContext.sendBroadcast(intent);
            }
        }
    }

    /**
     * Main-thread handler shared by all instances. It holds the activity weakly and drops messages
     * once the activity is gone. setActivity must run before the first message arrives, and
     * loadInitialData does this.
     */
    private static class MainHandler extends Handler {
        WeakReference<SplashActivity> activityRef;

        public void setActivity(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            SplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (message.what) {
                case 0:
                    Logger.d(TAG, "MESSAGE_SHOW_SEARCH_RESULT");
                    if (activity.getCityPresenter() != null) {
                        activity.getCityPresenter().showResult(true);
                    }
                    break;
                // Message 1: a one-city update refreshes only the matching page, and any other
                // update rebuilds the drawer and all pages. Both paths repaint the background, and
                // needsAdapterUpdate is set when the screen is hidden.
                case 1: {
                    Logger.d(TAG, "MESSAGE_UPDATE_VIEW onecity: " + message.arg1);
                    String oneCityCode = (String) message.obj;
                    if (message.arg1 == 1 && oneCityCode != null) {
                        List<CityFragment> fragments = activity.getCityFragments();
                        if (fragments != null && fragments.size() > 0) {
                            for (CityFragment fragment : fragments) {
                                if (oneCityCode.equals(fragment.getCityCode())) {
                                    fragment.updateView();
                                    break;
                                }
                            }
                        }
                    } else {
                        activity.refreshDrawerList();
                        activity.refreshCityPages();
                    }
                    activity.updateAdapter();
                    activity.updateLocatAndBg(true);
                    activity.needsAdapterUpdate = !activity.isVisible;
                    break;
                }
                // Message 5: hides the static layer under a surface that has drawn, unless a new
                // change is under way.
                case 5: {
                    LinearLayout layout = activity.getBackgroundLayout();
                    boolean changing = activity.isBackgroundChanging();
                    if (layout != null && !changing) {
                        layout.setVisibility(View.GONE);
                    }
                    break;
                }
                // Message 6: result of a type-2 load. On success the drawer is rebuilt and the
                // matching page updated, and the background is repainted only when the loaded city
                // is current. On failure a toast is shown and the refreshing page is marked
                // failed.
                case 6: {
                    String loadedCode = (String) message.obj;
                    if (!TextUtils.isEmpty(loadedCode) && !"fail".equals(loadedCode)) {
                        String currCode = activity.prefs.getCurrentCityCode();
                        activity.refreshDrawerList();
                        List<CityFragment> fragments = activity.getCityFragments();
                        if (fragments != null && fragments.size() > 0) {
                            for (CityFragment fragment : fragments) {
                                if (loadedCode.equals(fragment.getCityCode())) {
                                    fragment.updateView();
                                    activity.updateLocatAndBg(loadedCode.equals(currCode));
                                    activity.needsAdapterUpdate = !activity.isVisible;
                                    break;
                                }
                            }
                        }
                        break;
                    }
                    activity.refreshDrawerList();
                    MessageUtils.showToast(activity, R.string.toast_getweather_fail);
                    if (activity.currentFragment != null) {
                        activity.currentFragment.setLoadFailed(true);
                    }
                    Logger.d(TAG, "handleMessage==>notifyAddListAdapterChanged");
                    activity.updateCityListAdapter((WeatherData) null);
                    break;
                }
                // Message 7: attaches the new animated surface scheduled by
                // setBackgroundAnimation.
                case 7:
                    activity.addBackgroundAnimation();
                    break;
                // Message 8: result of a type-1 refresh. The refreshing page is tried first, then
                // any page with the same code, and the background is repainted only when
                // updateBgPending is still set. The pager adapter is notified in every case.
                case 8: {
                    String[] render = (String[]) message.obj;
                    if (render.length == 2 && !"fail".equals(render[0])) {
                        activity.refreshDrawerList();
                        CityFragment current = activity.currentFragment;
                        if (current != null && render[0].equals(current.getCityCode())) {
                            current.updateView();
                            Logger.d(TAG, "MESSAGE_UPDATE_CURRENT--updateLocatAndBg01");
                            if (SplashActivity.updateBgPending) {
                                activity.refreshLocatAndBg(render[0], render[1]);
                            }
                        } else {
                            List<CityFragment> fragments = activity.getCityFragments();
                            if (fragments != null && fragments.size() > 0) {
                                for (CityFragment fragment : fragments) {
                                    if (render[0].equals(fragment.getCityCode())) {
                                        fragment.updateView();
                                        Logger.d(TAG, "MESSAGE_UPDATE_CURRENT--updateLocatAndBg");
                                        if (SplashActivity.updateBgPending) {
                                            activity.refreshLocatAndBg(render[0], render[1]);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        MessageUtils.showToast(activity, R.string.toast_getweather_fail);
                        if (activity.currentFragment != null) {
                            activity.currentFragment.setLoadFailed(true);
                        }
                    }
                    if (activity.pagerAdapter != null) {
                        activity.pagerAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                case 9:
                    MessageUtils.showToast(activity, R.string.toast_locate_db_fail);
                    break;
                // Message 10: the located city inserted by a type-3 task becomes current and
                // replaces index 0 of all three lists, or is added when they are empty; the
                // replaced city's cache entry is removed. Pages and toolbar are rebuilt, and the
                // city's weather is loaded unless a load was running when the message was read.
                case 10: {
                    String code = activity.getLocatedCode();
                    String name = activity.getLocatedName();
                    ArrayList<Integer> idList = activity.getCityIds();
                    ArrayList<String> codeList = activity.getCityCodes();
                    ArrayList<String> nameList = activity.getCityNames();
                    int cityId = activity.getLocatedCityId();
                    boolean loading = activity.isLoadingData();
                    activity.prefs.setCurrentCityCode(code);
                    activity.prefs.setCurrentCityName(name);
                    if (codeList != null) {
                        Logger.d(TAG, "handle MESSAGE_LOCATE_SUCCESS cityCodeList size is " + codeList.size());
                        if (codeList.size() > 0) {
                            WeatherData.removeCache(codeList.get(0), activity);
                            codeList.set(0, code);
                        } else {
                            codeList.add(code);
                        }
                    }
                    if (idList != null) {
                        Logger.d(TAG, "handle MESSAGE_LOCATE_SUCCESS cityIdList size is " + idList.size());
                        if (idList.size() > 0) {
                            idList.set(0, cityId);
                        } else {
                            idList.add(Integer.valueOf(cityId));
                        }
                    }
                    if (nameList != null) {
                        Logger.d(TAG, "handle MESSAGE_LOCATE_SUCCESS cityNameList size is " + nameList.size());
                        if (nameList.size() > 0) {
                            nameList.set(0, name);
                        } else {
                            nameList.add(name);
                        }
                    }
                    activity.refreshCityPages();
                    activity.updateToolsBar(code, name);
                    if (loading) {
                        MessageUtils.showToast(activity, R.string.toast_updatedata_double);
                        break;
                    }
                    activity.loadCityWeather(code, name, activity);
                    break;
                }
                // Message 11 re-runs the background setup after settings; message 12 removes the
                // surface after the fade-in ends.
                case 11:
                    activity.setBackgroundAnimation();
                    break;
                case 12:
                    activity.closeSurfaceBgAnim();
                    break;
                // Message 13: when the surface stops, the static layer is shown with its image and
                // faded from 0.1 to full opacity over 3 s. Message 12 then removes the surface 100
                // ms after the fade ends.
                case 13: {
                    LinearLayout layout = activity.getBackgroundLayout();
                    boolean changing = activity.isBackgroundChanging();
                    if (layout != null && !changing) {
                        layout.setVisibility(View.VISIBLE);
                        activity.updateBackgroundImage();
                        AlphaAnimation animation = new AlphaAnimation(0.1F, 1.0F);
                        animation.setDuration(3000L);
                        layout.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation endedAnimation) {
                                activity.getUiHandler().removeMessages(12);
                                activity.getUiHandler().sendEmptyMessageDelayed(12, 100L);
                            }

                            @Override
                            public void onAnimationRepeat(Animation repeatedAnimation) {}

                            @Override
                            public void onAnimationStart(Animation startedAnimation) {}
                        });
                    }
                    break;
                }
                case 14:
                    activity.getCityPresenter().handleLocatedCity(activity.getCityPresenter().getLocatedCity());
                    break;
                // Message 20: an auto-located city from the broadcast replaces index 0 the same
                // way as message 10, but its weather is not loaded here; the drawer is rebuilt
                // afterwards.
                case 20: {
                    Bundle bundle = (Bundle) message.obj;
                    int cityId = bundle.getInt("cityid");
                    String cityName = bundle.getString("cityname");
                    String cityCode = bundle.getString("citycode");
                    ArrayList<Integer> idList = activity.getCityIds();
                    ArrayList<String> codeList = activity.getCityCodes();
                    ArrayList<String> nameList = activity.getCityNames();
                    activity.prefs.setCurrentCityCode(cityCode);
                    activity.prefs.setCurrentCityName(cityName);
                    if (codeList != null) {
                        if (codeList.size() > 0) {
                            WeatherData.removeCache(codeList.get(0), activity.getApplicationContext());
                            codeList.set(0, cityCode);
                        } else {
                            codeList.add(cityCode);
                        }
                    }
                    if (idList != null) {
                        if (idList.size() > 0) {
                            idList.set(0, cityId);
                        } else {
                            idList.add(Integer.valueOf(cityId));
                        }
                    }
                    if (nameList != null) {
                        if (nameList.size() > 0) {
                            nameList.set(0, cityName);
                        } else {
                            nameList.add(cityName);
                        }
                    }
                    activity.refreshCityPages();
                    activity.updateLocatAndBg(true);
                    activity.refreshDrawerList();
                    break;
                }
                // Message 21: the loaded city lists arrive. Views are built here only if onCreate
                // has not done so. Then the lists, drawer, pages and background are refreshed and
                // the current city's weather is loaded. isLoading is cleared even when obj is not
                // a Bundle.
                case 21:
                    if (message.obj instanceof Bundle) {
                        if (!activity.viewsInitialized) {
                            activity.initViews(null);
                            activity.setupCityList();
                            Logger.d(TAG, "loadData initViews");
                        }
                        activity.initCityListData((Bundle) message.obj);
                        activity.refreshDrawerList();
                        activity.refreshCityPages();
                        activity.updateLocatAndBg(true);
                        activity.loadCityWeather(activity.prefs.getCurrentCityCode(),
                                activity.prefs.getCurrentCityName(), activity.mContext);
                    }
                    activity.isLoading = false;
                    break;
                // Messages 100 and 101 forward location success or failure to the presenter, and
                // 201 confirms an update with a toast.
                case 100: {
                    Logger.d(TAG, "MESSAGE_GET_LOCATION_SUCCEED");
                    LocationContract.LocationPresenter presenter = activity.getLocationPresenter();
                    if (presenter != null) {
                        presenter.onLocationSucceeded();
                    }
                    break;
                }
                case 101: {
                    Logger.d(TAG, "MESSAGE_GET_LOCATION_FAILED");
                    LocationContract.LocationPresenter presenter = activity.getLocationPresenter();
                    if (presenter != null) {
                        presenter.onLocationFailed();
                    }
                    break;
                }
                case 201:
                    MessageUtils.showToast(activity, R.string.toast_update_success);
                    break;
                default:
                    break;
            }
        }
    }
}
