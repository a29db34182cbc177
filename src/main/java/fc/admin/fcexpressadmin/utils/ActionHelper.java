package fc.admin.fcexpressadmin.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import app.config4.AppConfig;
import eltalia.commonlibrary.app.utils.Share;
import fc.admin.fcexpressadmin.R;
import listing.BrandItem;
import model.ShareModel;

/** A listing's banner actions: the brand's options (what the listing says about it, and sharing its page). */
public class ActionHelper {

    private final Activity activity;

    public ActionHelper(Activity activity) {
        this.activity = activity;
    }

    /** The brand's name and description, with a share button that shares the brand's page (shareType 4: premium). */
    public void showBrandOptions(final BrandItem brand, final int shareType) {
        new AlertDialog.Builder(activity)
                .setTitle(brand.getBrandName())
                .setMessage(brand.getBrandDescription())
                .setPositiveButton(R.string.share, (dialog, which) -> {
                    ShareModel shareModel = new ShareModel(shareType, brand.getWebUrl(), AppConfig.getInstance().getPremiumShareUrl("" + brand.getId()));
                    shareModel.setBrandImage(brand.getImageUrl());
                    shareModel.setShareTitle(brand.getBrandName());
                    Intent intent = new Intent(activity, Share.class);
                    intent.putExtra(Share.EXTRA_SHARE_MODEL, shareModel);
                    activity.startActivity(intent);
                })
                .show();
    }
}
