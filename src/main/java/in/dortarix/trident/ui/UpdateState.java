/*
 * Marker interface with no methods; UpdateIdle and UpdateLoadingState implement it.
 */
package in.dortarix.trident.ui;

public interface UpdateState {
}
