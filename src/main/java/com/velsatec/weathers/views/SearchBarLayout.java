/*
 * Drives a search field with a clear button. onFinishInflate finds the EditText search_et and the
 * ImageView clean_iv among the inflated children. It then registers this layout as the field's
 * text watcher and as the icon's click listener. After each edit the icon is shown when the text
 * is non-empty and hidden otherwise, and clicking it empties the field, which in turn hides the
 * icon.
 */
package com.velsatec.weathers.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velsatec.weathers.R;

import kotlin.jvm.internal.Intrinsics;

public final class SearchBarLayout extends RelativeLayout implements TextWatcher, View.OnClickListener {
    public SearchBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs must be non-null, so only a caller that supplies an AttributeSet can build this
        // view.
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence chars, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Null and empty text both hide the icon with GONE, so it takes up no space.
        if(editable != null && editable.length() != 0) {
            getCleanView().setVisibility(View.VISIBLE);
        } else {
            getCleanView().setVisibility(View.GONE);
        }
    }

    public EditText editText;

    public ImageView cleanView;

    /**
     * This getter and getCleanView both throw UninitializedPropertyAccessException until
     * onFinishInflate has set their field.
     */
    public final EditText getEditText() {
        EditText editText = this.editText;
        if(editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editText");
        return null;
    }

    public final void setEditText(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<set-?>");
        this.editText = editText;
    }

    public final ImageView getCleanView() {
        ImageView imageView = this.cleanView;
        if(imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cleanView");
        return null;
    }

    public final void setCleanView(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.cleanView = imageView;
    }

    @Override
    public void onClick(View v) {
        getEditText().setText("");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each lookup throws a NullPointerException if the id is missing, and the cast throws a
        // ClassCastException if the view has another type.
        View findViewById = findViewById(R.id.search_et);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.search_et)");
        setEditText((EditText) findViewById);
        View findViewById2 = findViewById(R.id.clean_iv);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.clean_iv)");
        setCleanView((ImageView) findViewById2);
        // Listeners are added only after both fields are set, because the callbacks read the
        // fields through the throwing getters.
        getEditText().addTextChangedListener(this);
        getCleanView().setOnClickListener(this);
    }
}
