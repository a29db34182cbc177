/*
 * Models an operation's state as a small closed hierarchy: shared SUCCESS and IN_PROGRESS
 * instances, plus a FailureState created for each failure to carry its Throwable. toString gives
 * each state a readable label.
 */
package app.work;

import androidx.annotation.NonNull;

/**
 * Shared states of an operation.
 */
public interface Operation {

    /**
     * The success state.
     */
    State.SuccessState SUCCESS = new State.SuccessState();

    /**
     * The in-progress state.
     */
    State.InProgressState IN_PROGRESS = new State.InProgressState();

    /**
     * The state of work in an operation.
     */
    abstract class State {
        /**
         * The constructor is package-private, so only classes in app.work can extend State.
         */
        State() {}

        public final static class SuccessState extends State {
            /**
             * The private constructor leaves the SUCCESS constant as the only instance.
             */
            private SuccessState() {}

            @Override
            @NonNull
            public String toString() {
                return "SUCCESS";
            }
        }

        public final static class InProgressState extends State {
            private InProgressState() {}

            @Override
            @NonNull
            public String toString() {
                return "IN_PROGRESS";
            }
        }

        public final static class FailureState extends State {
            private final Throwable throwable;
            public FailureState(@NonNull Throwable throwable) {
                this.throwable = throwable;
            }
            @Override
            @NonNull
            public String toString() {
                // If the throwable has no message, this yields FAILURE (null).
                return "FAILURE (" + throwable.getMessage() + ")";
            }
        }
    }
}
