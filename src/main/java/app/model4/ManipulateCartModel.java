/*
 * Carries a single success flag, false until setSuccess(true), and prints it under the label
 * isSucess.
 */
package app.model4;

public class ManipulateCartModel
{
    private boolean success = false;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "ManipulatecartModel [isSucess=" + success + "]";
    }
}
