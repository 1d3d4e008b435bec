/*
 * View binding that holds a LinearLayout d and a TextView e, and reports d as its root view.
 */
package com.permissionx.guolindev.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PermissionDialogLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout d;
    @NonNull
    public final TextView e;

    public PermissionDialogLayoutBinding(@NonNull LinearLayout d, @NonNull TextView e, @NonNull LinearLayout layout) {
        this.d = d;
        this.e = e;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.d;
    }
}
