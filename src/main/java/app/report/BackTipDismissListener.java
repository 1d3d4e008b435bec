/*
 * Dialog button handler that only dismisses the back-tip dialog held by the given action, leaving
 * the report screen open.
 */
package app.report;

import android.content.DialogInterface;

import com.transsion.weather.app.ui.setting.report.ReportBackTipAction;

import kotlin.jvm.internal.Intrinsics;

public final class BackTipDismissListener implements DialogInterface.OnClickListener {

    public final ReportBackTipAction backTip;

    public BackTipDismissListener(ReportBackTipAction reportBackTipAction) {
        this.backTip = reportBackTipAction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ReportBackTipAction action = this.backTip;
        Intrinsics.checkNotNullParameter(action, "this$0");
        action.getDialog().dismiss();
    }
}
