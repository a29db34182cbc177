package cancelorder;

/**
 * What the cancel steps (reason, quantity, confirmation) tell the screen that hosts them.
 */
public interface CancelOrderListener {
    void onReasonSelected(int typeId, int subTypeId, String additionalDetails);

    void onQuantitySelected(int quantity);

    /** Moves to the step of this index (2: confirmation). */
    void showStep(int index);

    void onSubmitCancel();

    void onToolbarClick();

    void onCloseRequested();

    void onRefreshPage();
}
