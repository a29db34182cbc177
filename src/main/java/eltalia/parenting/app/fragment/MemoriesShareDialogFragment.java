/*
 * Presents a share dialog for an uploaded memory-type photo, with share targets, a start-sharing
 * button and an explore-contest button. newInstance puts the post data and upload mode into the
 * argument bundle and keeps the context and the MemoriesShareListener in fields. onCreateView
 * reads the arguments back, chooses the image frame from the mode, and loads a local image URI if
 * one is present, otherwise the remote URL. Each click builds a ShareModel and a MemoriesModel
 * from that state and the current user profile, then hands them to the listener or, for explore
 * contest, reports cancel and opens the contest screen. The shouldNotifyCancel flag stops a cancel
 * that sharing caused from also reaching the listener as a user cancel.
 */
package eltalia.parenting.app.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.load.DecodeFormat;

import app.address.ImageLoader;
import app.analytics2.AnalyticsEvents2;
import app.config4.CommunityUrls;
import app.config4.UserProfileManager;
import model.ShareModel;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.parenting.app.memories.uploadphoto.ActivityMemoriesUploadPhoto;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.memories.MemoriesModel;

import java.io.File;

public class MemoriesShareDialogFragment extends DialogFragment
        implements ImageLoader.ImageLoadListener, View.OnClickListener {

    private final String logTag = "CommunityProfileImageDialogFragment";

    private Context context;

    private Boolean isMilestone = Boolean.FALSE, isFaceADay = Boolean.FALSE;

    /**
     * This flag is false only from shareMemory's cancel call until onCancel, which sets it back to
     * true.
     */
    boolean shouldNotifyCancel = true;

    /**
     * These empty defaults hold only until onCreateView copies the arguments in, and those copies
     * may be null.
     */
    private String imageUrl = "", postId = "", shareText = "", bumpieWeek = "", imageHeight = "", creatorDescription = "";
    private String caption;
    private String imageUri, imageWidth;
    private ActivityMemoriesUploadPhoto.UploadMode module;
    private String isFromNotification;
    private String shareSource;
    private String stickerId;
    private FrameLayout memoryFrame, milestoneFrame;
    private MemoriesShareListener listener;

    /**
     * The parameter named isMilestone carries the whole UploadMode and is stored as a Serializable
     * under MODULE_OPTION. The listener and context are kept only in fields, not in the bundle.
     */
    public static MemoriesShareDialogFragment newInstance(Context context,
                                                          String strImgUrl,
                                                          String postId,
                                                          String shareText,
                                                          String imageUri,
                                                          String caption,
                                                          String creatorDescription,
                                                          String imgWidth,
                                                          String imgHeight,
                                                          String bumpieWeek,
                                                          ActivityMemoriesUploadPhoto.UploadMode isMilestone,
                                                          String isFromNotification,
                                                          String strStickerId,
                                                          MemoriesShareListener listener) {
        MemoriesShareDialogFragment frag = new MemoriesShareDialogFragment();
        frag.context = context;
        frag.listener = listener;
        Bundle args = new Bundle();
        args.putString("MEMORY_IMAGE_URL", strImgUrl);
        args.putString("MEMORY_POST_ID", postId);
        args.putString("MEMORY_POST_SHARE_TEXT", shareText);
        args.putString("MEMORY_POST_IMAGE_URI", imageUri);
        args.putString("MEMORY_POST_CAPTION", caption);
        args.putString("MEMORY_CREATOR_DESCRIPTION", creatorDescription);
        args.putString("MEMORY_POST_IMG_WIDTH", imgWidth);
        args.putString("MEMORY_POST_IMG_HEIGHT", imgHeight);
        args.putString("BUMPIE_WEEK", bumpieWeek);
        args.putSerializable("MODULE_OPTION", isMilestone);
        args.putString("IS_FROM_NOTIFICATION", isFromNotification);
        args.putString("STICKER_ID_DATA", strStickerId);
        frag.setArguments(args);
        return frag;
    }

    /**
     * The flag is cleared before cancelling, so the onCancel that the cancel triggers skips
     * listener.onCancel and then restores the flag. The listener then receives the share request
     * with the chosen screen name and package.
     */
    private void shareMemory(MemoriesModel memoriesModel, ShareModel shareModel, String strScreen, String strStickerId) {
        shouldNotifyCancel = false;
        getDialog().cancel();
        listener.onShareMemory(memoriesModel, shareModel, strScreen, strStickerId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(LayoutIds.memories_share_popup_new, container);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        ImageView ivMemoryImage = (ImageView) rootView.findViewById(ViewIds.ivMemoryImage);
        ImageView ivMilestoneImage = (ImageView) rootView.findViewById(ViewIds.ivMilestoneImage);
        TextView tvStartSharing = (TextView) rootView.findViewById(ViewIds.tvStartSharing);
        TextView tvExploreContext = (TextView) rootView.findViewById(ViewIds.tvExploreContext);
        ImageView ivShareFacebook1 = (ImageView) rootView.findViewById(ViewIds.ivFacebook1);
        ImageView ivShareTwitter1 = (ImageView) rootView.findViewById(ViewIds.ivTwitter1);
        ImageView ivShareWhatsApp1 = (ImageView) rootView.findViewById(ViewIds.ivWhatsApp1);
        ImageView ivShareMore1 = (ImageView) rootView.findViewById(ViewIds.ivGoogleP1);

        memoryFrame = (FrameLayout) rootView.findViewById(ViewIds.flParentImageMemory);
        milestoneFrame = (FrameLayout) rootView.findViewById(ViewIds.flParentImageMilestone);

        // Widths are set from the display metrics before any argument is read, so they are the
        // same for every mode.
        setButtonsWidth(tvStartSharing, tvExploreContext);

        if (getArguments() != null) {
            imageUrl = getArguments().getString("MEMORY_IMAGE_URL");
            postId = getArguments().getString("MEMORY_POST_ID");
            shareText = getArguments().getString("MEMORY_POST_SHARE_TEXT");
            imageUri = getArguments().getString("MEMORY_POST_IMAGE_URI");
            caption = getArguments().getString("MEMORY_POST_CAPTION");
            creatorDescription = getArguments().getString("MEMORY_CREATOR_DESCRIPTION");
            imageWidth = getArguments().getString("MEMORY_POST_IMG_WIDTH");
            imageHeight = getArguments().getString("MEMORY_POST_IMG_HEIGHT");
            bumpieWeek = getArguments().getString("BUMPIE_WEEK");
            module = (ActivityMemoriesUploadPhoto.UploadMode) getArguments().getSerializable("MODULE_OPTION");
            // String.valueOf turns a missing value into "null". That is not "true", so the source
            // becomes "banner click"; only "true", matched case-insensitively, gives "push
            // notification click".
            isFromNotification = String.valueOf(getArguments().getSerializable("IS_FROM_NOTIFICATION"));
            stickerId = getArguments().getString("STICKER_ID_DATA");
            if (isFromNotification.equalsIgnoreCase("true")) {
                shareSource = "push notification click";
            } else {
                shareSource = "banner click";
            }

            // MILESTONE or FACE_A_DAY selects the milestone frame. Any other mode, including
            // BUMPIE or null, shows the memory frame. Without arguments both flags stay FALSE.
            if (module == ActivityMemoriesUploadPhoto.UploadMode.MILESTONE) {
                isMilestone = true;
            } else {
                isMilestone = false;
            }
            if (module == ActivityMemoriesUploadPhoto.UploadMode.FACE_A_DAY) {
                isFaceADay = true;
            } else {
                isFaceADay = false;
            }

            try {
                if (isMilestone || isFaceADay) {
                    memoryFrame.setVisibility(View.GONE);
                    milestoneFrame.setVisibility(View.VISIBLE);
                } else {
                    memoryFrame.setVisibility(View.VISIBLE);
                    milestoneFrame.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int defaultBitmap = DrawableIds.community_profile_default_user;
        if (imageUri != null && imageUri.trim().length() > 0) {
            String frescoSrc = imageUri.replace("file://", "");
            try {
                if (isMilestone || isFaceADay) {
                    // This loader is the app.image one, not app.address, and it gets no listener,
                    // so this fragment receives no callbacks for a local image. It decodes as
                    // ARGB_8888 and shows the default drawable until the image arrives.
                    app.image.ImageLoader.withContext(context).asBitmap()
                            .load(Uri.fromFile(new File(frescoSrc)))
                            .override(ivMilestoneImage.getWidth(), ivMilestoneImage.getHeight())
                            .bitmapConfig(DecodeFormat.PREFER_ARGB_8888)
                            .placeholder(defaultBitmap)
                            .into(ivMilestoneImage);
                } else {
                    app.image.ImageLoader.withContext(context).asBitmap()
                            .load(Uri.fromFile(new File(frescoSrc)))
                            .override(ivMemoryImage.getWidth(), ivMemoryImage.getHeight())
                            .bitmapConfig(DecodeFormat.PREFER_ARGB_8888)
                            .placeholder(defaultBitmap)
                            .into(ivMemoryImage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (imageUrl != null && imageUrl.trim().length() > 0) {
            if (isMilestone || isFaceADay) {
                ImageLoader.loadRgbBitmapWithListener(imageUrl, ivMilestoneImage, defaultBitmap, "CommunityProfileImageDialogFragment", this);
            } else {
                ImageLoader.loadRgbBitmapWithListener(imageUrl, ivMemoryImage, defaultBitmap, "CommunityProfileImageDialogFragment", this);
            }
        }

        tvStartSharing.setOnClickListener(this);
        ivShareFacebook1.setOnClickListener(this);
        ivShareTwitter1.setOnClickListener(this);
        ivShareWhatsApp1.setOnClickListener(this);
        ivShareMore1.setOnClickListener(this);
        tvExploreContext.setOnClickListener(this);

        return rootView;
    }

    private void setButtonsWidth(TextView tvStartSharing, TextView tvExploreContext) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Each button gets the screen width divided by 1.7, truncated. For example, 1080 px gives
        // 635.
        int width = (int) (displayMetrics.widthPixels / 1.7);
        tvStartSharing.setWidth(width);
        tvExploreContext.setWidth(width);
    }

    /**
     * This dialog shows no progress indicator, so neither load outcome needs any UI change.
     */
    @Override
    public void onImageDownloadFaliure() {
    }

    @Override
    public void onImageDownloadSuccesFromGlide() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (shouldNotifyCancel) {
            listener.onCancel();
        }
        shouldNotifyCancel = true;
    }

    @Override
    public void onClick(View v) {

        // The share text is the post's text, a newline, then the memory share URL that
        // CommunityUrls builds from the post id and image URL. The model is built in full before
        // the clicked view is examined.
        ShareModel shareModel = new ShareModel(7, shareText + "\n" + CommunityUrls.getInstance().getMemoryShareUrlFor(postId, imageUrl), imageUrl);
        shareModel.setExtraText(shareText);
        shareModel.setImageUri(imageUri);
        shareModel.setMemoryPostId(postId);
        shareModel.setMemoryPostImageUrl(imageUrl);
        shareModel.setContentId(postId);

        // Only BUMPIE adds a caption, the image and a week label; for example, a bumpieWeek of
        // "12" gives "Week 12". FACE_A_DAY sets just its flag, and other modes add nothing.
        if (module == ActivityMemoriesUploadPhoto.UploadMode.BUMPIE) {
            shareModel.setFromMyBumpie(true);
            shareModel.setComment(caption);
            shareModel.setImageUrl(imageUrl);
            shareModel.setWeek("Week " + bumpieWeek);
        } else if (module == ActivityMemoriesUploadPhoto.UploadMode.FACE_A_DAY) {
            shareModel.setFromFaceADay(true);
        }

        // The author fields come from the current user profile, the post fields come from the
        // dialog's arguments, and the date text is always "New Memory".
        UserProfileManager profileManager = UserProfileManager.getInstance();
        MemoriesModel normalMemoriesModel = new MemoriesModel();
        normalMemoriesModel.setPost_given_by_type(profileManager.getGender());
        normalMemoriesModel.setPost_given_by_profile_image_url(profileManager.getUserPhoto());
        normalMemoriesModel.setPost_given_by_name(profileManager.getFullName());
        normalMemoriesModel.setPost_given_by_profile_description(creatorDescription);
        normalMemoriesModel.setPost_given_date_time("New Memory");
        normalMemoriesModel.setPost_text(caption);
        normalMemoriesModel.setImageWidth(imageWidth);
        normalMemoriesModel.setImageHeight(imageHeight);
        normalMemoriesModel.setPost_image_url(imageUrl);

        if (v.getId() == ViewIds.tvStartSharing) {
            try {
                // The mode's string form is used, or "null" when no mode was given. A form equal
                // to "memory" in any case becomes "memories", and the rest are lowercased; for
                // example, "MILESTONE" becomes "milestone".
                String strModule = String.valueOf(module);
                if (strModule.equalsIgnoreCase("memory")) {
                    strModule = "memories";
                }
                // Any exception from the analytics call is dropped here, so shareMemory below runs
                // either way.
                AnalyticsEvents2.sendUploadCommonStep(context, "", "start sharing button click", "na", "na", "na", "na", strModule.toLowerCase(), "na", "", "", "NA", shareSource, "NA", "NA", stickerId);
            } catch (Exception e) {

            }

            // Start sharing and the fourth share icon both pass empty screen and package strings.
            // The named targets below each pass a screen name and an app package id.
            shareMemory(normalMemoriesModel, shareModel, "", "");

        } else if (v.getId() == ViewIds.ivFacebook1) {
            shareMemory(normalMemoriesModel, shareModel, "facebook", "com.facebook.katana");
        } else if (v.getId() == ViewIds.ivTwitter1) {
            shareMemory(normalMemoriesModel, shareModel, "twitter", "com.twitter.android");
        } else if (v.getId() == ViewIds.ivWhatsApp1) {
            shareMemory(normalMemoriesModel, shareModel, "whatsapp", "com.whatsapp");
        } else if (v.getId() == ViewIds.ivGoogleP1) {
            shareMemory(normalMemoriesModel, shareModel, "", "");
        } else if (v.getId() == ViewIds.tvExploreContext) {
            try {
                String strModule = String.valueOf(module);
                if (strModule.equalsIgnoreCase("memory")) {
                    strModule = "memories";
                }
                AnalyticsEvents2.sendUploadCommonStep(context, "", "explore contest button click", "na", "na", "na", "na", strModule.toLowerCase(), "na", "", "", "NA", shareSource, "NA", "NA", stickerId);
            } catch (Exception e) {

            }
            // The listener hears onCancel directly, without the dialog being cancelled first. The
            // contest screen then opens, with parseBoolean giving true only for "true" in any
            // case.
            listener.onCancel();
            IntentUtils.startMemoryContest(getContext(), Boolean.parseBoolean(isFromNotification), "communitymemoriescontest", 1, 0, "", "", "", "upload_common_step", shareSource);
        }
    }

    /**
     * The host implements this interface. onShareMemory receives the built models plus the target,
     * and onCancel covers both a user cancel and the explore-contest path.
     */
    public interface MemoriesShareListener {
        void onShareMemory(MemoriesModel memoriesModel, ShareModel shareModel, String shareMethod, String strStickerId);

        void onCancel();
    }
}
