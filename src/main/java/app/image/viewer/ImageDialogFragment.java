/*
 * Shows one image from a URL in a borderless, transparent, cancelable dialog. newInstance stores
 * the URL in the arguments under "imageurl" and keeps the given Context in a field. onCreateView
 * reads the URL back, shows a circular progress bar and starts ImageLoader with this fragment as
 * listener, and either listener callback hides the bar again. onResume makes the window wrap its
 * content and centres it.
 */
package app.image.viewer;

import app.address.ImageLoader;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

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

public class ImageDialogFragment extends DialogFragment implements ImageLoader.ImageLoadListener {

    private Context context;
    private CircularProgressBar progressBar;

    public static ImageDialogFragment newInstance(Context dialogContext, String imageurl) {
        ImageDialogFragment frag = new ImageDialogFragment();

        // The context is held only in this field, not in the arguments, and onResume dereferences
        // it. The fragment must therefore be built through newInstance.
        frag.context = dialogContext;
        Bundle args = new Bundle();
        args.putString("imageurl", imageurl);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // requestFeature has to run before content is added to the window, which is why it comes
        // before inflating the layout.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(LayoutIds.vaccination_tag_full_image, container);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        ImageView ivCommunityProfileImage = view.findViewById(ViewIds.ivCommunityProfileImage);
        TextView tvProfileName = view.findViewById(ViewIds.tvProfileName);
        TextView tvProfileDesc = view.findViewById(ViewIds.tvProfileDesc);
        progressBar = view.findViewById(ViewIds.indicatorDetailImage);
        String imagePath = getArguments().getString("imageurl");
        int place_holder_banner = DrawableIds.place_holder_banner;
        // A null, empty or whitespace-only path skips loading entirely. Neither listener callback
        // then fires, and the progress bar keeps the visibility the layout gives it.
        if ((imagePath != null) && (imagePath.trim().length() > 0)) {
            try {
                progressBar.setVisibility(View.VISIBLE);
                // Exceptions thrown while starting the load are swallowed, leaving the bar visible
                // unless a listener callback still arrives.
                ImageLoader.loadRgbBitmapWithListener(imagePath, ivCommunityProfileImage, place_holder_banner, "ImageDialogFragment", ImageDialogFragment.this);
            } catch (Exception e) {

            }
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
        int width = context.getResources().getDisplayMetrics().widthPixels;
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Call super onResume after sizing
        super.onResume();
    }

}
