/*
 * Callbacks the presenter uses to show gallery images, refresh one item after a selection change,
 * report errors and read strings.
 */
package app.imageselection;

import base.BaseView;

import java.util.ArrayList;

public interface ImageSelectionView extends BaseView {
    public void refreshItem(int pos);
    void showImages(ArrayList images, ArrayList selectionStates, ArrayList selectedImages);
    void showError(String error);
    void onImageSelected(String path);
    String getItemPath(int pos);
    String getStringResource(int stringValueID);

}
