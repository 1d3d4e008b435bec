/*
 * Turns list item clicks into multi-choice callbacks for a DialogController. Each click flips the
 * item in the controller's checkedItems through its CheckableListAdapter, re-evaluates the
 * positive button, and then reports the item's new checked state to the listener. A click is
 * ignored when there is no listener, no list container or no adapter.
 */
package dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class MultiChoiceItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
    public final DialogController controller;

    public MultiChoiceItemClickListener(DialogController controller, DialogInterface.OnMultiChoiceClickListener onClickListener) {
        this.controller = controller;
        multiChoiceListener = onClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (multiChoiceListener == null) {
            return;
        }
        if (controller.listContainer == null) {
            return;
        }
        if (controller.listAdapter == null) {
            return;
        }
        // With checkedItems null nothing is toggled, and the listener is told false.
        if (controller.checkedItems != null) {
            controller.listAdapter.toggleItem(position);
        }
        DialogController.updateButtonState(controller);

        multiChoiceListener.onClick(controller.dialogInterface,
                position,
                isChecked(controller.listAdapter, position));
    }

    /**
     * Out-of-range indexes and a missing array or controller read as unchecked.
     */
    private boolean isChecked(DialogController.CheckableListAdapter adapter, int index) {
        if (adapter.controllerRef != null
                && adapter.controllerRef.get() != null
                && adapter.controllerRef.get().checkedItems != null) {
            final boolean[] list = adapter.controllerRef.get().checkedItems;
            if (index >= 0 && index < list.length) {
                return list[index];
            }
        }
        return false;
    }
}
