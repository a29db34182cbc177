/*
 * Share result callback: success passes the share URL and its PageTypeModel2, failure passes a
 * message and a CommunityNotificationModel.
 */
package app.callback;

import eltalia.commonlibrary.network.model.PageTypeModel2;

import app.parser2.CommunityNotificationModel;

public interface ShareListener {
    public void onSuccess3(String shareUrl, PageTypeModel2 dataModel);
    public void onFailure(String message, CommunityNotificationModel failureModel);

}
