/*
 * Uses the same pattern of two Object slots and a kind selector, with run() casting the slots and
 * dispatching to one branch per kind. Kind 3 reads its slots in swapped order, with secondArg as
 * the callback and firstArg as a name, and the second constructor fills exactly that layout. Kind
 * 4 reports a null location to a callback under a strategy's name, kind 5 throws every time, and
 * the default branch copies a view's measured height into a holder.
 */
package app.runner;

import android.view.View;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.work.impl.WorkerWrapper;

import com.google.common.util.concurrent.ListenableFuture;
import com.transsion.liblocation.amap.AMapStrategy;

import java.util.List;

import location.LocationCallback;
import app.location3.SystemLocationStrategy;
import ui.ViewHeightHolder;
import z6.j_2;

public final class DispatchRunnable implements Runnable {
    /**
     * Any value other than 0 to 5 reaches the default branch, which expects a ViewHeightHolder and
     * a View.
     */
    public final int kind;

    public final Object firstArg;

    public final Object secondArg;

    public DispatchRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FragmentStrictMode.b((String) firstArg, (Violation) secondArg);
                return;
            case 1:
                ExtensionEmbeddingBackend.SplitListenerWrapper.a((ExtensionEmbeddingBackend.SplitListenerWrapper) firstArg,
                        (List) secondArg);
                return;
            case 2:
                WorkerWrapper.a((WorkerWrapper) firstArg, (ListenableFuture) secondArg);
                return;
            case 3:
                // The order is reversed here: secondArg is the callback and firstArg is the
                // string, which matches the layout set by the single-argument constructor.
                AMapStrategy.deliverNullLocationAlt((LocationCallback) secondArg, (String) firstArg);
                return;
            case 4: {
                LocationCallback callback = (LocationCallback) firstArg;
                SystemLocationStrategy strategy = (SystemLocationStrategy) secondArg;
                j_2.h(callback, "$callback");
                j_2.h(strategy, "this$0");
                // Delivers a null location, so the callback must treat null as no result, tagged
                // with the strategy's name.
                callback.onLocationResult(strategy.getName(), null);
                return;
            }
            case 5:
                // Always throws: a non-null argument is rejected, otherwise the null receiver check fails.
                TextUtilsKt.setIdentifier(secondArg);
                j_2.h(null, "this$0");
                // In Java, throw null raises a NullPointerException, so this branch never returns
                // normally.
                throw null;
            default: {
                ViewHeightHolder holder = (ViewHeightHolder) firstArg;
                View view = (View) secondArg;
                j_2.h(holder, "this$0");
                j_2.h(view, "$this_run");
                // Before the view's first measure pass, getMeasuredHeight returns 0, so the holder
                // can receive 0.
                holder.height = view.getMeasuredHeight();
                return;
            }
        }
    }

    /**
     * Builds a kind-3 runnable whose name slot is fixed to "amap" and whose callback sits in
     * secondArg, the slot that case 3 reads as the callback.
     */
    public DispatchRunnable(LocationCallback callback) {
        this.kind = 3;
        this.secondArg = callback;
        this.firstArg = "amap";
    }
}
