package dialog;

import android.content.DialogInterface;

import com.transsion.weather.app.ui.setting.SettingActivity;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final InputDialogBuilder owner;
    public final InputDialogBuilder.Callback callback;

    public ConfirmClickListener(InputDialogBuilder owner, InputDialogBuilder.Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        InputDialogBuilder.Callback callback = this.callback;
        // A null callback means the typed text is never delivered.
        if (callback != null) {
            String inputText = this.owner.editText.getText().toString();
            // The callback is cast to a concrete type and its field b to SettingActivity, so any
            // other Callback implementation throws ClassCastException here.
            SettingActivity.onDevKeyEntered( (SettingActivity) ((androidx.activity.result.b_2)callback).b,inputText);
        }

    }
}
