/*
 * Mutable holder for four int insets (left, top, right and bottom), each starting at 0; the
 * setters store any value without checks.
 */
package eltalia.parenting.app.utils;

public class Padding {

    int left;
    int top;
    int right;
    int bottom;

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public int getLeft() {
        return left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setLeft(int left) {
        this.left = left;
    }
}
