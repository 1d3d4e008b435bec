/*
 * Non-cancelable loading dialog. The constructor disables cancel on back and on outside touch.
 * show() inflates the loading layout with the message, builds and shows the dialog, and registers
 * OnDismissLoading, which calls into the loading view when the dialog goes away.
 */
package dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.transsion.widgetslib.R;
import com.transsion.widgetslib.view.OSLoadingView;

public final class LoadingDialog {
    public Context context;
    public OsAlertDialog dialog;
    public OSLoadingView loadingView;
    public OsAlertDialog.Builder builder;
    /**
     * Read only by show(), so it must be set beforehand; a null message leaves the text view
     * empty.
     */
    public String message;



    public LoadingDialog(Context context) {
        this.context = context;
        OsAlertDialog.Builder builder = new OsAlertDialog.Builder(context);
        this.builder = builder;
        builder.params.cancelable = false;
        builder.params.canceledOnTouchOutside = false;
    }

    public final OsAlertDialog show() {
        // Each call inflates a new view and builds a new dialog, replacing the dialog and
        // loadingView fields.
        View view =  LayoutInflater.from(context).inflate(R.layout.os_dialog_loading_bottom, null);
        TextView messageView = view.findViewById(R.id.messageTv);
        messageView.setText(message);
        this.loadingView = view.findViewById(R.id.osLoading);
        this.builder.setCustomView(view);

        this.dialog = this.builder.create();
        Window window = this.dialog.getWindow();
        window.setWindowAnimations(R.style.OsInputDialogAnimStyle);
        dialog.setOnDismissListener(new OnDismissLoading(this));
        // Mode 0 leaves both the keyboard state and the window's adjustment unspecified.
        window.setSoftInputMode(0);
        this.dialog.show();
        return this.dialog;
    }
}
