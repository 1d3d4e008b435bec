/*
 * Holds an adapter and a position, both fixed when the runnable is made, and selects that position
 * on the adapter when run.
 */
package tasks;

import com.transsion.weather.app.ui.setting.report.ReportAdapter;

/**
 * Posted by a click on a report tile: selects the tile at the position captured at bind time.
 */
public final class PositionRunnable implements Runnable {
    public final ReportAdapter adapter;

    public final int position;

    public final int kind;

    public PositionRunnable(ReportAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Uses the position captured at construction, so a later change to the list does not move
        // the selection.
        adapter.selectIndex(position);
    }
}
