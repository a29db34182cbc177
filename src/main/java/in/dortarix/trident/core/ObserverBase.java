/*
 * An abstract type with an empty body, so it holds no state.
 */
package in.dortarix.trident.core;

public abstract class ObserverBase {
}
