/*
 * Declares one callback that receives selected text as a String.
 */
package eltalia.parenting.app.community;

public interface TextSelectionListener {
    void onTextSelected(String text);
}
