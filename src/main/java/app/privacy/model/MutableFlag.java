/*
 * A mutable boolean holder; the flag starts false, the Java default for a boolean field, until
 * setFlag changes it.
 */
package app.privacy.model;

public final class MutableFlag {

    private boolean flag;

    public final boolean getFlag() {
        return this.flag;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }
}
