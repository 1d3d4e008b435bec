/*
 * On each scroll change that is not driven by the tab, reports the hour item in the first visible
 * row to the chart's OnFirstItemScrollListener, if one is set.
 */
package app.ui.listener2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.transsion.weather.app.ui.view.HourChartView;
import com.transsion.weather.data.bean.CityInfoHour;

public final class HourScrollListener implements View.OnScrollChangeListener {
    public final /* synthetic */ HourChartView hourChart;
    public final /* synthetic */ LinearLayoutManager layoutManager;

    public /* synthetic */ HourScrollListener(HourChartView hourChartView, LinearLayoutManager linearLayoutManager) {
        this.hourChart = hourChartView;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onScrollChange(View v, int i10, int i11, int i12, int i13) {
        // While scrollByTab is set, the callback is suppressed entirely.
        if (this.hourChart.scrollByTab) {
            return;
        }
        int findFirstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when no row is
        // visible, so nothing is reported then.
        if (findFirstVisibleItemPosition >= 0) {
            HourChartView.OnFirstItemScrollListener onFirstItemScrollListener = this.hourChart.onFirstItemScrollListener;
            if (onFirstItemScrollListener != null) {
                // Adapter items are cast to CityInfoHour, so an item of another type throws
                // ClassCastException.
                onFirstItemScrollListener.onItemScrolled((CityInfoHour) this.hourChart.getChartAdapter().getItem(findFirstVisibleItemPosition));
            }
        }
    }
}
