/*
 * Dialog state listener that only stores its owning InputDialogBuilder and declares no methods.
 */
package dialog;

public final class OwnerHolder implements OsAlertDialog.DialogStateListener {
    public final InputDialogBuilder owner;

    public OwnerHolder(InputDialogBuilder owner) {
        this.owner = owner;
    }
}
