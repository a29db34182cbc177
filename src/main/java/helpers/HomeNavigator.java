package helpers;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.video_call.activities.CallingHomeActivity;
import eltalia.commonlibrary.app.video_call.video_call_lib.activities.SessionActivity;
import eltalia.commonlibrary.network.model.NotificationModel;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import model.ProductDetailIntentModel;
import events.AnalyticsEvent;
import fc.admin.fcexpressadmin.activity.ZoomViewNewActivity;
import models.ImageItem;

/**
 * Opens the screens a product page's sections lead to, and the call screens a video-call
 * notification leads to.
 */
public class HomeNavigator {

    /** The product page of the event's product, as openProductDetail. */
    public static void navigate(AnalyticsEvent event) {
        openProductDetail(event);
    }

    /** Opens the product page of the event's product (a variant opens on its parent's page with the variant chosen). */
    public static void openProductDetail(AnalyticsEvent event) {
        String pageId = event.isVariant() ? event.getParentProductId() : event.getProductId();
        ProductDetailIntentModel model = new ProductDetailIntentModel(event.getContext(), false, pageId, event.getProductId(), new PageTypeModel2(), event.getSource());
        // where a listing showed it
        model.setPageInfo(event.getPageNumber(), event.getPageType(), event.getPosition(), event.getViewType(), event.getSort());
        model.setPageSource(event.getPageSource());
        model.setFromListing(event.isFromListing());
        BootHelper.openProductDetails(model);
    }

    /** Shows the picture at the event's address (its product id) full screen, in the zoom pager. */
    public static void showImagePreview(AnalyticsEvent event) {
        ArrayList<ImageItem> images = new ArrayList<>();
        images.add(new ImageItem(event.getProductId(), false, ""));
        event.getContext().startActivity(new Intent(event.getContext(), ZoomViewNewActivity.class).putParcelableArrayListExtra("images", images));
    }

    /** The call screen of an accepted video call, with the caller's details. */
    public static void openVideoCallScreen(Context context, String sessionId, String title, String subTitle, boolean startVideo, String userName, String cUserId, String chatId, int isCallDecline, String imageUrl, String techId) {
        context.startActivity(new Intent(context, SessionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .putExtra("sessionid", sessionId).putExtra("noti_title", title).putExtra("noti_sub_title", subTitle)
                .putExtra("key_start_video", startVideo).putExtra("user_name", userName).putExtra("cuserId", cUserId)
                .putExtra("chatId", chatId).putExtra("isCallDecline", isCallDecline).putExtra("cImageUrl", imageUrl).putExtra("techId", techId));
    }

    /** The calling screen of an ended video call, with its notification. */
    public static void openEndedCall(Context context, NotificationModel notificationModel) {
        context.startActivity(new Intent(context, CallingHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .putExtra("notificationModel", notificationModel));
    }
}
