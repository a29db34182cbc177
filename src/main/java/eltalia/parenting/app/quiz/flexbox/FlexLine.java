package eltalia.parenting.app.quiz.flexbox;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FlexLine {

    int mainSize;
    int crossSize;
    float totalFlexGrow;
    float totalFlexShrink;
    int itemCount;
    int mainPaddingTotal;
    int lineOrder;
    int crossOffset;
    int lineIndex;
    int firstIndex;
    int lastIndex;
    boolean hasBreak;
    boolean dirty;

    int minLeft = Integer.MAX_VALUE;
    int minTop = Integer.MAX_VALUE;
    int maxRight = Integer.MIN_VALUE;
    int maxBottom = Integer.MIN_VALUE;

    List items = new ArrayList<>();

    /**
     * Returns the size (in pixels) of this flex line on the flex container's main axis.
     *
     * @return size in pixels
     */
    public int getMainSize() {
        return mainSize;
    }

    /**
     * Returns the size (in pixels) of this flex line on the flex container's cross axis.
     *
     * @return size in pixels
     */
    public int getCrossSize() {
        return crossSize;
    }

    /**
     * Returns the size (in pixels) of this flex line on the flex container's cross axis,
     * without the cross offset.
     *
     * @return size in pixels
     */
    public int getCrossSizeWithoutOffset() {
        return crossSize - crossOffset;
    }

    FlexLine() {
    }

    // Grows the line's bounds to cover the view, its margins and the given extra space.
    void updateBounds(View view, int flexItemHorizontalExtra, int flexItemVerticalExtra, int extra, int extra2) {
        FlexItemParams layoutParams = (FlexItemParams) view.getLayoutParams();
        minLeft = Math.min(minLeft,
                view.getLeft() - layoutParams.getMarginLeft() - flexItemHorizontalExtra);
        minTop = Math.min(minTop,
                view.getTop() - layoutParams.getMarginTop() - flexItemVerticalExtra);
        maxRight = Math.max(maxRight,
                view.getRight() + layoutParams.getMarginRight() + extra);
        maxBottom = Math.max(maxBottom,
                view.getBottom() + layoutParams.getMarginBottom() + extra2);
    }
}
