/*
 * Wraps two untyped arguments and an integer selector in a Runnable so that a single class can
 * carry several different deferred calls. Nothing is checked at construction; run() reads kind,
 * casts firstArg and secondArg to the types that branch needs, and makes one static call. Kinds 0
 * to 4 forward to library helpers, and any other kind scrolls the report screen so the input field
 * comes into view.
 */
package app.runner;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.room.QueryInterceptorDatabase;
import androidx.room.TransactionExecutor;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import com.transsion.hubsdk.bp.TranThubBpManager;
import com.transsion.weather.app.ui.home.ILifecycleAction;
import com.transsion.weather.app.ui.setting.report.ReportActivity;
import com.transsion.weather.app.ui.setting.report.action.EditTextAction;
import com.transsion.weather.databinding.ActivityReportBinding;

import java.util.List;

import z6.j_2;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); every value outside 0 to 4 goes to the default scroll branch.
     */
    public final int kind;

    public final Object firstArg;

    public final Object secondArg;

    /**
     * Argument order is first, second, kind; a wrong argument type shows up only as a
     * ClassCastException when run() executes.
     */
    public ActionRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FragmentStrictMode.a((FragmentStrictMode.Policy) firstArg, (Violation) secondArg);
                return;
            case 1:
                QueryInterceptorDatabase.C((QueryInterceptorDatabase) firstArg, (String) secondArg);
                return;
            case 2:
                TransactionExecutor.a((Runnable) firstArg, (TransactionExecutor) secondArg);
                return;
            case 3:
                ConstraintTracker.a((List) firstArg, (ConstraintTracker) secondArg);
                return;
            case 4:
                TranThubBpManager.d((String) firstArg, (Throwable) secondArg);
                return;
            default:
                ActivityReportBinding binding = (ActivityReportBinding) firstArg;
                ILifecycleAction editTextAction = (EditTextAction) secondArg;
                j_2.h(binding, "$this_apply");
                j_2.h(editTextAction, "this$0");
                // Aligns the bottom of the input field with the bottom edge of the scroll view,
                // shifted by the view model offset; e.g. top 100, bottom 500, height 400 and
                // offset 20 give scrollY 100 + 500 - 400 + 20 = 220.
                binding.scrollView.setScrollY((binding.contentLayout.getTop() + binding.inputView.getBottom()) - binding.scrollView.getHeight() + ((ReportActivity) editTextAction.getOwner()).getViewModel().offset);
                return;
        }
    }
}
