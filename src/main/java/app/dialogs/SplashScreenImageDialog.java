/*
 * Shows an intro layout driven by IntroScreen as a full-screen dialog fragment that the back key
 * and outside taps cannot cancel. It closes when Skip is tapped, when the sliding panel reaches
 * COLLAPSED (tapping the faded area collapses it), when IntroScreen reports that it has finished,
 * or when the fragment pauses. onPause fires the optional dismiss listener before dismissing.
 * Removing the fragment pauses it, so each of these paths reaches the listener. setupListeners
 * needs the inflated rootView, so onCreateView calls it right after inflation.
 */
package app.dialogs;

import addchild.ActionListener;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import eltalia.commonlibrary.app.animation.SlidingUpPanelLayout;

import app.intro.IntroScreen;
import app.resources2.LayoutIds;
import app.resources2.StyleIds;
import app.resources2.ViewIds;

public class SplashScreenImageDialog extends DialogFragment implements IntroScreen.OnIntroFinishedListener{

    private View rootView;
    private String tag = "SplashScreenImageDialog";
    private IntroScreen helper;

    private ActionListener dismissListener;

    /**
     * Must run after rootView is inflated, since every lookup here goes through it.
     */
    private void setupListeners(){

        TextView tvSkip = (TextView) rootView.findViewById(ViewIds.tvSkip);
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });

        final SlidingUpPanelLayout slidingPanel = (SlidingUpPanelLayout) rootView.findViewById(ViewIds.sliding_layout);

        // Tapping the faded area only collapses the panel; the state listener below then performs
        // the dismissal.
        slidingPanel.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        slidingPanel.setMinFlingVelocity(1000);
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

                // Any change into COLLAPSED closes the dialog, whether it comes from a drag, a
                // fling or the fade tap above.
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    dismiss();
                }
            }

            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }
        });

        // IntroScreen receives this fragment as its OnIntroFinishedListener and reports completion
        // through onIntroFinished.
        helper = new IntroScreen(getActivity(), rootView, this);
        helper.initViews();
    }

    public static SplashScreenImageDialog newInstance() {
        SplashScreenImageDialog frag = new SplashScreenImageDialog();
        return frag;
    }

    public void setDismissListener(ActionListener dismissCallback)
    {
        this.dismissListener = dismissCallback;
    }

    @Override
    public void onIntroFinished() {
        // Any exception from dismiss is printed and dropped, so the intro's finish callback never
        // throws to its caller.
        try{
            dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built. With cancelling disabled,
        // only the listeners in setupListeners, onIntroFinished and onPause close it.
        setStyle(STYLE_NO_TITLE, StyleIds.MyDialog);
        setCancelable(false);

    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

         rootView = inflater.inflate(LayoutIds.memory_landing_intro, container, false);

        setupListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(helper != null)
        {
            helper = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The dismiss listener is optional and is called on every pause, before the fragment
        // dismisses itself.
        if(dismissListener != null )
        {
            dismissListener.onAction();
        }

        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can return null when the fragment is not shown as a dialog. By onStart the
        // window exists, so it is stretched to MATCH_PARENT in both directions.
        Dialog dialog = getDialog();
        if (dialog != null) {

            int width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            int height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;

            dialog.getWindow().setLayout(width, height);


        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
