package branotia;

/** Hears which button of an AlertDialogHelper dialog was pressed (1 = OK, 2 = cancel), with the dialog's tag. */
public interface DialogCallback {
    void onResult(int buttonId, Object tag);
}
