package views;

import android.content.Context;

import java.util.ArrayList;

import app.config4.UserProfileManager;

/**
 * The memories upload screen as MemoryUploadPhotoPresenter drives it: progress, the upload's
 * outcome, the children and products that can be tagged.
 */
public interface MemoriesUploadView {
    void showProgress();

    void hideProgress();

    void onPhotoUploaded(String memoryId, int memoryCount, String creatorDescription);

    void onPhotoUploadFailed(int errorCode, String errorMessage);

    UserProfileManager getUserProfileManager();

    void showChildList(ArrayList children);

    void showExpectedChildren(boolean expected, ArrayList children);

    void showShopItems(ArrayList products);

    void onShopItemsError(String message, int errorCode);

    Context getActivityContext();
}
