package eltalia.parenting.app.view.discrete_view;

/**
 * Which way along the scroll axis a move goes: START towards the first item, END towards the last.
 */
public enum Direction {

    START {
        @Override
        public int applyTo(int delta) {
            return -delta;
        }
    },
    END {
        @Override
        public int applyTo(int delta) {
            return delta;
        }
    };

    /**
     * Gives the distance the sign of this direction.
     */
    public abstract int applyTo(int delta);
}
