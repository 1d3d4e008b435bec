/*
 * View binding whose one TextView field, d, is not final and also serves as the root view that
 * getRoot returns.
 */
package com.permissionx.guolindev.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PermissionsItemBinding implements ViewBinding {
    @NonNull
    public TextView d;

    @NonNull
    @Override
    public final View getRoot() {
        return this.d;
    }
}
