/*
 * Names three initiation stages, declared in the order instantiated, started, completed.
 */
package in.dortarix.trident.core;

public enum InitiateState {

    INSTANTIATED,

    INITIATE_STARTED,

    INITIATE_COMPLETED
}
