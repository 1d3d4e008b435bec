/*
 * Shows the saved cities in a drag-sortable list where the user can reorder or delete them, and
 * reports deletions and reorders to the caller through the activity result. Cities are read into
 * cityList from CityBean.queryCities, and the adapter reloads that list on every
 * notifyDataSetChanged, so the database rather than the in-memory list decides what is shown. A
 * drag handled by DragSortListView reaches reorderListener, which rewrites sort indexes in
 * CityDbHelper between open and close calls and then refreshes. A delete removes the city from the
 * database, the content provider and the cache. It also lowers the stored city count and records
 * the code and name, which onBackPressed returns.
 */
package com.velsatec.weathers.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsatec.weathers.R;
import com.velsatec.weathers.data.CityBean;
import com.velsatec.weathers.data.CityProviderHelper;
import com.velsatec.weathers.db.CityDbHelper;
import com.velsatec.weathers.util.WeatherCacheUtils;
import com.velsatec.weathers.util.executor.ExecutorUtils;
import com.velsatec.weathers.util.prefs.WeatherPrefs;
import com.velsatec.weathers.util.ui.NotificationHelper;
import com.velsatec.weathers.view.DragSortListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Its state lives only in this instance: deletedCodes, deletedNames and orderChanged pile up until
 * onBackPressed reads them to choose between a plain back and a RESULT_OK result.
 */
