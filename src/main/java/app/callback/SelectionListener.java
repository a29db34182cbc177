/*
 * Reports the position of a selected item, plus a separate click that carries no position.
 */
package app.callback;

public interface SelectionListener {
    void onItemSelected(int position);
    void onClick();
}
