/*
 * Packs several unrelated single-method callbacks into one class, so one instance can be handed to
 * whichever listener, continuation or runnable API the caller needs. Each instance holds a
 * selector `a` and a target `b`. Only `onActivityResult`, `run` and `onDampingChanged` branch on
 * `a`; the other callbacks ignore it and just cast `b`. The caller must build the instance with a
 * target whose type matches the callback it will receive and, for the branching methods, the
 * matching kind; a mismatched target fails with a `ClassCastException` when the callback fires.
 */
package androidx.core.view.inputmethod;

import app.animation.DampingListener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.permissionx.guolindev.request.InvisibleFragment;
import com.transsion.apiinvoke.ipc.connect.ApiIInterfaceProxy;
import com.transsion.hubsdk.api.os.TranUEventObserverManager;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.core.hardware.display.TranThubDisplayManager;
import com.transsion.hubsdk.core.net.TranThubNetworkPolicyManager;
import com.transsion.hubsdk.core.os.TranThubPowerManager;
import com.transsion.hubsdk.core.os.typeface.TranThubFontManager;
import com.transsion.hubsdk.core.trancare.TranThubTrancareManager;
import com.transsion.hubsdk.core.trancare.TranThubTrancareProvider;
import com.transsion.kolun.oxygenbus.KolunIPCChannel;
import com.transsion.weather.app.ui.home.fragment.HomeFragment;
import com.transsion.weather.app.ui.home.fragment.WeatherDetailFragment;
import com.transsion.weather.app.ui.setting.SettingNotificationActivity;
import com.transsion.weather.databinding.FragmentHomeBinding;
import com.transsion.weather.databinding.FragmentWeatherDetailBinding;

import app.permission.PermissionBuffer;
import app.permission.TaskHandle;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import z6.j_2;

public final class a_2 implements InputConnectionCompat.OnCommitContentListener, Continuation, ActivityResultCallback, TranUEventObserverManager.ITranUEventObserver, TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable, TranTimeOutOrExceptionExecute.ExceptionRunnable, ApiIInterfaceProxy.Callback, DampingListener {

    /** Selects which of the merged callback bodies this instance runs. */
    public final int a;

    /** The object the selected callback body works on. */
    public final Object b;

    /**
     * Kind 2 handles the result of a background-location request, where `obj` is the granted flag;
     * every other kind forwards `obj` as a `Map` of results to `SettingNotificationActivity`.
     */
    @Override
    public final void onActivityResult(Object obj) {
        switch (this.a) {
            case 2: {
                InvisibleFragment fragment = (InvisibleFragment) this.b;
                Boolean granted = (Boolean) obj;
                int ignored = InvisibleFragment.l;
                j_2.h(fragment, "this$0");
                j_2.g(granted, "granted");
                boolean booleanValue = granted;
                // When `fragment.a()` is false, neither branch runs, so the permission sets stay
                // untouched and the task is not finished.
                if (fragment.a()) {
                    if (booleanValue) {
                        PermissionBuffer pb = fragment.pb;
                        if (pb == null) {
                            // Should `j_2.s` return normally, `throw null` still raises a
                            // `NullPointerException`, so execution never continues with a missing
                            // buffer.
                            j_2.s("pb");
                            throw null;
                        }
                        // On grant, the permission is added to the granted set and removed from
                        // both denied sets, so afterwards it sits only among the granted ones.
                        pb.grantedPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
                        PermissionBuffer pb2 = fragment.pb;
                        if (pb2 == null) {
                            j_2.s("pb");
                            throw null;
                        }
                        pb2.deniedPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                        PermissionBuffer pb3 = fragment.pb;
                        if (pb3 == null) {
                            j_2.s("pb");
                            throw null;
                        }
                        pb3.permanentDeniedPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                        TaskHandle task = fragment.task;
                        if (task == null) {
                            j_2.s("task");
                            throw null;
                        }
                        task.finish();
                    } else {
                        // On denial, the buffer's sets are left as they were, and the task is
                        // finished just as on grant.
                        fragment.shouldShowRequestPermissionRationale("android.permission.ACCESS_BACKGROUND_LOCATION");
                        if (fragment.pb == null) {
                            j_2.s("pb");
                            throw null;
                        }
                        TaskHandle task = fragment.task;
                        if (task == null) {
                            j_2.s("task");
                            throw null;
                        }
                        task.finish();
                    }
                }
                return;
            }
            default:
                SettingNotificationActivity.onPermissionResult((SettingNotificationActivity) this.b, (Map) obj);
                return;
        }
    }

    /**
     * The argument order is target first, then kind, which is the reverse of the field order.
     */
    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // Ignores the kind; `b` must be the `View` the committed content is delivered to.
        return InputConnectionCompat.a((View) this.b, inputContentInfoCompat, i, bundle);
    }

    @Override
    public final void onUEvent() {
        TranUEventObserverManager.dispatchUEvent((TranUEventObserverManager.ITranUEventObserver) this.b);
    }

    /**
     * Kinds 4 to 8 select a specific call; any other kind falls through to the provider call, so
     * its target must be a `Context`.
     */
    @Override
    public final Object run() {
        switch (this.a) {
            case 4:
                return TranThubDisplayManager.runDisplayCall((TranThubDisplayManager) this.b);
            case 5:
                return TranThubNetworkPolicyManager.runPolicyCall((TranThubNetworkPolicyManager) this.b);
            case 6:
                return TranThubPowerManager.runPowerCall((TranThubPowerManager) this.b);
            case 7:
                return TranThubFontManager.runFontCall((TranThubFontManager) this.b);
            case 8:
                // For kind 8, the target is a `String` path argument rather than a manager
                // instance.
                return TranThubTrancareManager.callGetDefaultFilePath((String) this.b);
            default:
                return TranThubTrancareProvider.runWithContext((Context) this.b);
        }
    }

    @Override
    public final void binderDied() {
        KolunIPCChannel.onBinderDied((KolunIPCChannel) this.b);
    }

    @Override
    public final Object then(Task task) {
        // Ignores the kind; `b` must be the `CountDownLatch` handed to `Utils.c` along with the
        // finished task.
        return Utils.c((CountDownLatch) this.b, task);
    }

    @Override
    public final void onDampingChanged(float f) {
        // Kind 11 applies the offset to the home binding; every other kind treats `b` as the
        // weather-detail binding.
        switch (this.a) {
            case 11:
                HomeFragment.mViewPagerOffset((FragmentHomeBinding) this.b, f);
                return;
            default:
                WeatherDetailFragment.applyDampingOffset((FragmentWeatherDetailBinding) this.b, f);
                return;
        }
    }

}
