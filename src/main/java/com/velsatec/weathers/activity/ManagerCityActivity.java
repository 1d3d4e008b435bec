/*
 * Lists the saved cities with cached weather, opens the edit and add screens, and returns the
 * tapped city's code to the caller. The code and name lists come from saved state or the launching
 * intent and are kept index-aligned; the adapter rebuilds its rows from them on each
 * notifyDataSetChanged. Edit and add results update those lists, delete removed cities' data,
 * reload the list from the database on a worker thread that posts the redraw to the main handler,
 * and broadcast "main.refresh.broadcast". After an add, the next "action_refresh_ui" broadcast
 * triggers one more database reload.
 */
package com.velsatec.weathers.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velsatec.weathers.R;
import com.velsatec.weathers.data.CityInfo;
import com.velsatec.weathers.data.CityWeather;
import com.velsatec.weathers.util.CityDbUtils;
import com.velsatec.weathers.util.LogUtils;
import com.velsatec.weathers.util.city.CityManager;
import com.velsatec.weathers.util.thread.ExecutorUtils;
import com.velsatec.weathers.util.ui.StatusBarUtils;
import com.velsatec.weathers.util.ui.WeatherIconUtils;
import com.transsion.view.list.ListViewDecorator;
import com.transsion.widgetslib.widget.FootOperationBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ManagerCityActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final static String TAG = "ManagerCityActivity";
    private ImageView backButton;
    private ListView cityListView;
    private CityListAdapter adapter;
    private Context mContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FootOperationBar footBar;

    /**
     * Parallel lists: the name at index i belongs to the code at index i, and reloadCities reads
     * names by that index, so both must grow and shrink together.
     */
    private ArrayList<String> cityCodes = new ArrayList<String>();
    private ArrayList<String> cityNames = new ArrayList<String>();
    private View emptyView;
    private CityManager cityManager;
    /**
     * Set after an add result and cleared by the receiver, so each add allows at most one reload
     * from a refresh broadcast.
     */
    private boolean pendingRefresh = false;

    /**
     * Refresh broadcasts are ignored unless an add is pending; the reload then runs off the main
     * thread, and CityLoader posts the redraw back to it.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Log.d(TAG, "mMainReceiver = " + intent);
                String action = intent.getAction();
                if ("action_refresh_ui".equals(action)) {
                    if (pendingRefresh) {
                        pendingRefresh = false;
                        ExecutorService executor = ExecutorUtils.newCachedThreadPool();
                        executor.execute(new CityLoader());
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.initStatusBar(this, true, 0);
        StatusBarUtils.setStatusBarLightMode(this, true);
        StatusBarUtils.applyStatusBarStyle(this, StatusBarUtils.getStatusBarStyle(this));
        getWindow()
                .setNavigationBarColor(getResources().getColor(R.color.os_altitude_primary_color, null));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manager_city_layout);
        mContext = getApplicationContext();

        cityManager = CityManager.getInstance(mContext);

        Intent intent = getIntent();
        // Saved state takes priority over intent extras, so a recreated activity keeps the list it
        // had rather than the one it was launched with.
        if (savedInstanceState != null) {
            cityCodes = savedInstanceState.getStringArrayList("CODE_LIST");
            cityNames = savedInstanceState.getStringArrayList("NAME_LIST");
        } else if (intent != null) {
            cityCodes = intent.getStringArrayListExtra("CODE_LIST");
            cityNames = intent.getStringArrayListExtra("NAME_LIST");
        }
        // The receiver is registered after the views and adapter exist, because its reload ends by
        // notifying the adapter.
        init();
        ContextCompat.registerReceiver(this, refreshReceiver, new IntentFilter("action_refresh_ui"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void init() {
        emptyView = (View) findViewById(R.id.no_data_layout);

        backButton = (ImageView) findViewById(R.id.manager_city_back);
        cityListView = (ListView) findViewById(R.id.add_city_list);
        ListViewDecorator.decorate(cityListView);
        backButton.setOnClickListener(this);

        // The adapter constructor calls reloadCities, which toggles emptyView and cityListView, so
        // both must be looked up before this line.
        adapter = new CityListAdapter(mContext);
        cityListView.setAdapter(adapter);
        cityListView.setOnItemClickListener(this);

        footBar = (FootOperationBar) findViewById(R.id.foot_bar);

        // option 0 edits the city list, option 1 adds a city
        footBar.setOnFootOptBarClickListener(option -> {
            switch (option) {
                case 0:
                    // Request codes 11 and 12 are the values onActivityResult switches on to pick
                    // the edit or add branch.
                    startActivityForResult(new Intent(ManagerCityActivity.this, EditCityActivity.class),
                            11);
                    break;
                case 1:
                    startActivityForResult(new Intent(ManagerCityActivity.this, AddCityActivity.class),
                            12);
                    break;
            }
        });
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.manager_city_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult--requestCode--resultCode:" + requestCode + "--" + resultCode);
        // -1 is Activity.RESULT_OK; cancelled or any other results leave the list and the stored
        // cities untouched.
        if (resultCode == -1) {
            switch (requestCode) {
                case 12:
                    // The new city is added to the in-memory lists at once so the row appears
                    // before any database reload.
                    handleCityResult(data);
                    pendingRefresh = true;
                    String accuCode = data.getStringExtra("RESULT_ACCUCODE");
                    String name = data.getStringExtra("RESULT_NAME");
                    // The insert id defaults to -1 when the extra is absent and is forwarded with
                    // the code, the name and TYPE 12.
                    Long id = data.getLongExtra("RESULT_INSERTID", -1L);
                    Intent mainIntent = new Intent("main.refresh.broadcast");
                    mainIntent.putExtra("TYPE", requestCode);
                    mainIntent.putExtra("RESULT_ACCUCODE", accuCode);
                    mainIntent.putExtra("RESULT_NAME", name);
                    mainIntent.putExtra("RESULT_INSERTID", id);
                    sendBroadcast(mainIntent);
                    break;
                case 11:
                    if (data != null) {
                        // "citycodelist" holds the codes removed on the edit screen; a removed
                        // code that is the current or location city also clears that selection, so
                        // no row is marked current afterwards.
                        ArrayList<String> removedCities = data.getStringArrayListExtra("citycodelist");
                        String currAccucode = cityManager.getCurrentCityCode();
                        String locationCityCode = cityManager.getLocationCityCode();
                        if (removedCities != null && removedCities.size() > 0) {
                            LogUtils.d(TAG, "REQUEST_CODE_EDIT_CITY_LIST delete code:" + removedCities);
                            for (String city : removedCities) {
                                if (city.equals(currAccucode)) {
                                    cityManager.setCurrentCityCode(null);
                                    cityManager.setCurrentCityName(null);
                                }
                                if (city.equals(locationCityCode)) {
                                    cityManager.setLocationCityCode(null);
                                    cityManager.setLocationCityName(null);
                                }
                                CityWeather.deleteCity(city, mContext);
                            }
                        }
                    }

                    // The reload runs even when data is null, so any OK edit result re-reads the
                    // list from the database.
                    ExecutorUtils.newCachedThreadPool().execute(new CityLoader());
                    Intent intent = new Intent("main.refresh.broadcast");
                    intent.putExtra("TYPE", requestCode);
                    sendBroadcast(intent);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks drops a redraw that CityLoader may have posted, so it cannot
        // touch the adapter after destruction.
        unregisterReceiver(refreshReceiver);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view != null) {
            // The code comes from the row's ViewHolder and is null for rows without weather info.
            String cityCode = adapter.getCityCode(view);
            Intent in = new Intent();
            in.putExtra("CITY_CODE", cityCode);
            // finish() below replaces this with result 3 and no data when CityDbUtils reports the
            // city list changed.
            ManagerCityActivity.this.setResult(1, in);
            finish();
        }
    }

    /**
     * Codes already listed are skipped, which keeps the two lists aligned; a null code changes
     * nothing, while a duplicate still triggers a redraw.
     */
    public void handleCityResult(Intent data) {
        if (data != null) {
            String accucode = data.getStringExtra("RESULT_ACCUCODE");
            String name = data.getStringExtra("RESULT_NAME");
            Log.d(TAG, "accucode=" + accucode);

            if (accucode != null) {
                if (!cityCodes.contains(accucode)) {
                    Log.d(TAG, "add " + name);
                    cityCodes.add(accucode);
                    cityNames.add(name);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void finish() {
        // Result code 3 overrides any result set earlier, including the tapped city from
        // onItemClick.
        if (CityDbUtils.isCityListChanged(getApplicationContext())) {
            this.setResult(0x3);
        }
        super.finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys are the ones onCreate reads back first when the activity is recreated.
        outState.putStringArrayList("CODE_LIST", cityCodes);
        outState.putStringArrayList("NAME_LIST", cityNames);
    }

    private class CityLoader implements Runnable {

        @Override
        public void run() {
            // Runs on a worker thread and refills both lists in query order; a null or empty
            // result leaves them empty, so reloadCities shows the empty view.
            List<CityInfo> cityInfos = CityDbUtils.queryCities(mContext);
            cityCodes.clear();
            cityNames.clear();
            if (cityInfos != null && cityInfos.size() > 0) {
                for (CityInfo c : cityInfos) {
                    Log.d(TAG, "code=" + c.getCode());
                    cityCodes.add(c.getCode());
                    cityNames.add(c.getName());
                }
            }
            // Adapter work must happen on the main thread, so the redraw is posted to the main
            // handler.
            mainHandler.post(this::refreshAdapter);
        }

        private void refreshAdapter() {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one row per non-null code, using the application's cached CityWeather when present
     * and otherwise a new one holding only the code and name. getItem and getItemId return
     * placeholders; rows are identified through the code kept in each ViewHolder.
     */
    private class CityListAdapter extends BaseAdapter {
        private List<CityWeather> cityItems = new ArrayList<>();
        private Context context;
        private String currentCityCode;
        private LayoutInflater layoutInflater;

        CityListAdapter(Context context) {
            this.context = context;
            reloadCities();
        }

        @Override
        public int getCount() {
            return cityItems.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled views carry their holder in the tag; new views get one attached so
            // getCityCode can later read it.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = createItemView();
                viewHolder = new ViewHolder();
                viewHolder.weatherIconView = convertView.findViewById(R.id.item_weather_icon);
                viewHolder.cityNameView = convertView.findViewById(R.id.item_city_name);
                viewHolder.temperatureView = convertView.findViewById(R.id.item_temper);
                convertView.setTag(viewHolder);
            }
            bindItemView(viewHolder, position);
            return convertView;
        }

        View createItemView() {
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating against the list without attaching lets the row take the list's layout
            // params while the ListView adds it itself.
            return layoutInflater.inflate(R.layout.city_list_new_item, cityListView, false);
        }

        void bindItemView(ViewHolder holder, int position) {
            CityWeather cw = this.cityItems.get(position);
            if (cw == null) {
                return;
            }
            if (cw.getWeatherInfo() == null) {
                holder.cityNameView.setText(context.getResources().getString(R.string.no_data));
            } else {
                holder.cityNameView.setText(cw.getWeatherInfo().getCityName());
            }
            // -1000 marks a missing temperature
            if (cw.getWeatherInfo() != null && cw.getWeatherInfo().getTemperature() != -1000) {
                // A temperature of 21, for example, is formatted with R.string.num and then shown
                // with "°C" appended; a missing value shows "-°C".
                holder.temperatureView.setText(getString(R.string.num, cw.getWeatherInfo().getTemperature()) + "°C");
            } else {
                holder.temperatureView.setText("-" + "°C");
            }
            // An icon index of -1 or missing weather falls back to the unknown-weather drawable;
            // every icon gets the same color filter.
            if (cw.getWeatherInfo() != null && cw.getWeatherInfo().getIconIndex() != -1) {
                int indexIcon = cw.getWeatherInfo().getIconIndex();
                holder.weatherIconView
                        .setImageResource(WeatherIconUtils.getIconResId(getApplicationContext(), indexIcon,
                                cw.getWeatherInfo().getKey()));
            } else {
                holder.weatherIconView.setImageResource(R.drawable.weather_unkonw_dark);
            }
            holder.weatherIconView.setColorFilter(getColor(R.color.c_FF333333));

            if (cw.isCurrent()) {
                holder.cityNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        getDrawable(R.drawable.ic_manager_locate), null);
            } else {
                // The locate icon is cleared explicitly, because a recycled view may still show it
                // from the current city's row.
                holder.cityNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null,
                        null);
            }
            // The click code comes from the weather info's key, not from cityCodes, so rows
            // without weather info return null to onItemClick.
            if (cw.getWeatherInfo() == null) {
                holder.cityCode = null;
            } else {
                holder.cityCode = cw.getWeatherInfo().getKey();
            }
        }

        @Override
        public void notifyDataSetChanged() {
            // Every notify rebuilds the rows from the lists first, so callers only change
            // cityCodes and cityNames and then call this.
            reloadCities();
            super.notifyDataSetChanged();
        }

        private String getCityCode(View view) {
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            if (viewHolder != null) {
                return viewHolder.cityCode;
            } else {
                return null;
            }
        }

        /**
         * The current city code is read again on each rebuild, so a changed selection moves the
         * marker. A null code is skipped but still uses its index, so later names stay matched to
         * their codes.
         */
        private void reloadCities() {
            cityItems.clear();
            currentCityCode = cityManager.getCurrentCityCode();
            WeatherApplication app = (WeatherApplication) context.getApplicationContext();
            if (cityCodes != null && cityCodes.size() > 0) {
                emptyView.setVisibility(View.GONE);
                cityListView.setVisibility(View.VISIBLE);
                for (int i = 0, len = cityCodes.size(); i < len; i++) {
                    String code = cityCodes.get(i);
                    Log.d(TAG, "kk=" + i + "   code=" + code);
                    if (code == null) {
                        continue;
                    }
                    CityWeather cw = app.getCityWeather(code);
                    if (cw == null) {
                        cw = new CityWeather(code, cityNames.get(i));
                    }
                    // The current flag is set on whichever object was returned, the shared cached
                    // one included.
                    cw.setCurrent(code.equals(currentCityCode));
                    cityItems.add(cw);
                }
            } else {
                emptyView.setVisibility(View.VISIBLE);
                cityListView.setVisibility(View.GONE);
            }
        }

        private class ViewHolder {
            TextView cityNameView;
            String cityCode;
            ImageView weatherIconView;
            TextView temperatureView;
        }
    }
}
