package callbacks;

/**
 * What the steps of a return request (form, quantity, reason, confirmation) tell the screen that
 * hosts them.
 */
public interface ReversePickupListener {
    void setTitleText(String titleText);

    void onReturnFormUpdated(int pinCode, int returnReasonId, String strReturnReason, String strReturnAction, String comments, String imageUrl);

    void onReturnConfirmed();

    void setReturnQuantity(int quantity);

    void openOrderDetails();

    void onClose();

    /** Steps: 1 form, 2 quantity, 3 reason, 4 confirmation. */
    void navigateToStep(int step);

    void onReasonSelected(String reason);
}