public class EditCityActivity extends Activity implements View.OnClickListener {
    private CityListAdapter cityAdapter;
    private List<CityBean> cityList = new ArrayList<CityBean>();
    private Context mContext;
    private ArrayList<String> deletedCodes = new ArrayList<String>();
    private ArrayList<String> deletedNames = new ArrayList<String>();
    private LayoutInflater inflater;
    /**
     * True when the default locale's layout direction equals View.LAYOUT_DIRECTION_LTR;
     * ThumbShadowBuilder reads it to pick which side the drag touch point sits on.
     */
    private boolean isRtl =
            (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR);
    private boolean orderChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar, navigation bar and window style are set before super.onCreate and
        // setContentView.
        NotificationHelper.setupStatusBar(this, true, 0);
        NotificationHelper.setupNavigationBar(this, true);
        NotificationHelper.applyWindowStyle(this, NotificationHelper.getWindowStyle(
                this));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_add_list_edit_layout);
        // The application context is kept for the adapter, the database helper and prefs, so none
        // of them holds this activity.
        mContext = getApplicationContext();
        init();
    }

    /**
     * The deletion lists are emptied, the adapter is built and cities are loaded before initViews
     * attaches the adapter, so the list's first layout already has data.
     */
    private void init() {
        deletedCodes.clear();
        deletedNames.clear();
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        cityAdapter = new CityListAdapter(mContext);
        loadCities();
        initViews();
    }

    private void refreshList() {
        cityAdapter.notifyDataSetChanged();
    }

    private void initViews() {
        ImageView backImg = findViewById(R.id.backimg);
        // Under a right-to-left locale the back arrow bitmap is rotated 180 degrees so it points
        // the other way; this assumes the ImageView holds a BitmapDrawable.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL) {
            Bitmap bmp = ((BitmapDrawable) backImg.getDrawable()).getBitmap();
            Matrix m = new Matrix();
            m.setRotate(180);
            Bitmap bitmap =
                    Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
            BitmapDrawable bmpDrawble = new BitmapDrawable(mContext.getResources(), bitmap);
            backImg.setImageDrawable(bmpDrawble);
        }

        backImg.setOnClickListener(this);
        DragSortListView listView = findViewById(R.id.edit_city_list);
        listView.setAdapter(cityAdapter);
        // Drag results from the list come back through reorderListener, which rewrites sort
        // indexes in the database.
        listView.setOnReorderingListener(reorderListener);
    }

    /**
     * Starts a platform drag of the whole row when its sort handle is long-pressed, passing the
     * row position as the drag's local state.
     */
    private class LongPressDragListener implements View.OnLongClickListener {
        private int position;
        private View dragView;

        LongPressDragListener(int position, View dragView) {
            this.position = position;
            this.dragView = dragView;
        }

        @Override public boolean onLongClick(View v) {
            if (null != dragView) {
                // API 24 and later use startDragAndDrop; older versions use the startDrag method
                // it replaced, with the same arguments.
                if (Build.VERSION.SDK_INT >= 24) {
                    dragView.startDragAndDrop(null, new ThumbShadowBuilder(dragView), position, 0);
                } else {
                    dragView.startDrag(null, new ThumbShadowBuilder(dragView), position, 0);
                }
            }

            // Returning true consumes the long press, so no other long-click handling runs.
            return true;
        }
    }

    private class ThumbShadowBuilder extends View.DragShadowBuilder {

        ThumbShadowBuilder(View v) {
            super(v);
        }

        /**
         * The shadow is as large as the row, and the touch point is set at mid-height and near one
         * edge. For a 500 by 100 row, the isRtl branch gives (460, 50) and the other gives (40,
         * 50).
         */
        @Override public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
            View view = getView();
            if (view != null) {
                outShadowSize.set(view.getWidth(), view.getHeight());
                //To find the point of touch on the bitmap, this is not "real" touching point but used to let to
                //outShadowTouchPoint lied in the area on outShadow Bitmap.
                if (isRtl) {
                    outShadowTouchPoint.set(outShadowSize.x * 92 / 100, outShadowSize.y / 2);
                } else {
                    outShadowTouchPoint.set(outShadowSize.x * 8 / 100, outShadowSize.y / 2);
                }
            } else {
                Log.e("EditCityActivityTag",
                        "EditCityActivity onProvideShadowMetrics Asked for drag thumb metrics but no view!!!");
            }
        }
    }

    private DragSortListView.OnReorderingListener reorderListener =
            new DragSortListView.OnReorderingListener() {
                @Override public void onReorder(int fromPosition, int toPosition) {
                    Log.d("EditCityActivityTag",
                            "OnReorderingListener--onReordering from--to:" + fromPosition + "--" + toPosition);
                    // A toPosition of -100 only reloads the list from the database and writes no
                    // sort index.
                    if (toPosition == -100) {
                        Log.d("EditCityActivityTag",
                                "onReordering toPosition == -100 ==>notifData");
                        refreshList();
                    } else if (fromPosition == toPosition) {
                        return;
                    } else {
                        if (!orderChanged) {
                            orderChanged = true;
                        }
                        // updateSortIndex needs the helper open, so the whole run of writes sits
                        // between this open and the close below.
                        CityDbHelper.getInstance(mContext).open();
                        int i;
                        // Moving down shifts each row in between up by one slot, then gives the
                        // moved row the target's index. From 1 to 3: row 2 takes row 1's index,
                        // row 3 takes row 2's, and row 1 takes row 3's. cityList is not changed in
                        // the loop, so every read gives the index from before the move.
                        if (fromPosition < toPosition) {
                            for (i = fromPosition + 1; i < toPosition + 1; i++) {
                                updateSortIndex(i, i - 1);
                            }
                            if (i == toPosition + 1) {
                                updateSortIndex(fromPosition, toPosition);
                            }
                        } else if (fromPosition > toPosition) {
                            // Moving up mirrors the downward case. From 3 to 1: row 2 takes row
                            // 3's index, row 1 takes row 2's, and row 3 takes row 1's.
                            for (i = fromPosition - 1; i > toPosition - 1; i--) {
                                updateSortIndex(i, i + 1);
                            }
                            if (i == toPosition - 1) {
                                updateSortIndex(fromPosition, toPosition);
                            }
                        }

                        CityDbHelper.getInstance(mContext).close();
                        // refreshList goes through the adapter's notifyDataSetChanged, which
                        // reloads cityList, so the new order comes from the rewritten sort
                        // indexes.
                        refreshList();
                    }
                }
            };

    /**
     * The old list is cleared and then replaced by a new query result, which can be null; getCount
     * and bindView guard against that.
     */
    private void loadCities() {
        CityBean cityBean = new CityBean();
        cityList.clear();
        cityList = cityBean.queryCities(mContext);
    }

    private class CityListAdapter extends BaseAdapter {

        private Context context;

        CityListAdapter(Context context) {
            this.context = context;
        }

        /**
         * A null list counts as zero rows, so the list shows nothing instead of throwing.
         */
        @Override public int getCount() {
            return cityList != null ? cityList.size() : 0;
        }

        @Override public Object getItem(int id) {
            return null;
        }

        @Override public long getItemId(int id) {
            return 0;
        }

        /**
         * Recycled rows reuse their ViewHolder from the tag. The long-press listener is attached
         * only when a row is first inflated, so it holds the position from that first time.
         */
        @Override public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = createItemView(parent);
                holder = new ViewHolder();
                holder.deleteButton = convertView.findViewById(R.id.city_delete);
                holder.nameView = convertView.findViewById(R.id.city_name);
                holder.sortHandle = convertView.findViewById(R.id.city_sort);
                holder.sortHandle.setLongClickable(true);
                holder.sortHandle.setOnLongClickListener(
                        new LongPressDragListener(position, convertView));
                holder.divider = convertView.findViewById(R.id.line_divider);
                convertView.setTag(holder);
            }

            bindView(holder, position);
            return convertView;
        }

        private class ViewHolder {
            ImageView deleteButton;
            ImageView sortHandle;
            TextView nameView;
            View divider;
            String cityCode;
        }

        View createItemView(ViewGroup parent) {
            final View itemView =
                    inflater.inflate(R.layout.add_city_list_edit_item_view, parent, false);
            return itemView;
        }

        void bindView(ViewHolder holder, final int position) {
            CityBean city = null;
            if (null != cityList) {
                city = cityList.get(position);
            }
            if (city == null) {
                return;
            }
            holder.nameView.setText(city.getCityName());
            // Only the first row hides its divider.
            if (position == 0) {
                holder.divider.setVisibility(View.INVISIBLE);
            }
            holder.cityCode = city.getCityKey();
            // The city key is stored on the delete button, so the click handler reads the code
            // from the clicked view and not from a captured position.
            holder.deleteButton.setTag(holder.cityCode);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    final String code = (String) v.getTag();
                    Log.d("EditCityActivityTag", "onClick--code:" + code);
                    // An empty or missing key ends the click with no change.
                    if (TextUtils.isEmpty(code)) {
                        return;
                    }
                    CityBean bean;
                    for (final Iterator<CityBean> i = cityList.iterator(); i.hasNext(); ) {
                        bean = i.next();
                        Log.d("EditCityActivityTag", "onClick--for getCityKey:" + bean.getCityKey());
                        if (code.equals(bean.getCityKey())) {
                            // deleteCity runs inside the log message's string building, so
                            // deleting this log line would also drop the local database delete.
                            Log.d("EditCityActivityTag", "onClick--deleted:" + bean.deleteCity(code, context));

                            // The content provider delete and cache clear run on a pool thread;
                            // the UI updates below do not wait for them.
                            ExecutorUtils.newCachedThreadPool().execute(new Runnable(){
                                @Override
                                public void run(){
                                    CityProviderHelper.deleteCity(getContentResolver(), code);
                                    WeatherCacheUtils.clearCityCache(context, code);
                                }
                            });
                            // The stored city count drops by one for each delete that matches a
                            // key; nothing here keeps it from going below zero.
                            int n = WeatherPrefs.getInstance(mContext).getCityCount();
                            WeatherPrefs.getInstance(mContext).setCityCount(n - 1);
                            deletedCodes.add(code);
                            deletedNames.add(bean.getCityName());
                            cityList.remove(bean);
                            refreshList();
                            // Returning right after cityList.remove stops the iterator before
                            // next() is called again on the changed list.
                            return;
                        }
                    }
                }
            });
        }

        /**
         * Every refresh re-queries the database first. If no city is left, the screen closes
         * through onBackPressed, which returns whatever was deleted.
         */
        @Override public void notifyDataSetChanged() {
            loadCities();
            super.notifyDataSetChanged();
            if (cityList == null || cityList.size() < 1) {
                onBackPressed();
            }
        }
    }

    @Override public void onBackPressed() {
        Log.d("EditCityActivityTag", "onBackPressed size:" + deletedCodes.size());
        // With no deletions and no reorder the activity ends through the default back path and
        // sets no result.
        if (deletedCodes.size() <= 0 && !orderChanged) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent();
            // The caller receives parallel lists: deleted codes under "citycodelist" and their
            // names under "citynamelist", in deletion order.
            intent.putStringArrayListExtra("citycodelist", deletedCodes);
            intent.putStringArrayListExtra("citynamelist", deletedNames);
            // RESULT_OK is sent even when only the order changed, in which case both lists are
            // empty.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Writes the row at toPosition's current sort index onto the database record of the row at
     * fromPosition, found by its id. The success flag is only logged, so a failed write does not
     * stop the reorder loop.
     */
    private void updateSortIndex(int fromPosition, int toPosition) {
        CityBean cityFromBean = cityList.get(fromPosition);
        CityBean cityToBean = cityList.get(toPosition);
        Log.d("sorttesttag",
                "updateSortIndex from--to:" + fromPosition + "--" + toPosition);
        boolean isupdateok =
                CityDbHelper.getInstance(mContext).updateSortIndex(cityFromBean.getId(),
                        cityToBean.getSortIndex());
        Log.d("sorttesttag", "updateSortIndex isupdateok:" + isupdateok);
    }

    @Override public void onClick(View v) {
        // Only the back image is handled here; it takes the same path as the system back key.
        switch (v.getId()) {
            case R.id.backimg: {
                onBackPressed();

                break;
            }

            default:
                break;
        }
    }
}
