/*
 * Stateless idle UpdateState, shared through its single INSTANCE.
 */
package in.dortarix.trident.ui;

public final class UpdateIdle implements UpdateState {
    public static final UpdateIdle INSTANCE = new UpdateIdle();
}
