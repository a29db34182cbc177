/*
 * Carries one loading flag as an UpdateState value. equals and hashCode look only at that flag, so
 * two instances with the same flag are interchangeable in equality checks and hashed collections.
 */
package in.dortarix.trident.ui;

public final class UpdateLoadingState implements UpdateState {
    public final boolean isLoading;

    public UpdateLoadingState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public String toString() {
        return "UpdateLoading(isLoading=" + isLoading + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UpdateLoadingState)) return false;
        UpdateLoadingState other = (UpdateLoadingState) o;
        return isLoading == other.isLoading;
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, consistent with equals comparing only isLoading.
        return isLoading ? 1 : 0;
    }
}
