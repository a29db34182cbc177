/*
 * Callback interface that receives an int position through onPositionChanged.
 */
package app.poll.presenter;

public  interface PositionListener {

    void onPositionChanged(int position);
}
