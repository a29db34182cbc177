/*
 * Shows a borderless, cancellable dialog with a user's profile image, name and description.
 * newInstance packs four strings into the argument bundle, and onCreateView reads them back under
 * the same keys. onCreateView then picks a placeholder drawable from the gender string and starts
 * a remote image load. While the image loads, a progress indicator is shown, and either of the two
 * ImageLoadListener callbacks hides it. onResume sizes the window to wrap its content and centres
 * it before handing over to the superclass.
 */
package eltalia.parenting.app.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.address.ImageLoader;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class CommunityProfileImageDialogFragment extends DialogFragment implements ImageLoader.ImageLoadListener {

    private final String logTag = "CommunityProfileImageDialogFragment";

    private Context context;

    private CircularProgressBar progressBar;

    /**
     * The bundle keys written here must match the ones onCreateView reads. The context is kept
     * only in a field, not in the bundle.
     */
    public static CommunityProfileImageDialogFragment newInstance(Context context, String strImgUrl, String strUserName, String strUserDesc, String strUserGender) {
        CommunityProfileImageDialogFragment frag = new CommunityProfileImageDialogFragment();
        frag.context = context;
        Bundle args = new Bundle();
        args.putString("imageurl", strImgUrl);
        args.putString("username", strUserName);
        args.putString("userdesc", strUserDesc);
        args.putString("userGender", strUserGender);
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature is requested before the returned view becomes the dialog's content,
        // which is when Android accepts it.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(LayoutIds.lay_community_profile_image, container);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        ImageView ivCommunityProfileImage = (ImageView) rootView.findViewById(ViewIds.ivCommunityProfileImage);
        TextView tvProfileName = (TextView) rootView.findViewById(ViewIds.tvProfileName);
        TextView tvProfileDesc = (TextView) rootView.findViewById(ViewIds.tvProfileDesc);
        progressBar = (CircularProgressBar) rootView.findViewById(ViewIds.indicatorDetailImage);

        String strImgUrl = getArguments().getString("imageurl");
        String strUserName = getArguments().getString("username");
        String strUserDesc = getArguments().getString("userdesc");
        String strUserGender = getArguments().getString("userGender");

        // The default drawable stays unless the gender matches case-insensitively. For example,
        // "female" selects the mother drawable and "Other" keeps the default. The gender must be
        // non-null, because equalsIgnoreCase is called on it before the try block.
        int defaultBitmap = DrawableIds.community_profile_default_user;

        if (strUserGender.equalsIgnoreCase("Male")) {
            defaultBitmap = DrawableIds.ic_comm_father_large_new;
        } else if (strUserGender.equalsIgnoreCase("Female")) {
            defaultBitmap = DrawableIds.ic_comm_mother_large_new;
        }
        try {

            // The load starts only for a non-blank URL. For example, "  " trims to length 0, so
            // the indicator is never shown and no callback is expected.
            if (strImgUrl != null && strImgUrl.trim().length() > 0) {

                progressBar.setVisibility(View.VISIBLE);

                // Passing this as the listener means one of the two callbacks below runs when the
                // load ends, and that callback is what hides the indicator made visible above.
                ImageLoader.loadRgbBitmapWithListener(strImgUrl, ivCommunityProfileImage, defaultBitmap, "CommunityProfileImageDialogFragment", this);
            }

            tvProfileName.setText(strUserName);
            tvProfileDesc.setText(strUserDesc);
        } catch (Exception e) {
        }
        return rootView;
    }

    @Override
    public void onImageDownloadFaliure() {
        // A failed load also ends the wait, so the indicator is removed just as on success.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onImageDownloadSuccesFromGlide() {
        // Both the normal path and the exception path hide the indicator, so the spinner is
        // removed whichever way this call goes.
        try {
            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Store access variables for window and blank point
        Window window = getDialog().getWindow();
        Point size = new Point();
        // Store dimensions of the screen in `size`
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Wrap-content in both directions plus centre gravity lets the dialog size itself to the
        // inflated layout. This is set before super.onResume shows the window.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Call super onResume after sizing
        super.onResume();
    }

}
