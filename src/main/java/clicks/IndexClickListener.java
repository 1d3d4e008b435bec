/*
 * Turns a tap on the binding's icons into the selection change and callback a radio group would
 * give. It holds the binding and its group, so one class serves several icons, chosen by kind.
 */
package clicks;

import android.view.View;
import android.widget.ImageView;

import com.velsatec.weathers.R;
import com.transsion.weather.app.ui.setting.report.ReportTemperatureRadioGroup;
import com.transsion.weather.databinding.ViewReportTemperatureRadioGroupBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Clicks on the report's temperature icons, chosen by kind: 2 the warmer icon (iconThree), any
 * other kind the colder icon (iconTwo). As ReportClickListener does for the first icon: a click on
 * the selected icon does nothing, otherwise it becomes the only selected one and the group's
 * listener gets the matching radio id.
 */
public final class IndexClickListener implements View.OnClickListener {
    public final ViewReportTemperatureRadioGroupBinding binding;

    public final ReportTemperatureRadioGroup group;

    public final int kind;

    public IndexClickListener(ViewReportTemperatureRadioGroupBinding binding, ReportTemperatureRadioGroup group, int kind) {
        this.binding = binding;
        this.group = group;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 2 is tested, so kind 1 and kind 5 both pick iconTwo.
        ImageView icon = kind == 2 ? binding.iconThree : binding.iconTwo;
        // The early return keeps repeated taps on the current choice from firing the listener
        // again.
        if (icon.isSelected()) {
            return;
        }
        // All three are cleared, not just the other two, so exactly one icon is selected after the
        // next lines.
        binding.iconOne.setSelected(false);
        binding.iconTwo.setSelected(false);
        binding.iconThree.setSelected(false);
        icon.setSelected(true);
        // Read once into a local: when no listener is set, the callback is skipped but the
        // selection change above still happens.
        Function2<? super View, ? super Integer, Unit> listener = group.selectListener;
        if (listener != null) {
            // The group itself is passed as the view argument.
            listener.invoke(group, kind == 2 ? R.id.rb_wanner : R.id.rb_colder);
        }
    }
}
