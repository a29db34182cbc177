/*
 * Declares a single-method callback that receives a helper object.
 */
package app.engage.listeners;

import app.engage.model.MoEngageHelper;

public interface ItemCallback {
    void accept(MoEngageHelper moEngageHelper);
}
