package eltalia.parenting.app.quiz.flexbox;

/**
 * The layout parameters of a view in a flex line: the margins FlexLine adds around the view when it grows the line's
 * bounds.
 */
public interface FlexItemParams {

    int getMarginLeft();

    int getMarginTop();

    int getMarginRight();

    int getMarginBottom();
}
