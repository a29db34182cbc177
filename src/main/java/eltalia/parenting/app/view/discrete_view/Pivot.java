/*
 * Describes where a view's pivot goes on one axis and sets it with applyPivot. The X and Y enums
 * are the factories: each constant builds a Pivot on its axis that holds the START, CENTER or END
 * marker. applyPivot turns those markers into pixels from the view's current size.
 */
package eltalia.parenting.app.view.discrete_view;

import android.view.View;

public class Pivot {

    private int axis;
    private int value;

    public Pivot(int axis, int value) {
        this.axis = axis;
        this.value = value;
    }

    /**
     * Width and height are read at call time, so a view not yet laid out has size 0 and CENTER or
     * END resolves to 0. An axis other than HORIZONTAL or VERTICAL changes nothing.
     */
    public void applyPivot(View view) {
        if (axis == Axis.HORIZONTAL) {
            switch (value) {
                case Value.CENTER:
                    view.setPivotX(view.getWidth() * 0.5f);
                    break;
                case Value.END:
                    view.setPivotX(view.getWidth());
                    break;
                case Value.START:
                    view.setPivotX(0f);
                    break;
                default:
                    // Any value that is not a marker is used as an absolute pixel position, e.g.
                    // 24 puts the pivot 24 px from the start edge.
                    view.setPivotX((float) value);
            }
        } else if (axis == Axis.VERTICAL) {
            switch (value) {
                case Value.CENTER:
                    view.setPivotY(view.getHeight() * 0.5f);
                    break;
                case Value.END:
                    view.setPivotY(view.getHeight());
                    break;
                case Value.START:
                    view.setPivotY(0f);
                    break;
                default:
                    view.setPivotY((float) value);
            }
        }
    }

    /**
     * Markers are negative except START; because START is 0, it gives the same result as an
     * absolute pivot of 0.
     */
    private static class Value {
        static final int CENTER = -1;
        static final int END = -2;
        static final int START = 0;
    }

    private static class Axis {
        static final int HORIZONTAL = 0;
        static final int VERTICAL = 1;
    }

    public enum Y {
        TOP {
            @Override
            public Pivot create() {
                return new Pivot(Axis.VERTICAL, Value.START);
            }
        },
        CENTER {
            @Override
            public Pivot create() {
                return new Pivot(Axis.VERTICAL, Value.CENTER);
            }
        },
        BOTTOM {
            @Override
            public Pivot create() {
                return new Pivot(Axis.VERTICAL, Value.END);
            }
        };

        public abstract Pivot create();
    }


    public enum X {
        LEFT {
            @Override
            public Pivot create() {
                return new Pivot(Axis.HORIZONTAL, Value.START);
            }
        },
        CENTER {
            @Override
            public Pivot create() {
                return new Pivot(Axis.HORIZONTAL, Value.CENTER);
            }
        },
        RIGHT {
            @Override
            public Pivot create() {
                return new Pivot(Axis.HORIZONTAL, Value.END);
            }
        };

        public abstract Pivot create();
    }
}
