/*
 * Click handler bound to one adapter position. It posts a PositionRunnable built from the adapter,
 * the position and the constant 1 onto the clicked view's message queue, so that work runs after
 * the current click has been handled.
 */
package app.report;

import android.view.View;

import com.transsion.weather.app.ui.setting.report.ReportAdapter;

import kotlin.jvm.internal.Intrinsics;

import tasks.PositionRunnable;

import kotlin.Pair;

public final class ReportAdapterClickListener implements View.OnClickListener {

    public final ReportAdapter adapter;

    public final int position;

    public ReportAdapterClickListener(ReportAdapter reportAdapter, int position) {
        this.adapter = reportAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ReportAdapter adapter = this.adapter;
        int position = this.position;
        Pair<Integer, Integer>[] pairs = ReportAdapter.ITEMS;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        view.post(new PositionRunnable(adapter, position, 1));
    }
}
