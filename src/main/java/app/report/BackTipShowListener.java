/*
 * When the back-tip dialog is shown, colors its positive button with the os_red_basic_color
 * resource, resolved through the activity passed in as the Context. The color is set on show
 * because getPositiveButton is read from the dialog at that moment.
 */
package app.report;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.velsatec.weathers.R;
import com.transsion.weather.app.ui.setting.report.ReportActivity;
import com.transsion.weather.app.ui.setting.report.ReportBackTipAction;

import kotlin.jvm.internal.Intrinsics;

public final class BackTipShowListener implements DialogInterface.OnShowListener {

    public final ReportBackTipAction backTip;

    public final ReportActivity activity;

    public BackTipShowListener(ReportBackTipAction reportBackTipAction, ReportActivity reportActivity) {
        this.backTip = reportBackTipAction;
        this.activity = reportActivity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        ReportBackTipAction action = this.backTip;
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(action, "this$0");
        Intrinsics.checkNotNullParameter(context, "$this_with");
        TextView view = action.getDialog().getPositiveButton();
        // A null button is skipped, so a dialog without a positive button shows with default
        // styling.
        if (view != null) {
            view.setTextColor(context.getColor(R.color.os_red_basic_color));
        }
    }
}
