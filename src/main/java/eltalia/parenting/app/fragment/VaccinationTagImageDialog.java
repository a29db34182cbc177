/*
 * Shows one image, fetched from a URL, in a dialog with no title bar and a transparent background
 * that closes on back or on a touch outside it. newInstance puts the URL into the arguments, and
 * onCreateView reads it back and starts ImageLoader with the dialog itself as listener. Both
 * listener callbacks hide the progress bar that onCreateView made visible. onResume makes the
 * window wrap its content and centres it on screen.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import app.address.ImageLoader;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * Use the {@link VaccinationTagImageDialog#newInstance} factory method to
 * create an instance of this fragment.
 */
public class VaccinationTagImageDialog extends DialogFragment implements ImageLoader.ImageLoadListener {
    private final String logTag = "VaccinationTagImageDialogFragment";
    /**
     * Set in onCreateView. The two ImageLoader callbacks depend on it already being assigned,
     * because they only hide it.
     */
    private CircularProgressBar progressBar;

    private Context context;

    public VaccinationTagImageDialog() {
        // Required empty public constructor
    }

    /**
     * The context goes into a field, not the arguments Bundle. The image URL goes under
     * "imageurl", the key onCreateView reads back.
     */
    public static VaccinationTagImageDialog newInstance(Context context, String param1) {
        VaccinationTagImageDialog fragment = new VaccinationTagImageDialog();
        fragment.context = context;
        Bundle args = new Bundle();
        args.putString("imageurl", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout visible, with no default
        // dialog frame behind it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(LayoutIds.vaccination_tag_full_image, container);

        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        ImageView imgProfile = (ImageView) view.findViewById(ViewIds.ivCommunityProfileImage);
        TextView tvProfileName = (TextView) view.findViewById(ViewIds.tvProfileName);
        TextView tvProfileDesc = (TextView) view.findViewById(ViewIds.tvProfileDesc);
        progressBar = view.findViewById(ViewIds.indicatorDetailImage);

        // The key matches the one newInstance writes. A missing or blank value skips loading
        // entirely, so the bar stays as the layout defines it.
        String imageURL = getArguments().getString("imageurl");
        int defaultRes = DrawableIds.place_holder_banner;

        // Any exception thrown while starting the load is swallowed, so the dialog still returns
        // its view and shows.
        try {
            if (imageURL != null && imageURL.trim().length() > 0) {
                progressBar.setVisibility(View.VISIBLE);
                // The progress bar is shown just before the request, and one of the two callbacks
                // below hides it again. The defaultRes placeholder and logTag go along with the
                // request.
                ImageLoader.loadRgbBitmapWithListener(imageURL, imgProfile, defaultRes, logTag, this);
            }
        } catch (Exception e) {

        }
        return view;
    }

    @Override
    public void onImageDownloadFaliure() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onImageDownloadSuccesFromGlide() {
        try {
            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {

            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        int windowWidth = getResources().getDisplayMetrics().widthPixels;

        // WRAP_CONTENT on both axes lets the image's layout decide the dialog size, and CENTER
        // gravity places the dialog in the middle of the screen.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        super.onResume();


    }
}
