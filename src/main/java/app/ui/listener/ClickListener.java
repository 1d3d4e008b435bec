/*
 * Routes view clicks to one of four handlers chosen by `kind`, using two stored objects whose
 * types depend on that kind. Kind 0 delegates to navigation, kind 1 reports an adapter item click,
 * and kind 2 forwards to the notification settings screen. Any other kind selects the "colder"
 * option of the report temperature group.
 */
package app.ui.listener;

import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velsatec.weathers.R;
import com.transsion.weather.app.ui.setting.report.ReportTemperatureRadioGroup;
import com.transsion.weather.databinding.ViewReportTemperatureRadioGroupBinding;

import app.adapter.ItemClickCallback;

import y6.p_2;

import z6.j_2;

public final class ClickListener implements android.view.View.OnClickListener {

    /**
     * Selects the click handler; values other than 0 to 2 all take the radio-group branch.
     */
    public final int kind;

    /**
     * First handler argument, for example the view holder in kind 1 or the binding in the default
     * branch.
     */
    public final Object first;

    /**
     * Second handler argument, for example the adapter in kind 1 or the radio group in the default
     * branch.
     */
    public final Object second;

    @Override
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0:
                NavigationUI.f((androidx.navigation.NavController) this.first, (androidx.navigation.ui.AppBarConfiguration) this.second, view);
                return;
            case 1: {
                RecyclerView.ViewHolder viewHolder = (BaseViewHolder) this.first;
                BaseQuickAdapter adapter = (BaseQuickAdapter) this.second;
                j_2.h(viewHolder, "$viewHolder");
                j_2.h(adapter, "this$0");
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                // `getBindingAdapterPosition` returns -1 when the holder is not bound to an
                // adapter position, and such clicks are dropped without reaching the callback.
                if (bindingAdapterPosition != -1) {
                    // The offset is zero, so the bound position is passed as is: a holder at
                    // position 3 reports item 3.
                    int position = bindingAdapterPosition + 0;
                    j_2.g(view, "v");
                    ItemClickCallback listener = adapter.e;
                    // If no item callback is registered, the click is ignored.
                    if (listener != null) {
                        listener.onItemClick(adapter, view, position);
                    }
                }
                return;
            }
            case 2:
                com.transsion.weather.app.ui.setting.SettingNotificationActivity.handleDailyRowClick((com.transsion.weather.app.ui.setting.SettingNotificationActivity) this.first, (com.transsion.weather.databinding.ActivitySettingNotificationBinding) this.second, view);
                return;
            default: {
                ViewReportTemperatureRadioGroupBinding binding = (ViewReportTemperatureRadioGroupBinding) this.first;
                ReportTemperatureRadioGroup group = (ReportTemperatureRadioGroup) this.second;
                int ignored = ReportTemperatureRadioGroup.initMarker;
                j_2.h(binding, "$this_apply");
                j_2.h(group, "this$0");
                // Clicking an already selected "colder" option changes nothing and does not notify
                // the listener. Otherwise the other two options are cleared first, so exactly one
                // option stays selected. The listener then receives the group and
                // `R.id.rb_colder`.
                if (!binding.rbColder.isSelected()) {
                    binding.rbWarmer.setSelected(false);
                    binding.rbSame.setSelected(false);
                    binding.rbColder.setSelected(true);
                    p_2 listener = group.checkedListener;
                    if (listener != null) {
                        listener.invoke(group, R.id.rb_colder);
                    }
                }
                return;
            }
        }
    }

    /**
     * The kind comes last in the constructor but is the field the handlers switch on.
     */
    public ClickListener(Object var1, Object var2, int var3) {
        this.kind = var3;

        this.first = var1;

        this.second = var2;
    }
}
