package eltalia.parenting.app.view.discrete_view;

/**
 * Moves the laid out children along one axis; the layout manager itself does it.
 */
public interface ScrollProxy {

    void offsetChildrenHorizontal(int dx);

    void offsetChildrenVertical(int dy);
}
