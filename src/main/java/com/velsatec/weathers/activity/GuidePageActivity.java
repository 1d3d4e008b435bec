/*
 * Guides a first-time user to a home city, either by locating the device or by letting them pick
 * one by hand. onCreate binds the views and builds a location presenter (started at once) and a
 * city-search presenter; onResume posts one delayed welcome message, after which GuideHandler
 * starts location if permission is already held. Results and presenter events come back through
 * GuideHandler on the main thread or through updateState, which records mState and lets
 * refreshViews show the matching layout. Confirming a city, or picking one in AddCityActivity,
 * writes it to CityPreferences, launches SplashActivity and finishes this screen. The two boolean
 * flags gate the welcome-to-location start and keep a single AddCityActivity launch pending.
 */
package com.velsatec.weathers.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsatec.weathers.R;
import com.velsatec.weathers.utils.helper.NotificationHelper;
import com.velsatec.weathers.utils.MessageUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Acts as the view for both the city-search and the location contracts, and handles its own
 * clicks.
 */
public class GuidePageActivity extends Activity implements View.OnClickListener,
        com.velsatec.weathers.mvp.search.CitySearchContract.View, com.velsatec.weathers.mvp.location.LocationContract.View {

    private TextView mWelcomeText;
    private TextView mDirectClickReason;
    private TextView mLocatAuthorityText;
    private FrameLayout mLocatLayout;
    private LinearLayout mLocatingLayout;
    private LinearLayout mLocatedLayout;
    private LinearLayout mDirectClickLayout;
    private TextView mLocatedCity;
    private TextView mConfirmButton;

    /**
     * Current screen state; it starts at STATE_ENTER and changes only through updateState.
     */
    private int mState = STATE_ENTER;

    /**
     * Built during field initialisation on the main thread, so its messages run there; the same
     * instance is given to the location presenter.
     */
    private final GuideHandler mHandler = new GuideHandler(this);
    private static final int MESSAGE_SHOW_WELCOME = 0;
    /**
     * Delay in milliseconds (3 seconds) between the first onResume and the location start attempt.
     */
    private static final long SHOW_WELCOME_DELAY = 3000L;
    /**
     * These two codes are handled by GuideHandler and forwarded to the location presenter's
     * onLocationSucceed and onLocationFailed.
     */
    private static final int MESSAGE_GET_LOCATION_SUCCEED = 100;
    private static final int MESSAGE_GET_LOCATION_FAILED = 101;
    private static final int MESSAGE_SEARCH_RESULTS = 1;
    private static final int MESSAGE_LOCATED = 2;

    /**
     * Codes 0 to 6 and 100 to 103 share one space; refreshViews maps each to a visibility layout,
     * and LOCAT_FAIL, LOCAT_ERROR and SEARCH_FAILED render the same way.
     */
    private static final int STATE_ENTER = 0;
    private static final int STATE_NO_PERMIS = 1;
    private static final int STATE_SELECT_NO_PERMIS = 2;
    private static final int STATE_HAS_PERMIS_NO_NET = 3;
    private static final int STATE_HAS_PERMIS_CLOSE_GPS = 4;
    private static final int STATE_HAS_PERMIS_START_LOCAT = 5;
    private static final int STATE_LOCAT_FAIL = 6;
    private static final int STATE_LOCAT_ERROR = 100;
    private static final int STATE_SEARCH_FINISHED = 101;
    private static final int STATE_LOCAT_SUCCEED = 103;
    private static final int STATE_SEARCH_FAILED = 102;

    private static final String TAG = "GuidePageActivity";
    /**
     * Request codes told apart in onActivityResult and onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_ADD_CITY_CLICK = 0;
    private static final int REQUEST_CODE_LOCATION_SETTINGS = 1;
    private static final int REQUEST_CODE_LOCATION_PERMISSION = 10;

    private Context mContext;
    /**
     * Set on the first onResume so the welcome message is posted only once per instance; it also
     * gates every call to startLocation and is cleared again on an empty permission result or in
     * onDestroy.
     */
    private boolean mMessageShowWelcome = false;
    private com.velsatec.weathers.utils.helper.PermissionUtils permissionUtils;
    private com.velsatec.weathers.mvp.location.LocationContract.Presenter mLocationPresenter;
    private com.velsatec.weathers.mvp.search.CitySearchContract.Presenter mCitySearchPresenter;

    /**
     * True while no AddCityActivity launch is pending; cleared on launch and set again only when
     * that screen returns without a result, so repeated taps open one screen.
     */
    private boolean mIsAddRJNREadyStart = true;

    /**
     * The argument is cast to BasePresenter, so any other type throws ClassCastException before
     * setPresenter can route it.
     */
    @Override
    public void bindPresenter(final Object presenter) {
        setPresenter((com.velsatec.weathers.mvp.BasePresenter) presenter);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        NotificationHelper.applyStatusBar(this, true, 0);
        NotificationHelper.applyNavigationBar(this, false);
        NotificationHelper.applyLightMode(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_layout);

        mContext = this;
        permissionUtils = new com.velsatec.weathers.utils.helper.PermissionUtils(this);
        // Views are bound before the presenters exist, because refreshViews dereferences these
        // fields whenever updateState runs.
        initViews(null);

        // The location presenter receives this view and the handler; start() runs right away,
        // while the search presenter is only constructed.
        mLocationPresenter = new com.velsatec.weathers.mvp.location.LocationPresenter(this, mHandler, this);
        mLocationPresenter.start();
        mCitySearchPresenter = new com.velsatec.weathers.mvp.search.CitySearchPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, so the flag keeps the 3-second message
        // from being queued again.
        if (!mMessageShowWelcome) {
            mMessageShowWelcome = true;
            mHandler.sendEmptyMessageDelayed(com.velsatec.weathers.activity.GuidePageActivity.MESSAGE_SHOW_WELCOME, SHOW_WELCOME_DELAY);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMessageShowWelcome = false;
        // Drops a welcome message still waiting in the queue, so the handler does not try to start
        // location for a destroyed screen.
        mHandler.removeMessages(com.velsatec.weathers.activity.GuidePageActivity.MESSAGE_SHOW_WELCOME);
        if (mLocationPresenter != null) {
            mLocationPresenter.destroy();
            mLocationPresenter = null;
        }

        if (mCitySearchPresenter != null) {
            mCitySearchPresenter.destroy();
            mCitySearchPresenter = null;
        }
        if (permissionUtils != null) {
            permissionUtils = null;
        }
    }

    /**
     * Location starts only when the location permissions are already granted and the welcome step
     * has passed; this method does not ask for permission itself.
     */
    private void startLocationIfPermitted() {
        if (permissionUtils.hasPermissions(com.velsatec.weathers.utils.helper.PermissionUtils.LOCATION_PERMISSIONS)) {
            if (mMessageShowWelcome) {
                mLocationPresenter.startLocation(permissionUtils);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults) {
        // Only request code 10 is handled. An empty grant array clears the welcome flag, which
        // blocks later startLocation calls until the next onResume posts again; any non-empty
        // result goes on to startLocation.
        if (requestCode == REQUEST_CODE_LOCATION_PERMISSION) {
            if (grantResults == null || grantResults.length == 0) {
                mMessageShowWelcome = false;
                return;
            }
            if (mMessageShowWelcome) {
                mLocationPresenter.startLocation(permissionUtils);
            }
        }
    }

    /**
     * Offers the system location settings. OK opens them with request code 1, and the return is
     * handled in onActivityResult. Cancel moves to STATE_HAS_PERMIS_CLOSE_GPS, which shows the
     * manual-pick layout and stops location.
     */
    private void showGpsDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.location_service_title)
                .setMessage(R.string.location_service_message)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int button) {
                                Log.d(TAG, "SHOW_GPS_OPEN_DIALOG==>PositiveButton click");
                                Intent intent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS);
                                dialog.dismiss();
                            }
                        }
                )
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int button) {
                                Log.d(TAG, "SHOW_GPS_OPEN_DIALOG==>NegativeButton click");
                                updateState(STATE_HAS_PERMIS_CLOSE_GPS);
                                dialog.dismiss();
                            }
                        }
                )
                .create();
        // AlertDialog creates its buttons on show(), so the dark-mode tint of the cancel button
        // has to come after this call.
        dialog.show();
        if (NotificationHelper.isDarkMode(this)) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(getColor(R.color.dark_cancel));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the AddCityActivity result; request code 1 is the return from system
        // location settings.
        switch (requestCode) {
            case REQUEST_CODE_ADD_CITY_CLICK:
                // A picked city arrives as three string extras, with RESULT_YAHOOCODE stored as
                // the city state. It is saved with mode 1, and the app restarts at SplashActivity
                // in a new task while this screen finishes.
                if (resultCode == RESULT_OK && data != null) {
                    String citycode = data.getStringExtra("RESULT_ACCUCODE");
                    String areaid = data.getStringExtra("RESULT_YAHOOCODE");
                    String name = data.getStringExtra("RESULT_NAME");
                    Log.d(TAG, "onActivityResul REQUEST_CODE_ADD_CITY_CLICK name--citycode:" + name + "--" + citycode);
                    com.velsatec.weathers.utils.prefs.CityPreferences.getInstance(mContext).setCityName(name);
                    com.velsatec.weathers.utils.prefs.CityPreferences.getInstance(mContext).setCityState(areaid);
                    com.velsatec.weathers.utils.prefs.CityPreferences.getInstance(mContext).setCityAccuCode(citycode);
                    com.velsatec.weathers.utils.prefs.CityPreferences.getInstance(mContext).setCityMode(1);
                    com.velsatec.weathers.utils.prefs.CityPreferences.getInstance(mContext).save();
                    Intent intent = new Intent(com.velsatec.weathers.activity.GuidePageActivity.this, com.velsatec.weathers.activity.SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    // A cancelled or empty result re-arms the guard so the user can open the city
                    // picker again.
                    mIsAddRJNREadyStart = true;
                    Log.d(TAG, "onActivityResul REQUEST_CODE_ADD_CITY_CLICK ==>RESULT_CANCELED");
                }
                break;
            case REQUEST_CODE_LOCATION_SETTINGS:
                // returning from the system location settings screen
                mLocationPresenter.onGpsSettingsResult(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            // Both the manual-pick row and the located-city row open the city picker, but only
            // while no earlier launch is pending.
            case R.id.guide_direct_click_layout:
            case R.id.guide_located_click_layout:
                if (mIsAddRJNREadyStart) {
                    mIsAddRJNREadyStart = false;
                    Intent intent = new Intent(mContext, com.velsatec.weathers.activity.AddCityActivity.class);
                    intent.putExtra("Activity", TAG);
                    startActivityForResult(intent, REQUEST_CODE_ADD_CITY_CLICK);
                }
                break;
            case R.id.guide_confirm:
                com.velsatec.weathers.bean.CityInfo city = mCitySearchPresenter.getSelectedCity();
                // With no selected city the confirm button behaves like the manual-pick rows and
                // opens AddCityActivity instead.
                boolean isCityNotInTable = (city == null);
                if (isCityNotInTable) {
                    if (mIsAddRJNREadyStart) {
                        mIsAddRJNREadyStart = false;
                        Intent intent = new Intent(mContext, com.velsatec.weathers.activity.AddCityActivity.class);
                        intent.putExtra("Activity", TAG);
                        startActivityForResult(intent, REQUEST_CODE_ADD_CITY_CLICK);
                    }
                    return;
                }

                long insertId = mCitySearchPresenter.saveCity(city, 1);
                // A negative id from saveCity means the database insert failed; the user gets a
                // toast and stays on this screen.
                if (insertId < 0) {
                    MessageUtils.showToast(
                            mContext,
                            R.string.toast_locate_db_fail);
                    return;
                }

                Intent result = new Intent();
                result.putExtra("RESULT_INSERTID", insertId);
                result.putExtra("RESULT_ACCUCODE", city.getAccuCode());
                result.putExtra("RESULT_YAHOOCODE", city.getState());
                result.putExtra("RESULT_NAME", city.getName());
                Log.d(TAG, "onClick guide_confirm name--citycode:" + city.getName() + "--" + city.getAccuCode());

                // These are the same preference writes as the AddCityActivity path in
                // onActivityResult, so a change to the stored fields must be made in both places.
                com.velsatec.weathers.utils.prefs.CityPreferences.getInstance(mContext).setCityName(city.getName());
                com.velsatec.weathers.utils.prefs.CityPreferences.getInstance(mContext).setCityState(city.getState());
                com.velsatec.weathers.utils.prefs.CityPreferences.getInstance(mContext).setCityAccuCode(city.getAccuCode());
                com.velsatec.weathers.utils.prefs.CityPreferences.getInstance(mContext).setCityMode(1);
                com.velsatec.weathers.utils.prefs.CityPreferences.getInstance(mContext).save();
                Intent intent = new Intent(com.velsatec.weathers.activity.GuidePageActivity.this, com.velsatec.weathers.activity.SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Looks up every view from guide_layout and registers this activity as the click listener for
     * the two city rows and the confirm button.
     */
    public void initViews(final View view) {
        mWelcomeText = findViewById(R.id.guide_welcome_text);
        mLocatLayout = findViewById(R.id.guide_locat_layout);
        mLocatedLayout = findViewById(R.id.guide_located_layout);
        mLocatingLayout = findViewById(R.id.guide_locating_layout);
        mDirectClickLayout = findViewById(R.id.guide_direct_click_layout);
        mDirectClickLayout.setOnClickListener(this);
        LinearLayout locatedClickLayout = findViewById(R.id.guide_located_click_layout);
        locatedClickLayout.setOnClickListener(this);
        mLocatedCity = findViewById(R.id.guide_located_city);
        mDirectClickReason = findViewById(R.id.guide_direct_click_reason);
        mLocatAuthorityText = findViewById(R.id.guide_locat_authority_text);
        mConfirmButton = findViewById(R.id.guide_confirm);
        mConfirmButton.setOnClickListener(this);
    }

    /**
     * refreshViews runs even when the state is unchanged, so repeating a state such as
     * STATE_LOCAT_SUCCEED re-reads the selected city and redraws.
     */
    @Override
    public void updateState(int state) {
        Log.d(TAG, "updateViewByState: state = " + state);
        if (mState != state) {
            mState = state;
        }
        refreshViews();
    }

    /**
     * Each case sets only the views it lists, and the rest keep their earlier visibility, so the
     * result depends on the prior state. For example, STATE_NO_PERMIS only shows the permission
     * text.
     */
    private void refreshViews() {
        switch (mState) {
            case STATE_ENTER:
                Log.d(TAG, "updateViewByState STATE_ENTER");
                mWelcomeText.setVisibility(View.VISIBLE);
                mConfirmButton.setVisibility(View.GONE);
                mLocatAuthorityText.setVisibility(View.VISIBLE);
                mLocatLayout.setVisibility(View.GONE);
                break;
            case STATE_NO_PERMIS:
                Log.d(TAG, "updateViewByState STATE_NO_PERMIS");
                mLocatAuthorityText.setVisibility(View.VISIBLE);
                break;
            case STATE_SELECT_NO_PERMIS:
                Log.d(TAG, "updateViewByState STATE_SELECT_NO_PERMIS");
                mWelcomeText.setVisibility(View.GONE);
                mLocatAuthorityText.setVisibility(View.GONE);
                mLocatLayout.setVisibility(View.VISIBLE);
                mLocatingLayout.setVisibility(View.GONE);
                mLocatedLayout.setVisibility(View.GONE);
                mDirectClickLayout.setVisibility(View.VISIBLE);
                mDirectClickReason.setText(R.string.guide_direct_select_city_reason_permis);
                break;
            case STATE_HAS_PERMIS_NO_NET:
                Log.d(TAG, "updateViewByState STATE_HAS_PERMIS_NO_NET");
                mWelcomeText.setVisibility(View.GONE);
                mLocatAuthorityText.setVisibility(View.GONE);
                mLocatLayout.setVisibility(View.VISIBLE);
                mLocatingLayout.setVisibility(View.GONE);
                mLocatedLayout.setVisibility(View.GONE);
                mDirectClickLayout.setVisibility(View.VISIBLE);
                mDirectClickReason.setText(R.string.guide_direct_select_city_reason_network);
                break;
            case STATE_HAS_PERMIS_CLOSE_GPS:
                Log.d(TAG, "updateViewByState STATE_HAS_PERMIS_CLOSE_GPS");
                mWelcomeText.setVisibility(View.GONE);
                mLocatAuthorityText.setVisibility(View.GONE);
                mLocatLayout.setVisibility(View.VISIBLE);
                mLocatingLayout.setVisibility(View.GONE);
                mLocatedLayout.setVisibility(View.GONE);
                mDirectClickLayout.setVisibility(View.VISIBLE);
                mDirectClickReason.setText(R.string.guide_direct_select_city_reason_gps);
                // Rendering this state also stops location, so each updateState with it repeats
                // the stop.
                mLocationPresenter.stopLocation();
                break;
            case STATE_HAS_PERMIS_START_LOCAT:
                Log.d(TAG, "updateViewByState STATE_HAS_PERMIS_START_LOCAT");
                mConfirmButton.setVisibility(View.VISIBLE);
                mWelcomeText.setVisibility(View.GONE);
                mLocatAuthorityText.setVisibility(View.GONE);
                mLocatLayout.setVisibility(View.VISIBLE);
                mLocatingLayout.setVisibility(View.VISIBLE);
                mLocatedLayout.setVisibility(View.GONE);
                mDirectClickLayout.setVisibility(View.GONE);
                break;
            case STATE_LOCAT_FAIL:
            case STATE_LOCAT_ERROR:
            case STATE_SEARCH_FAILED:
                Log.d(TAG, "updateViewByState STATE_LOCAT_FAIL");
                mLocatingLayout.setVisibility(View.GONE);
                mDirectClickLayout.setVisibility(View.VISIBLE);
                mDirectClickReason.setText(R.string.guide_direct_select_city_reason_fail);
                mConfirmButton.setVisibility(View.VISIBLE);
                break;
            // showSearchResult can call updateState again, with STATE_LOCAT_SUCCEED or
            // STATE_SEARCH_FAILED, so this case re-enters refreshViews.
            case STATE_SEARCH_FINISHED:
                mLocatingLayout.setVisibility(View.GONE);
                showSearchResult();
                break;
            case STATE_LOCAT_SUCCEED:
                Log.d(TAG, "updateViewByState STATE_LOCAT_SUCCESS");
                com.velsatec.weathers.bean.CityInfo cityInfo = mCitySearchPresenter.getSelectedCity();
                mLocatingLayout.setVisibility(View.GONE);
                // A null selected city, for example after an empty accu code, falls back to the
                // manual-pick prompt with the confirm button hidden.
                if (cityInfo == null) {
                    mConfirmButton.setVisibility(View.GONE);
                    mDirectClickLayout.setVisibility(View.VISIBLE);
                    mDirectClickReason.setText(R.string.guide_direct_select_city_reason_fail);
                    break;
                }
                mLocatedLayout.setVisibility(View.VISIBLE);
                mLocatedCity.setText(cityInfo.getName());
                // Confirm is offered only for a city with a non-empty accu code, the key the
                // confirm path saves.
                if (!TextUtils.isEmpty(cityInfo.getAccuCode())) {
                    mConfirmButton.setVisibility(View.VISIBLE);
                } else {
                    mConfirmButton.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Takes only the first search result and matches it against the local city table by accu code.
     * A new city is inserted and then selected; a known city is selected from its stored row. An
     * empty or null list moves to STATE_SEARCH_FAILED. Any exception shows a toast and finishes
     * the activity.
     */
    private void showSearchResult() {
        // The cast requires the bound search presenter to be the concrete CitySearchPresenter,
        // since getSearchResults and setSelectedCity are called on that class.
        com.velsatec.weathers.mvp.search.CitySearchPresenter presenter =
                (com.velsatec.weathers.mvp.search.CitySearchPresenter) getCitySearchPresenter();
        List<com.velsatec.weathers.bean.CityInfo> cityList = presenter.getSearchResults();

        if (cityList != null && cityList.size() > 0) {
            com.velsatec.weathers.bean.CityInfo cityInfo = cityList.get(0);
            String name = cityInfo.getName();
            String areaId = cityInfo.getState();
            String accuCode = cityInfo.getAccuCode();

            try {
                com.velsatec.weathers.db.CityDbManager.getInstance(mContext).open();

                Cursor cursor = com.velsatec.weathers.db.CityDbManager.getInstance(mContext).queryCities(
                        "cityaccucode=?",
                        new String[]{accuCode});
                Log.d(TAG, "showSearchResult cursor is null:" + (cursor == null));
                // A null cursor is treated the same as no matching row.
                if (cursor == null || cursor.getCount() < 1) {
                    final ContentValues values = new ContentValues();
                    values.put("cityname", name);
                    values.put("state", areaId);
                    values.put("cityaccucode", accuCode);

                    Log.d(TAG, "showSearchResult insertCity");
                    com.velsatec.weathers.db.CityDbManager.getInstance(mContext).insertCity(values);

                    // Exceptions from updateState are caught here so they do not reach the outer
                    // catch, which would finish the activity.
                    try {
                        if (TextUtils.isEmpty(accuCode)) {
                            presenter.setSelectedCity(null);
                        } else {
                            presenter.setSelectedCity(new com.velsatec.weathers.bean.CityInfo(name, areaId, accuCode));
                        }
                        updateState(STATE_LOCAT_SUCCEED);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (cursor.getCount() > 0) {
                        Log.d(TAG, "showSearchResult city is already in the table");
                        cursor.moveToFirst();
                        // Columns 1, 2 and 3 of the first row are read as name, state and accu
                        // code, the same order as the CityInfo constructor at the insert path; an
                        // empty stored code leaves no selection.
                        if (TextUtils.isEmpty(cursor.getString(3))) {
                            presenter.setSelectedCity(null);
                        } else {
                            presenter.setSelectedCity(
                                    new com.velsatec.weathers.bean.CityInfo(cursor.getString(1), cursor.getString(2), cursor.getString(3)));
                        }
                        updateState(STATE_LOCAT_SUCCEED);
                    }
                }

                if (cursor != null) {
                    cursor.close();
                }
                com.velsatec.weathers.db.CityDbManager.getInstance(mContext).close();
                Log.d(TAG, "cursor close");

            } catch (Exception e) {
                e.printStackTrace();
                MessageUtils.showToast(
                        GuidePageActivity.this,
                        R.string.toast_locate_db_fail);
                GuidePageActivity.this.finish();
            }
        } else {
            updateState(STATE_SEARCH_FAILED);
        }
    }

    /**
     * The presenter's dialog-dismissed callback leads straight to the location-services dialog.
     */
    @Override
    public void onGpsDialogDismissed(int dialogId) {
        showGpsDialog();
    }

    /**
     * The located city is handed to the search presenter, whose results come back through
     * onSearchResults.
     */
    @Override
    public void onCityChosen(com.velsatec.weathers.bean.CityInfo cityInfo) {
        mCitySearchPresenter.searchCity(cityInfo);
    }

    public void setPresenter(com.velsatec.weathers.mvp.BasePresenter presenter) {
        if (presenter instanceof com.velsatec.weathers.mvp.search.CitySearchContract.Presenter) {
            Log.d(TAG, "setPresenter: CitySearchContract.Presenter");
            mCitySearchPresenter = (com.velsatec.weathers.mvp.search.CitySearchContract.Presenter) presenter;
        } else if (presenter instanceof com.velsatec.weathers.mvp.location.LocationContract.Presenter) {
            Log.d(TAG, "setPresenter: LocationContract.Presenter");
            mLocationPresenter = (com.velsatec.weathers.mvp.location.LocationContract.Presenter) presenter;
        }
    }

    /**
     * The message carries no payload; the handler only clears the presenter's searching flag, and
     * the list is read back from the presenter later in showSearchResult.
     */
    @Override
    public void onSearchResults(List<com.velsatec.weathers.bean.CityInfo> cityList) {
        Message msg = mHandler.obtainMessage(MESSAGE_SEARCH_RESULTS);
        mHandler.sendMessage(msg);
    }

    /**
     * Posting moves the work to the main thread, where the handler passes the presenter's current
     * selected city to updateCity rather than this argument.
     */
    @Override
    public void onLocated(com.velsatec.weathers.bean.CityInfo cityInfo) {
        Message msg = mHandler.obtainMessage(MESSAGE_LOCATED);
        mHandler.sendMessage(msg);
    }

    /**
     * Getters used by GuideHandler; both return null after onDestroy, which is why the handler
     * checks them.
     */
    public com.velsatec.weathers.mvp.location.LocationContract.Presenter getLocationPresenter() {
        return mLocationPresenter;
    }

    public com.velsatec.weathers.mvp.search.CitySearchContract.Presenter getCitySearchPresenter() {
        return mCitySearchPresenter;
    }

    /**
     * Static with a weak reference, so delayed messages do not keep the activity alive; a message
     * that arrives after the activity has been collected is dropped.
     */
    private static class GuideHandler extends Handler {
        GuideHandler(com.velsatec.weathers.activity.GuidePageActivity activity) {
            mActivityRef = new WeakReference<>(activity);
        }

        WeakReference<com.velsatec.weathers.activity.GuidePageActivity> mActivityRef;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            com.velsatec.weathers.activity.GuidePageActivity activity = mActivityRef.get();

            if (activity != null) {
                switch (msg.what) {
                    case com.velsatec.weathers.activity.GuidePageActivity.MESSAGE_SHOW_WELCOME:
                        try {
                            // An IllegalArgumentException from the location start is only logged,
                            // and the screen stays in its current state.
                            activity.startLocationIfPermitted();
                        } catch (IllegalArgumentException e) {
                            Log.d(TAG, "handleMessage MESSAGE_SHOW_WELCOME exception:" + e.toString());
                        }
                        break;
                    case MESSAGE_SEARCH_RESULTS:
                        if (activity.getCitySearchPresenter() != null) {
                            // The concrete-class cast is needed for setSearching, which is called
                            // on CitySearchPresenter itself rather than through the contract.
                            com.velsatec.weathers.mvp.search.CitySearchPresenter presenter =
                                    (com.velsatec.weathers.mvp.search.CitySearchPresenter) activity.getCitySearchPresenter();
                            presenter.setSearching(false);
                        }
                        break;
                    case MESSAGE_LOCATED:
                        if (activity.getCitySearchPresenter() != null) {
                            com.velsatec.weathers.mvp.search.CitySearchContract.Presenter presenter = activity.getCitySearchPresenter();
                            presenter.updateCity(presenter.getSelectedCity());
                        }
                        break;
                    case com.velsatec.weathers.activity.GuidePageActivity.MESSAGE_GET_LOCATION_SUCCEED:
                        Log.d(TAG, "handler MESSAGE_GET_LOCATION_SUCCEED");
                        if (activity.getLocationPresenter() != null) {
                            activity.getLocationPresenter().onLocationSucceed();
                        }
                        break;
                    case com.velsatec.weathers.activity.GuidePageActivity.MESSAGE_GET_LOCATION_FAILED:
                        Log.d(TAG, "handler MESSAGE_GET_LOCATION_FAILED");
                        if (activity.getLocationPresenter() != null) {
                            activity.getLocationPresenter().onLocationFailed();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
