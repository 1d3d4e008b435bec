/*
 * Adapts a Kotlin one-argument function to a LiveData Observer and picks how each emitted value
 * reaches it by the kind fixed at construction. Kind 0 hands the function and value to a static
 * helper on the city manager screen. Every other kind null-checks the function and invokes it
 * directly with the value.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.transsion.weather.app.ui.city.CityMgrActivity;
import com.transsion.weather.app.ui.home.HomeActivityCheckVersionAction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackObserver implements Observer {
    public final int kind;
    public final Function1 callback;

    @Override
    public final void onChanged(Object val) {
        int i = this.kind;
        Function1 function1 = this.callback;
        // Kind 1 and the default branch end the same way: a null check, then a direct invoke.
        switch (i) {
            case 0: CityMgrActivity.invokeInitCallbackB(function1, val); break;
            case 1:
                HomeActivityCheckVersionAction.Companion companion = HomeActivityCheckVersionAction.Companion;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(val);
                break;
            default:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(val);
        }
    }

    public CallbackObserver(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
