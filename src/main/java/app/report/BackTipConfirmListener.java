/*
 * Dialog button handler that ends the report screen: it finishes the ReportActivity owning the
 * given ReportBackTipAction when the back tip is confirmed.
 */
package app.report;

import android.content.DialogInterface;

import com.transsion.weather.app.ui.home.ILifecycleAction;
import com.transsion.weather.app.ui.setting.report.ReportActivity;
import com.transsion.weather.app.ui.setting.report.ReportBackTipAction;

import kotlin.jvm.internal.Intrinsics;

public final class BackTipConfirmListener implements DialogInterface.OnClickListener {

    public final ReportBackTipAction backTip;

    public BackTipConfirmListener(ReportBackTipAction reportBackTipAction) {
        this.backTip = reportBackTipAction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The owner must be a ReportActivity, or the cast throws ClassCastException.
        ILifecycleAction action = this.backTip;
        Intrinsics.checkNotNullParameter(action, "this$0");
        ((ReportActivity) action.getOwner()).finish();
    }
}
