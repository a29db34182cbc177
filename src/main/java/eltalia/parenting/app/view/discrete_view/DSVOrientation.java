/*
 * Maps the two scroll directions of the discrete scroll layout to helpers that do all
 * axis-specific math, so the layout code can stay direction-neutral. Each enum constant builds its
 * helper through createHelper. HorizontalHelper reads and moves only x, widths and left/right
 * edges, and VerticalHelper does the same with y, heights and top/bottom edges. Callers pass
 * values for both axes and let the helper choose. Neither helper has fields, so one instance can
 * serve any number of calls.
 */
package eltalia.parenting.app.view.discrete_view;

import android.graphics.Point;
import android.view.View;

/**
 * Supported orientations
 */
public enum DSVOrientation {

    HORIZONTAL {
        @Override
        OrientationHelper createHelper() {
            return new HorizontalHelper();
        }
    },

    VERTICAL {
        @Override
        OrientationHelper createHelper() {
            return new VerticalHelper();
        }
    };

    /**
     * Returns a new helper on each call; since neither helper keeps state, one instance per layout
     * is enough.
     */
    abstract OrientationHelper createHelper();

    interface OrientationHelper {
        int pickMain(int width, int height);

        int pickAlongAxis(int parallelValue, int perpendicularValue);

        int pickFromStart(int parallelValue, int perpendicularValue);

        int horizontalComponent(int mainAxis);

        int verticalComponent(int mainAxis);

        void moveBy(Direction direction, int distance, Point point);

        void offsetPoint(Point original, int offset, Point target);

        float distanceTo(Point center, int targetX, int targetY);

        boolean isVisible(Point center, int halfWidth, int halfHeight, int containerSize, int extraMargin);

        boolean canScroll(DiscreteScrollLayoutManager lm);

        void dispatchScroll(int delta, ScrollProxy scroller);

        boolean isVertical();

        boolean isHorizontal();
    }

    protected static class HorizontalHelper implements OrientationHelper {

        @Override
        public int pickMain(int width, int height) {
            return width;
        }

        @Override
        public int pickAlongAxis(int parallelValue, int perpendicularValue) {
            return parallelValue;
        }

        @Override
        public int pickFromStart(int parallelValue, int perpendicularValue) {
            return parallelValue;
        }

        @Override
        public int horizontalComponent(int mainAxis) {
            return mainAxis;
        }

        @Override
        public int verticalComponent(int mainAxis) {
            return 0;
        }

        @Override
        public void moveBy(Direction direction, int distance, Point point) {
            // Shifts only x, by the signed amount that direction.applyTo gives for distance; y is
            // kept.
            point.set(point.x + direction.applyTo(distance), point.y);
        }

        @Override
        public void offsetPoint(Point original, int offset, Point target) {
            // Writes original moved back by offset along x into target, e.g. (100, 50) with offset
            // 30 gives (70, 50); the arguments are read before set, so target may be original
            // itself.
            target.set(original.x - offset, original.y);
        }

        @Override
        public boolean isVisible(Point center, int halfWidth, int halfHeight, int containerSize, int extraMargin) {
            // Overlap test widened by extraMargin on both sides: with center.x 500, halfWidth 100,
            // containerSize 400 and extraMargin 50, the left edge 400 is below 450 and the right
            // edge 600 is above -50, so it counts as visible. The comparisons are strict, so an
            // edge lying exactly on a widened bound is not visible.
            return center.x - halfWidth < containerSize + extraMargin && center.x + halfWidth > -extraMargin;
        }

        @Override
        public float distanceTo(Point center, int targetX, int targetY) {
            // Signed gap along x only, positive when the target lies right of center; targetY is
            // ignored.
            return targetX - center.x;
        }


        @Override
        public boolean canScroll(DiscreteScrollLayoutManager lm) {
            // True when either end has room that more items could fill. That holds when the first
            // child's left edge lies inside the area widened by the extra layout space and it is
            // not adapter position 0, or when the last child mirrors this on the right and is not
            // the final position. With width 1000 and extra space 200, a first child at left -100
            // and position 3 gives true.
            View firstChild = lm.getFirstChild();
            View lastChild = lm.getLastChild();

            int leftDeadLine = -lm.getExtraLayoutSpace();
            int rightDeadLine = lm.getWidth() + lm.getExtraLayoutSpace();

            boolean hasLeft = lm.getDecoratedLeft(firstChild) > leftDeadLine && lm.getPosition(firstChild) > 0;
            boolean hasRight = lm.getDecoratedRight(lastChild) < rightDeadLine && lm.getPosition(lastChild) < lm.getItemCount() - 1;

            return hasLeft || hasRight;
        }

        @Override
        public void dispatchScroll(int delta, ScrollProxy scroller) {
            // Passes delta with its sign unchanged to the proxy's horizontal offset.
            scroller.offsetChildrenHorizontal(delta);
        }

        @Override
        public boolean isVertical() {
            return false;
        }

        @Override
        public boolean isHorizontal() {
            return true;
        }
    }

    protected static class VerticalHelper implements OrientationHelper {

        @Override
        public int pickMain(int width, int height) {
            return height;
        }

        @Override
        public int pickAlongAxis(int parallelValue, int perpendicularValue) {
            // Returns the second argument, where HorizontalHelper returns the first.
            return perpendicularValue;
        }

        @Override
        public int pickFromStart(int parallelValue, int perpendicularValue) {
            return perpendicularValue;
        }

        @Override
        public int horizontalComponent(int mainAxis) {
            return 0;
        }

        @Override
        public int verticalComponent(int mainAxis) {
            return mainAxis;
        }

        @Override
        public void moveBy(Direction direction, int distance, Point point) {
            point.set(point.x, point.y + direction.applyTo(distance));
        }

        @Override
        public void offsetPoint(Point original, int offset, Point target) {
            target.set(original.x, original.y - offset);
        }

        @Override
        public boolean isVisible(Point center, int halfWidth, int halfHeight, int containerSize, int extraMargin) {
            // Same widened overlap test as the horizontal helper, run on y with halfHeight;
            // halfWidth is unused here.
            return center.y - halfHeight < containerSize + extraMargin && center.y + halfHeight > -extraMargin;
        }

        @Override
        public float distanceTo(Point center, int targetX, int targetY) {
            return targetY - center.y;
        }

        @Override
        public boolean canScroll(DiscreteScrollLayoutManager lm) {
            // Vertical mirror of HorizontalHelper.canScroll, testing the top and bottom decorated
            // edges against a band from minus the extra space to height plus the extra space.
            View firstChild = lm.getFirstChild();
            View lastChild = lm.getLastChild();

            int topDeadLine = -lm.getExtraLayoutSpace();
            int bottomDeadLine = lm.getHeight() + lm.getExtraLayoutSpace();

            boolean hasTop = lm.getDecoratedTop(firstChild) > topDeadLine && lm.getPosition(firstChild) > 0;
            boolean hasBottom = lm.getDecoratedBottom(lastChild) < bottomDeadLine && lm.getPosition(lastChild) < lm.getItemCount() - 1;

            return hasTop || hasBottom;
        }

        @Override
        public void dispatchScroll(int delta, ScrollProxy scroller) {
            scroller.offsetChildrenVertical(delta);
        }

        @Override
        public boolean isVertical() {
            return true;
        }

        @Override
        public boolean isHorizontal() {
            return false;
        }
    }
}
