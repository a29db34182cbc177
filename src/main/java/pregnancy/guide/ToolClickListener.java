/*
 * Receives the adapter position of a tapped tool image from SuggestedToolAdapter.
 */
package pregnancy.guide;

public interface ToolClickListener {
    public void onToolSelected(int pos);

}
