/*
 * Builds one pager page from its arguments bundle. It reads "title" and "position", shows the
 * title, and sizes the image by a 3 to 1 ratio. It then picks one of six drawables by position.
 */
package app.blogger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;

import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;

import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class BecomeBloggerPageFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null, so the fragment has to be created with a bundle. A
        // missing title falls back to an empty string.
        String title = getArguments().getString("title", "");
        // getInt returns 0 when the key is absent, which picks the first image.
        int position = getArguments().getInt("position");

        View view = inflater.inflate(LayoutIds.fragment_be_come_ablogger_vpitem, container, false);
        RobotoTextView titleText = (RobotoTextView) view.findViewById(ViewIds.tvVpItemTitle);
        titleText.setText(title);

        ImageView image = (ImageView) view.findViewById(ViewIds.ivVpItem);
        // Passes width 3 and height 1 as the ratio, before the drawable is set.
        LayoutUtils.setWidthAndHeightByRatio(getContext(), image, 3.0f, 1.0f);

        // Positions 0 to 5 each map to one drawable. Any other value sets no drawable in code and
        // leaves the image as the inflated layout has it.
        switch (position) {
            case 0:
                image.setImageDrawable(ContextCompat.getDrawable(getActivity(), DrawableIds.blog_vaccination));
                break;
            case 1:
                image.setImageDrawable(ContextCompat.getDrawable(getActivity(), DrawableIds.blog_family));
                break;
            case 2:
                image.setImageDrawable(ContextCompat.getDrawable(getActivity(), DrawableIds.blog_baby_care));
                break;
            case 3:
                image.setImageDrawable(ContextCompat.getDrawable(getActivity(), DrawableIds.blog_food));
                break;
            case 4:
                image.setImageDrawable(ContextCompat.getDrawable(getActivity(), DrawableIds.blog_pregnancy));
                break;
            case 5:
                image.setImageDrawable(ContextCompat.getDrawable(getActivity(), DrawableIds.blog_postnatal));
                break;
        }
        return view;
    }
}
