/*
 * Lets the user pick a city from a local city database, or search for one online, and add it,
 * returning the new entry to the caller as an activity result. On create, a background
 * HandlerThread is started and sent message 6, which opens the database, queries cities by name
 * prefix and hands an adapter back to the main-thread handler. Typing in the search field
 * re-queries the database on the main thread with a substring match and swaps the adapter's
 * cursor. Choosing a city runs the insert through the presenter on a pooled thread. The
 * main-thread handler's message codes 0 to 5 carry the outcome back, to toast, finish, or attach
 * the list.
 */
package com.velsatec.weathers.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsatec.weathers.R;
import com.velsatec.weathers.adapter.CityListAdapter;
import com.velsatec.weathers.adapter.OnCityListActionListener;
import com.velsatec.weathers.model.City;
import com.velsatec.weathers.db.CityDatabase;
import com.velsatec.weathers.presenter.BasePresenter;
import com.velsatec.weathers.presenter.search.CityPresenterImpl;
import com.velsatec.weathers.presenter.search.CitySearchContract;
import com.velsatec.weathers.util.concurrent.ExecutorUtils;
import com.velsatec.weathers.util.Logger;
import com.velsatec.weathers.util.MessageUtils;
import com.velsatec.weathers.util.systembar.NotificationHelper;
import com.velsatec.weathers.util.prefs.WeatherPrefs;
import com.velsatec.weathers.util.network.NetworkUtils;
import com.velsatec.weathers.view.BladeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AddCityActivity extends Activity implements
        View.OnClickListener, AbsListView.OnScrollListener, CitySearchContract.CitySearchView {
    private static final String TAG = AddCityActivity.class
            .getSimpleName();

    /**
     * The toolbar and search box are moved by margin changes in expandSearch and collapseSearch,
     * animated by a ChangeBounds transition over addCityLayout.
     */
    private FrameLayout toolsBar;
    private RelativeLayout searchBox;

    private ImageView backImage;

    private EditText searchEditText;
    private ImageView searchClearImage;
    private RelativeLayout addCityLayout;
    private RelativeLayout searchTextLayout;

    private ListView cityListView;
    private BladeView bladeView;

    /**
     * Worker thread and its handler that run the initial database query, so opening the database
     * stays off the main thread.
     */
    private HandlerThread dataQueryThread;
    private Handler dataQueryHandler;

    private CityListAdapter cityListAdapter;
    /**
     * Last scroll state reported by the list view; onScroll reads it to ignore scroll callbacks
     * while the list is idle.
     */
    private int scrollState;

    private ChangeBounds searchAnimBounds = new ChangeBounds();

    /**
     * Start margin that centres the hint and icon in the collapsed search box; computed once in
     * setupSearchBox and restored on collapse.
     */
    private int searchSpaceWidth;
    private int titleHeight;
    private int searchBoxMarginStart;
    private int addCityIconBackWidth;
    /**
     * True while the search box is expanded over the title; it decides whether back collapses the
     * search or leaves the screen.
     */
    private boolean searchExpanded;

    /**
     * Cursor owned by this activity: it is replaced on every refresh after the old one is closed,
     * and closed in onDestroy.
     */
    private Cursor cityCursor = null;

    /**
     * Trimmed text of the search field, kept in step by SearchTextWatcher; the database queries
     * and the online search read this value rather than the field.
     */
    private String searchKeyword = "";

    private CitySearchContract.CityPresenter presenter;

    private Dialog progressDialog;

    /**
     * Accu codes already sent for insertion during this screen's life, so repeated taps on the
     * same city only produce the duplicate toast.
     */
    private List<String> addedAccuCodes = new ArrayList<>();
    /**
     * Elapsed-realtime timestamp of the last duplicate toast, used to throttle it; starting at 0
     * lets the first toast through.
     */
    private long lastDuplicateToastTime = 0;

    /**
     * A single runnable instance is reused for every insert; its running flag is the guard against
     * starting a second insert.
     */
    private InsertCityRunnable insertCityRunnable = new InsertCityRunnable();

    @Override
    public void bindPresenter(Object presentation) {
        // The cast throws ClassCastException for anything that is not a BasePresenter;
        // setPresenter then ignores presenters of the wrong contract.
        setPresenter((BasePresenter) presentation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Not allowed while a monkey test is running
        if (ActivityManager.isUserAMonkey()) {
            // finish() only schedules the close, so the setup below still runs for this launch.
            finish();
        }
        // Configure the system bars before the content view is set
        NotificationHelper.setupStatusBar(this, true, 0);
        NotificationHelper.setupNavigationBar(this, true);
        NotificationHelper.applySystemBarColor(this, NotificationHelper.getSystemBarColor(this));
        // The system bar calls come before super.onCreate and setContentView, so the bar styling
        // is in place before any content is laid out.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.city_search_first_add_city);

        initResources();

        // The query thread must exist before initViews, because initViews posts message 6 to its
        // handler to load the city list.
        startQueryThread();

        initViews(null);
        // The session state is reset here so every launch starts with no remembered duplicates and
        // no toast throttle.
        addedAccuCodes.clear();
        lastDuplicateToastTime = 0;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag lets a fresh insertion start if the same runnable instance were used
        // again.
        insertCityRunnable.reset();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        if (searchEditText != null) {
            searchEditText.setOnFocusChangeListener(null);
        }
        addedAccuCodes.clear();

        // release thread resource
        if (dataQueryHandler != null
                && dataQueryHandler
                .hasMessages(6)) {
            dataQueryHandler.removeMessages(6);
        }
        if (dataQueryThread != null && dataQueryThread.isAlive()) {
            // quit() drops any pending work and stops the looper, ending the worker thread.
            dataQueryThread.quit();
        }

        // remove message
        if (mHandler != null) {
            // A null token removes every pending message and runnable, including the
            // adapter-building runnable posted by initCityList.
            mHandler.removeCallbacksAndMessages(null);
        }

        // close cursor release resource
        if (cityCursor != null) {
            cityCursor.close();
        }
        Logger.d(TAG,"onDestroy close db; mCursor = " + cityCursor);
        // The shared database instance is closed after the cursor, so no open cursor is left on a
        // closed database.
        CityDatabase.getInstance(
                getApplicationContext()).close();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backimg:
                Logger.d(TAG, "click mBackImg to finish!");
                onBackPressed();
                break;
            case R.id.search_box:
                // Focusing the field also fires the focus listener, which posts
                // expandSearchRunnable.
                searchEditText.requestFocus();
                showKeyboard(searchEditText);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (searchExpanded) {
            // While the search is expanded, back collapses it and does not leave the screen.
            scheduleCollapse();
        } else {
            super.onBackPressed();
        }
    }

    private void scheduleCollapse() {
        if (searchEditText != null) {
            // The keyboard is hidden first and the collapse runs 30 ms later; any earlier pending
            // collapse is removed so only one is queued.
            hideKeyboard(searchEditText.getWindowToken());
            searchEditText.removeCallbacks(collapseSearchRunnable);
            searchEditText.postDelayed(
                    collapseSearchRunnable,
                    30);
        }
    }

    private void insertCity(String accucode, String yahoocode,
                            String cityname) {
        // Nine saved cities is the cap: at count 9 or above the screen shows a toast and closes
        // without inserting.
        if (9 <= WeatherPrefs
                .getInstance(
                        getApplicationContext()).getCityCount()) {
            MessageUtils.showToast(getApplicationContext(), R.string.city_add_too_much);
            finish();
            return;
        }

        // skip cities already added in this session
        if (addedAccuCodes.size() > 0) {
            if (addedAccuCodes.contains(accucode)) {
                showDuplicateToast();
                return;
            }
        }

        // The running flag is set inside run(), and after a successful insert it stays true, so
        // later taps are logged and ignored until the activity finishes.
        if (!insertCityRunnable.isRunning()) {
            Logger.d(TAG,
                    "sendInfoBack add  accucode = " + accucode
                            + " ; ");
            City city = new City(cityname, yahoocode, accucode);
            insertCityRunnable.setCityInfo(city);
            // The insert runs on a pooled thread; its result comes back to the main thread as
            // message 2 or 3 through mHandler.
            ExecutorUtils.newCachedThreadPool().execute(
                    insertCityRunnable);
            // The code is recorded as soon as the insert is submitted, before its outcome is
            // known.
            addedAccuCodes.add(accucode);
        } else {
            Logger.d(TAG,
                    "sendInfoBack mInsertRunnable isRunning ");
        }
    }

    // 1 when launched from the guide page, otherwise 0
    private int getLaunchSource() {

        int source = 0;
        Intent intent = getIntent();
        if (intent != null) {
            String sourceActivity = intent.getStringExtra("Activity");
            if (sourceActivity != null) {
                if ("GuidePageActivity".equals(sourceActivity)) {
                    source = 1;
                }
            }
        }
        return source;
    }

    /**
     * Runs one city insertion off the main thread and turns the presenter's return code into a
     * handler message.
     */
    class InsertCityRunnable implements Runnable {
        private boolean running;

        private City cityInfo;

        public boolean isRunning() {
            return running;
        }

        public void reset() {
            running = false;
        }

        public void setCityInfo(City cityInfo) {
            this.cityInfo = cityInfo;
        }

        @Override
        public void run() {
            Logger.d(TAG, "InsertCityDBRunnable run start");
            // The flag goes up only when the pool actually starts the task; it comes down again
            // only on the duplicate and failure branches.
            running = true;
            if (cityInfo != null) {
                // The presenter returns the new row id, or one of the sentinel codes -10, -20 or
                // -1 handled below.
                long insertId = presenter.addCity(cityInfo,
                        getLaunchSource());
                Message msg = null;
                if (insertId == -10L) {
                    // Duplicated insertion;
                    showDuplicateToast();
                    running = false;
                } else if (insertId == -20L
                        || insertId == -1L) {
                    // Limit reached or insert failed;
                    msg = mHandler
                            .obtainMessage(3);
                    running = false;
                } else {
                    msg = mHandler
                            .obtainMessage(2);
                    // The result intent carries the new id and city fields; RESULT_YAHOOCODE is
                    // filled from the city's state value, the field City's constructor received as
                    // yahoocode.
                    Intent intent = new Intent();
                    intent.putExtra("RESULT_INSERTID",
                            insertId);
                    intent.putExtra("RESULT_ACCUCODE",
                            cityInfo.getAccuCode());
                    intent.putExtra("RESULT_YAHOOCODE",
                            cityInfo.getState());
                    intent.putExtra("RESULT_NAME",
                            cityInfo.getCityName());
                    Logger.d(TAG, "sendInfoBack name = "
                            + cityInfo.getCityName() + " ; accucode="
                            + cityInfo.getAccuCode());
                    msg.obj = intent;
                }
                // msg stays null on the duplicate branch, where the toast is the only feedback.
                if (msg != null) {
                    mHandler.sendMessage(msg);
                }
            }
            Logger.d(TAG, "InsertCityDBRunnable run end");
        }
    };

    /**
     * Re-runs the name query with the current keyword and swaps the adapter onto the new cursor;
     * it runs on the main thread.
     */
    private void refreshCityList() {
        if (cityListAdapter == null) {
            Log.e(TAG, "updateListView() adapter is null !");
            return;
        }
        try {
            if (cityCursor != null) {
                Logger.d(TAG,"updateListView close cursor");
                // The previous cursor is closed before being replaced, since the adapter is
                // switched to the new one right after.
                cityCursor.close();
            }
            String where = "cityname like ? ";
            // Substring match: a keyword " lon " becomes "%lon%", matching any name containing
            // "lon"; an empty keyword gives "%%", which matches every name.
            String[] selectionArgs = new String[]{"%" + searchKeyword.trim() + "%"};
            cityCursor = CityDatabase
                    .getInstance(
                            getApplicationContext()).queryCities(
                            where, selectionArgs);

            cityListAdapter.setCursor(cityCursor);
            cityListAdapter.refresh();
            // The letter index is hidden when no city matches, so it never points into an empty
            // list.
            if(cityListAdapter.getCount() > 0){
                bladeView.setVisibility(View.VISIBLE);
            }else{
                bladeView.setVisibility(View.INVISIBLE);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is read from the field and trimmed, so spaces alone count as empty.
            String filter = searchEditText.getText().toString().trim();
            if (TextUtils.isEmpty(filter)) {
                searchClearImage.setVisibility(View.INVISIBLE);
                cityListView.clearTextFilter();
                // With no filter the letter index goes back to its first entry.
                bladeView.setScrollItem(0);
            } else {
                searchClearImage.setVisibility(View.VISIBLE);
                cityListView.setFilterText(filter);
            }
            // searchKeyword is updated before refreshCityList, which builds its query from it.
            searchKeyword = filter;
            refreshCityList();
        }
    };

    private Dialog getProgressDialog() {
        // The dialog is created on first use and reused for later searches.
        if (progressDialog == null) {
            progressDialog = MessageUtils.createProgressDialog(
                    AddCityActivity.this,
                    R.string.progress_search_city, null);
        }
        return progressDialog;
    }

    private void searchCity(String filter) {
        // The dialog stays up until the presenter reports back through onCityListLoaded, which
        // sends message 0.
        getProgressDialog().show();
        presenter.searchCity(filter);
    }

    private void stopSearch() {
        presenter.setSearching(false);
    }

    /**
     * Created during construction on the main thread, so every message it receives, including
     * those sent from the worker and pooled threads, is handled on the main looper.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // search finished
                    getProgressDialog().cancel();
                    stopSearch();
                    break;
                case 1:
                    // city already added
                    MessageUtils.showToast(
                            getApplicationContext(),
                            R.string.toast_addcity_duplicate);
                    break;
                case 2:
                    // city inserted, return it to the caller
                    Intent result = (Intent) msg.obj;
                    setResult(Activity.RESULT_OK, result);
                    finish();
                    break;
                case 3:
                    // too many cities or insert failed
                    MessageUtils.showToast(
                            getApplicationContext(),
                            R.string.city_add_too_much);
                    finish();
                    break;
                case 4:
                    // database could not be opened
                    MessageUtils.showToast(
                            getApplicationContext(),
                            R.string.failedget);
                    finish();
                    break;
                case 5:
                    // city list ready
                    setupListView();
                    break;
                default:
                    // Unknown codes return false so the handler's own handleMessage still gets
                    // them.
                    return false;
            }
            return true;
        }
    });

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Scroll state 0 is idle; the index only tracks the list while the user scrolls or flings
        // it.
        if (scrollState <= 0)
            return;
        if (bladeView == null || cityListAdapter == null)
            return;
        int pos = cityListAdapter
                .getSectionForPosition(firstVisibleItem);
        Logger.d(TAG,"onScoll01 pos:" + pos);
        if (pos > -1) {
            bladeView.setScrollItem(pos);
        }
    }

    /**
     * Jumps the list to the first city under the letter touched on the index.
     */
    private BladeView.OnLetterChangedListener bladeLetterListener = new BladeView.OnLetterChangedListener() {
        @Override
        public void onLetterChanged(String item) {
            if (cityListAdapter != null) {
                int pos = cityListAdapter.getPositionForLetter(item);
                int childPos = 0;
                if (pos > -1) {
                    // Header views come before adapter rows, so their count is added; for a letter
                    // at adapter position 12 and one header the list selects child 13, placed 40
                    // pixels below the top.
                    childPos = pos + cityListView.getHeaderViewsCount();
                    cityListView.setSelectionFromTop(childPos,
                            40);
                }
                Logger.d(TAG,
                        "onScoll item = " + item + " ; pos = "
                                + pos + " ; adjPosition = " + childPos);
            }
        }
    };

    class SearchActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView view, int actionId,
                                      KeyEvent event) {
            // Only the IME search or done actions, or an Enter key-down, start a search; anything
            // else returns false so the editor handles it normally.
            if (actionId != EditorInfo.IME_ACTION_SEARCH
                    && actionId != EditorInfo.IME_ACTION_DONE
                    && (event == null
                    || event.getKeyCode() != KeyEvent.KEYCODE_ENTER || event
                    .getAction() != KeyEvent.ACTION_DOWN)) {
                return false;
            }
            // An empty keyword, or one equal to "burma" in any case, shows the no-input alert
            // instead of searching.
            if ("".equals(searchKeyword)
                    || searchKeyword.toLowerCase().equals("burma")) {
                MessageUtils
                        .createAlertDialog(
                                AddCityActivity.this,
                                getString(R.string.alert_dialog_city_noinput),
                                android.R.string.ok).show();

            } else {
                // The online search is only started when the network is available; otherwise a
                // toast is shown and the dialog never opens.
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    searchCity(searchKeyword);
                } else {
                    MessageUtils
                            .showToast(getApplicationContext(),
                                    R.string.chinanet_failed);
                }
            }
            // The keyboard is hidden and the action consumed on every path that gets this far.
            hideKeyboard(view.getWindowToken());
            return true;
        }
    };

    @Override
    public void onCityListLoaded(List<City> cityList) {
        // The loaded list is not used here; message 0 only closes the progress dialog and ends the
        // presenter's searching state.
        mHandler.obtainMessage(0)
                .sendToTarget();
    }

    @Override
    public void onCityChosen(City city) {
        // A chosen city goes through the same cap and duplicate checks as a tap in the local list.
        if (city != null) {
            insertCity(city.getAccuCode(),
                    city.getState(), city.getCityName());
        }
    }

    @Override
    public void onSearchError(int error) {
        // Only error 100 produces a toast; other codes are ignored here.
        if (error == 100) {
            MessageUtils
                    .showToast(getApplicationContext(),
                            R.string.alert_dialog_city_not_found);
        }
    }

    public void setPresenter(BasePresenter presenter) {
        // A presenter of another contract is ignored, leaving the current one in place.
        if (presenter instanceof CitySearchContract.CityPresenter) {
            this.presenter = (CitySearchContract.CityPresenter) presenter;
        }
    }

    public void initViews(View root) {

        toolsBar = (FrameLayout) findViewById(R.id.tools_bar);
        searchBox = (RelativeLayout) findViewById(R.id.search_box);

        backImage = (ImageView) findViewById(R.id.backimg);
        searchEditText = (EditText) findViewById(R.id.search_text);

        searchClearImage = (ImageView) findViewById(R.id.search_clear);
        cityListView = (ListView) findViewById(R.id.city_listview);
        bladeView = (BladeView) findViewById(R.id.blade);
        // The index listener is set before the adapter exists; bladeLetterListener checks for a
        // null adapter.
        bladeView.setOnScollLister(bladeLetterListener);
        addCityLayout = (RelativeLayout) findViewById(R.id.add_city_layout);
        searchTextLayout = (RelativeLayout) findViewById(R.id.search_text_layout);

        findViewById(R.id.search_box).setOnClickListener(this);
        // The leading space in the hint is included in the width that setupSearchBox measures.
        searchEditText.setHint(" " + getString(R.string.search_text_hint));

        setupBackButton();
        setupSearchBox();

        // Message 6 starts the database load on the worker thread; without it the list never gets
        // an adapter.
        if (dataQueryHandler != null) {
            dataQueryHandler
                    .sendEmptyMessage(6);
        }
    }

    private void initResources() {
        // The presenter is created here, before any view or thread setup, so callbacks wired later
        // always find one.
        presenter = new CityPresenterImpl(this, this);
        // These pixel sizes feed the margin changes in expandSearch and collapseSearch.
        addCityIconBackWidth = getResources()
                .getDimensionPixelOffset(
                        R.dimen.add_city_icon_back_width);
        titleHeight = getResources().getDimensionPixelOffset(
                R.dimen.add_city_title_height);

        searchBoxMarginStart = getResources()
                .getDimensionPixelOffset(
                        R.dimen.search_box_margin_start);

        searchAnimBounds
                .setDuration(getResources()
                        .getInteger(
                                R.integer.search_anim_duration));
    }

    private void setupBackButton() {
        // For right-to-left locales the back arrow bitmap is rotated 180 degrees so it points the
        // other way; the cast assumes the image holds a BitmapDrawable.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) != View.LAYOUT_DIRECTION_LTR) {
            Logger.d(TAG, "layout rtl");
            final Bitmap backBitmap = ((BitmapDrawable) backImage
                    .getDrawable()).getBitmap();
            final Matrix m = new Matrix();
            m.setRotate(180);
            final Bitmap rotatedBB = Bitmap.createBitmap(backBitmap, 0, 0,
                    backBitmap.getWidth(), backBitmap.getHeight(), m, true);
            final Drawable ratatedDr = new BitmapDrawable(getResources(), rotatedBB);
            backImage.setImageDrawable(ratatedDr);
        }
        backImage.setOnClickListener(this);
    }

    private void setupSearchBox() {
        // Width of the leading compound drawable, or 0 when the field has none.
        int width = 0;
        Drawable[] drawables = searchEditText
                .getCompoundDrawablesRelative();
        if (drawables != null && drawables.length > 0
                && drawables[0] != null) {
            width = drawables[0].getIntrinsicWidth();
        }

        // Total width of hint text, leading icon and the padding between them.
        float iconLen = searchEditText.getPaint().measureText(searchEditText.getHint().toString())
                + width + searchEditText.getCompoundDrawablePadding();

        // Half the leftover screen width: with a 1080 pixel screen, a 300 pixel hint and icon and
        // a 24 pixel margin this gives (1080 - 300 - 72) / 2 = 354.
        searchSpaceWidth = (int) ((getResources().getDisplayMetrics().widthPixels - iconLen - searchBoxMarginStart * 3) / 2.0f);
        Logger.d(TAG,"mSeachSpaceWidth = " + searchSpaceWidth);
        ((RelativeLayout.LayoutParams) searchTextLayout.getLayoutParams()).setMarginStart(searchSpaceWidth);
        searchEditText.addTextChangedListener(new SearchTextWatcher());
        searchEditText
                .setOnFocusChangeListener(new View.OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        Logger.d(TAG,
                                "onFocusChange hasFocus = " + hasFocus);
                        // Expansion is posted rather than run inline, and any pending copy is
                        // removed first, so repeated focus changes queue only one expansion.
                        if (hasFocus && !searchExpanded) {
                            searchEditText
                                    .removeCallbacks(expandSearchRunnable);
                            searchEditText.post(
                                    expandSearchRunnable);
                        }
                    }

                });
        searchEditText.setOnEditorActionListener(new SearchActionListener());

        searchClearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text goes through SearchTextWatcher, which hides this button and
                // re-queries the full list.
                searchEditText.setText("");
            }
        });
    }

    /**
     * Runs on DataQueryThread: it opens the database and runs a prefix query there. The adapter is
     * built and the list view attached on the main thread, before message 5. On SQLiteException
     * the cursor stays null, the adapter is still built, and message 4 closes the screen.
     */
    private void initCityList() {
        Logger.d(TAG,"initCityList");
        try {
            CityDatabase db = CityDatabase.getInstance(
                    getApplicationContext());
            db.openDatabase();
            String where = "cityname like ? ";
            // Prefix match, unlike the substring match in refreshCityList: an empty keyword gives
            // "%", matching every name.
            String[] selectionArgs = new String[]{searchKeyword.trim() + "%"};
            cityCursor = CityDatabase.getInstance(
                    getApplicationContext()).queryCities(
                    where, selectionArgs);
        } catch (SQLiteException e) {
            mHandler.sendMessage(mHandler
                    .obtainMessage(4));
            Log.e(TAG, "initCityList error=" + e.toString());
        }
        // The adapter is built on the main thread through the same handler; posting it ahead of
        // message 5 keeps it in front of setupListView in the queue.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
        cityListAdapter = new CityListAdapter(AddCityActivity.this, cityCursor);
        cityListAdapter.setBladeView(bladeView);
        if(cityListAdapter.getCount() > 0){
            bladeView.setVisibility(View.VISIBLE);
        }else{
            bladeView.setVisibility(View.INVISIBLE);
        }
        cityListAdapter
                .setOnCityListActionListener(new OnCityListActionListener() {

                    @Override
                    public void onCityClick(String accucode,
                                  String yahoocode, String cityname) {
                        insertCity(accucode, yahoocode, cityname);
                    }


                    @Override
                    public void onRefreshRequested() {
                        refreshCityList();
                    }
                });
            }
        });
        // The hasMessages check keeps a second message 5 from being queued while one is pending.
        if (mHandler != null
                && !mHandler
                .hasMessages(5)) {
            mHandler.sendEmptyMessage(5);
        }
    }

    private void setupListView() {
        cityListView.setAdapter(cityListAdapter);
        // The built-in scrollbar and fast scroller are turned off; the letter index is the only
        // way to jump through the list.
        cityListView.setVerticalScrollBarEnabled(false);
        cityListView.setFastScrollEnabled(false);
        cityListView.setFastScrollAlwaysVisible(false);
        cityListView.setOnScrollListener(this);
    }

    private void expandSearch() {
        // Expansion never happens while a monkey test runs.
        if (!searchExpanded
                && !ActivityManager.isUserAMonkey()) {

            searchExpanded = true;
            // A negative top margin equal to the title height slides the toolbar up out of view.
            setTopMargin(toolsBar, -titleHeight);
            // The search box moves right past the back icon, and the hint loses its centring
            // margin so it sits at the start.
            setStartMargin(searchBox,
                    addCityIconBackWidth + searchBoxMarginStart);
            setStartMargin(searchTextLayout, 0);
            // The margins only apply at the next layout pass, so the transition started here
            // animates from the current bounds to the new ones.
            TransitionManager.beginDelayedTransition(addCityLayout, searchAnimBounds);
        }
    }

    private Runnable collapseSearchRunnable = new Runnable() {
        @Override
        public void run() {
            collapseSearch();
        }
    };

    private Runnable expandSearchRunnable = new Runnable() {
        @Override
        public void run() {
            expandSearch();
        }
    };

    private void collapseSearch() {
        if (searchExpanded
                && !ActivityManager.isUserAMonkey()) {
            searchExpanded = false;
            // Clearing the text runs SearchTextWatcher, which restores the full city list.
            searchEditText.setText("");
            searchEditText.clearFocus();
            // Margins are set back to the collapsed layout: toolbar at the top, box at its start
            // margin, hint recentred with searchSpaceWidth.
            setTopMargin(toolsBar, 0);
            setStartMargin(searchBox,
                    searchBoxMarginStart);
            setStartMargin(searchTextLayout,
                    searchSpaceWidth);
            TransitionManager.beginDelayedTransition(addCityLayout, searchAnimBounds);
        }
    }

    private void setTopMargin(View target, int margin) {
        // The cast assumes the target sits in a RelativeLayout; setLayoutParams then requests the
        // new layout.
        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) target
                .getLayoutParams();
        lps.topMargin = margin;
        target.setLayoutParams(lps);
    }

    private void setStartMargin(View target, int start) {
        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) target
                .getLayoutParams();
        lps.setMarginStart(start);
        target.setLayoutParams(lps);
    }

    private void showKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    private void hideKeyboard(IBinder token) {
        // A null token, as when the view is not attached to a window, is skipped.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(token, 0);
            }
        }
    }

    /**
     * Shows the duplicate-city toast at most once every three seconds.
     */
    private void showDuplicateToast() {
        long currentTime = SystemClock.elapsedRealtime();
        // The gap must exceed 3000 ms: calls at 10000 and 12500 ms give one toast, and a third at
        // 13100 ms gives another.
        if (currentTime - lastDuplicateToastTime > 3000L) {
            lastDuplicateToastTime = currentTime;
            // Any queued toast message is dropped first, so at most one is pending.
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessage(1);
        }
    }

    public void startQueryThread() {
        // The thread only runs the initial list load; callers must run this before initViews sends
        // message 6.
        dataQueryThread = new HandlerThread("DataQueryThread");
        dataQueryThread.start();
        dataQueryHandler = new Handler(dataQueryThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 6:
                        try {
                            // Exceptions are caught and logged so a failed load does not end the
                            // worker thread.
                            initCityList();
                        } catch (Exception e) {
                            Logger.w(TAG,
                                    "initCityList exception: "
                                            + e.toString());
                        }
                        break;
                }
            }
        };
    }
}
