/*
 * Dialog with a transparent, untitled window that shows a fixed layout holding a frame for
 * caller-supplied content and a personalize section. The constructor sets up the window, then
 * inflates the layout, then looks up views, so the lookups find the inflated views.
 */
package eltalia.commonlibrary.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.StyleRes;

public class PersonalizeDialog extends Dialog {

    TextView personalizeText;
    private ImageView personalizeImage;
    private RelativeLayout personalizeContainer;


    public PersonalizeDialog(Context context) {
        // The theme wrapper applies the transparent dialog style to the context before the Dialog
        // uses it.
        super(new ContextThemeWrapper(context, StyleRes.Dialog_Theme_Transparent));

        // requestFeature must run before setContentView, so window setup comes first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(LayoutIds.dialog_snippet_layout);
        bindViews();
        initListeners();

    }

    private void bindViews() {
        personalizeText = getWindow().findViewById(IdRes.tvPersonalize);
        personalizeImage = getWindow().findViewById(IdRes.ivPersonalize);
        personalizeContainer = getWindow().findViewById(IdRes.rel_personalize);


    }

    private void initListeners() {

    }

    /**
     * Replaces whatever the frame held with the given view; removeAllViewsInLayout drops the
     * children without requesting a layout, and addView then requests one.
     */
    public void setDialogContent(View view) {
        FrameLayout dialogFrameContainer = getWindow().findViewById(IdRes.dialog_frame_container);
        dialogFrameContainer.removeAllViewsInLayout();
        dialogFrameContainer.addView(view);

    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.addContentView(view, layoutParams);
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    public void setDismissOnTouch(boolean b) {
    }

    /**
     * isShow must not be null, because it is unboxed in the test; GONE also removes the section
     * from layout, unlike INVISIBLE.
     */
    public void setPersonalizeVisible(Boolean isShow)
    {
        if(isShow)
            personalizeContainer.setVisibility(View.VISIBLE);
        else
            personalizeContainer.setVisibility(View.GONE);
    }
}
