package app.report;

import android.view.View;

import com.velsatec.weathers.R;
import com.transsion.weather.app.ui.setting.report.ReportActivity;
import com.transsion.weather.app.ui.setting.report.ReportTemperatureRadioGroup;
import com.transsion.weather.databinding.ActivityReportBinding;
import com.transsion.weather.databinding.ViewReportTemperatureRadioGroupBinding;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener class for two report controls, chosen by kind. Kind 0 forwards to
 * ReportActivity.onSubmitClick with the activity and its binding. Any other kind treats owner as a
 * temperature radio group binding and binding as the group, and selects the first icon.
 */
public final class ReportClickListener implements View.OnClickListener {
    /**
     * kind decides how owner and binding are cast, so passing objects of other types for a kind
     * throws ClassCastException on click.
     */
    public final int kind;

    public final Object owner;

    public final Object binding;

    public ReportClickListener(Object owner, Object binding, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ReportActivity.onSubmitClick((ReportActivity) this.owner, (ActivityReportBinding) this.binding, view);
                return;
            default:
                ViewReportTemperatureRadioGroupBinding groupBinding = (ViewReportTemperatureRadioGroupBinding) this.owner;
                ReportTemperatureRadioGroup group = (ReportTemperatureRadioGroup) this.binding;
                int marker = ReportTemperatureRadioGroup.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(groupBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(group, "this$0");
                // Only an unselected first icon reacts, so repeated clicks do not notify again.
                // The other two icons are cleared, keeping one selected at a time, and the
                // listener, if set, gets the group and R.id.rb_accurate.
                if (!groupBinding.iconOne.isSelected()) {
                    groupBinding.iconThree.setSelected(false);
                    groupBinding.iconOne.setSelected(true);
                    groupBinding.iconTwo.setSelected(false);
                    Function2 listener = group.selectListener;
                    if (listener != null) {
                        listener.invoke(group, Integer.valueOf((int) R.id.rb_accurate));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
