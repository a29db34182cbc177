/*
 * Plays a chained entrance animation each time the fragment resumes. One second after resume the
 * title slides in, and its end starts the subtitle slide; that end moves the left image, and that
 * end moves the right image. Views are looked up once in onCreateView and kept in fields for the
 * later steps. Each step reads measured widths, so it needs layout to have run before the delayed
 * post fires. Each step catches and prints its own exceptions, so a failure stops the chain at
 * that step.
 */
package app.blogger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import eltalia.commonlibrary.app.utils.RobotoTextView;

import app.config4.CommonUtils;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class BecomeBloggerAnimationFragment extends Fragment {
    private RobotoTextView titleText;
    private RobotoTextView subTitleText;
    private ImageView leftRupeeImg;
    private ImageView rightRupeeImg;
    private LinearLayout parentLayout;
    /**
     * Used both as every animator's duration and as the initial delay in scheduleAnimations, so
     * changing it changes both the start time and the speed of each step.
     */
    private int animDuration=1000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_become_blogger_animation, container, false);
        parentLayout = (LinearLayout) view.findViewById(ViewIds.llParent);
        leftRupeeImg = (ImageView) view.findViewById(ViewIds.ivLeftRupeeImg);
        rightRupeeImg = (ImageView) view.findViewById(ViewIds.ivRightRupeeImg);
        titleText = (RobotoTextView) view.findViewById(ViewIds.tvBloggerTitle);
        subTitleText = (RobotoTextView) view.findViewById(ViewIds.tvBloggerSubTitle);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every resume, not just the first, so coming back to the fragment schedules
            // the whole sequence again.
            scheduleAnimations();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void animateRightRupee(){
        try {
            // The target is an absolute translationX, not an offset. With a 1080 px screen and a
            // 100 px image the target is -540 - 5 = -545. The image width divided by 20 is integer
            // division, so a 30 px image adds only 1.
            ObjectAnimator anim = ObjectAnimator.ofFloat(rightRupeeImg, "translationX", -(CommonUtils.getScreenWidth(getContext()) / 2) - rightRupeeImg.getMeasuredWidth() / 20);
            anim.setDuration(animDuration);
            anim.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void animateLeftRupee(){
        try {
            // With a 1080 px screen and a 100 px image the target is -540 - 80 = -620, and the
            // double result is cast to float for the animator.
            float currentPositionDes =(float)
                    (-(CommonUtils.getScreenWidth(getContext()) / 2) - leftRupeeImg.getMeasuredWidth()*0.8);

            ObjectAnimator anim = ObjectAnimator.ofFloat(leftRupeeImg, "translationX", currentPositionDes);
            anim.setDuration(animDuration);
            // The right image starts only after this animation ends, so the two images move one
            // after the other rather than together.
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animateRightRupee();
                }
            });
            anim.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void animateSubTitle() {
        try {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) subTitleText.getLayoutParams();
            // Gives the subtitle a negative right margin equal to its own measured width before it
            // becomes visible. The translation below is computed from that same width.
            lp.setMargins(0, 0, -(subTitleText.getMeasuredWidth()), 0);
            subTitleText.setLayoutParams(lp);
            subTitleText.setVisibility(View.VISIBLE);

            // Ints throughout: with a 1001 px parent and a 400 px subtitle, (601 / 2) = 300, so
            // the target is -(300 + 400) = -700.
            float currentPositionDes =
                    -((parentLayout.getMeasuredWidth() - subTitleText.getMeasuredWidth()) / 2 + subTitleText.getMeasuredWidth());

            ObjectAnimator anim = ObjectAnimator.ofFloat(subTitleText, "translationX", currentPositionDes);
            anim.setDuration(animDuration);
            // Ending the subtitle slide is what starts the image animations, so the images never
            // move before both texts have finished.
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animateLeftRupee();
                }
            });
            anim.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void scheduleAnimations(){
        // The no-argument Handler binds to the looper of the calling thread. onResume runs on the
        // main thread, so the runnable and the animators it starts run there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleText.getLayoutParams();
                    // Same negative right margin treatment as the subtitle, applied to the title
                    // before it is shown.
                    lp.setMargins(0, 0, -(titleText.getMeasuredWidth()), 0);
                    titleText.setLayoutParams(lp);

                    titleText.setVisibility(View.VISIBLE);
                    // Same formula as the subtitle: the parent's spare width is halved with
                    // integer division, then the title's own width is added, and the sum is
                    // negated.
                    float currentPositionDes =
                            -((parentLayout.getMeasuredWidth() - titleText.getMeasuredWidth()) / 2 + titleText.getMeasuredWidth());

                    ObjectAnimator anim = ObjectAnimator.ofFloat(titleText, "translationX", currentPositionDes);
                    anim.setDuration(animDuration);
                    // The subtitle animation starts from this listener, so it begins only once the
                    // title slide has ended.
                    anim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            animateSubTitle();

                        }
                    });
                    anim.start();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        },animDuration);
    }
}
