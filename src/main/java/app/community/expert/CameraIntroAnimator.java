/*
 * Runs a two-stage intro animation on views looked up from the given activity. First a camera
 * image rises and grows into place, and when that animation ends, three images fly out from one
 * shared start point to positions set as fractions of the container's measured size. The
 * constructor must run after the activity's layout is set, so that the lookups find the views.
 * animateCameraIn is the only public entry: it hides the three images and chains into the image
 * animations through the camera animator's end listener. Start positions are kept in static
 * fields, so every instance in the process shares them.
 */
package app.community.expert;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.resources2.ViewIds;

public class CameraIntroAnimator {

    ImageView leftImage;
    ImageView rightImage;
    ImageView topImage;

    ImageView cameraImage;
    View flashCircle;
    FrameLayout container;

    /**
     * Static, so the first captured start point carries over to later instances. The value 0,0
     * also serves as the "not yet captured" marker, so a real start at the origin is read again
     * from leftImage on each run.
     */
    private static float startX;
    private static float startY;
    /**
     * Resting Y of the camera image, captured once (0 means not captured). Repeated runs therefore
     * slide back to the same spot, even though each run first pushes the view below it.
     */
    private static float cameraY;

    Activity activity;

    public CameraIntroAnimator(Activity activity) {
        this.activity = activity;
        leftImage = activity.findViewById(ViewIds.ivLeftImage);
        rightImage = this.activity.findViewById(ViewIds.ivRightImage);
        topImage = this.activity.findViewById(ViewIds.ivTopImage);
        cameraImage = this.activity.findViewById(ViewIds.ivCameraImage);
        flashCircle = this.activity.findViewById(ViewIds.flashCircle);
        container = this.activity.findViewById(ViewIds.flContainer);

    }

    /**
     * Target positions are fractions of the container's measured size, so they read 0 until the
     * container has been measured. Example: a container 1000 px wide and 2000 px tall gives left x
     * 20, right x 550, left y 300, right y 400 and top y 1.
     */
    public float getLeftTargetX() {
        return (float) (container.getMeasuredWidth() * .02);
    }

    public float getRightTargetX() {
        return (float) (container.getMeasuredWidth() * .55);
    }

    public float getLeftTargetY() {
        return (float) (container.getMeasuredHeight() * .15);
    }

    public float getRightTargetY() {
        return (float) (container.getMeasuredHeight() * .20);
    }

    public float getTopTargetY() {
        return (float) (container.getMeasuredHeight() * .0005);
    }

    /**
     * Called only from the camera animator's end listener, so the image animations start after the
     * camera has finished moving.
     */
    private void playEntryAnimations() {
        animateImagesIn();
    }

    /**
     * Puts all three images at the shared start point, then starts three independent 1000 ms sets
     * at once. Each ObjectAnimator given a single value animates from the view's current position,
     * which is why the positions are reset first.
     */
    private void animateImagesIn() {
        try {

            if (leftImage != null && rightImage != null && activity != null) {
                // The start point is read from where layout placed leftImage the first time. Later
                // runs reuse it because by then leftImage sits at its target, not its start.
                if (startX == 0 && startY == 0) {
                    startX = leftImage.getX();
                    startY = leftImage.getY();
                }
                leftImage.setX(startX);
                leftImage.setY(startY);
                rightImage.setX(startX);
                rightImage.setY(startY);
                rightImage.setVisibility(View.GONE);
                topImage.setX(startX);
                topImage.setY(startY);
                topImage.setVisibility(View.GONE);

                // All three images end up VISIBLE, whatever they were before, including the GONE
                // set just above.
                leftImage.setVisibility(View.VISIBLE);
                rightImage.setVisibility(View.VISIBLE);
                topImage.setVisibility(View.VISIBLE);

                ObjectAnimator moveX1 =
                        ObjectAnimator.ofFloat(leftImage,
                                "x",
                                getLeftTargetX()
                        );

                ObjectAnimator moveY1 =
                        ObjectAnimator.ofFloat(leftImage,
                                "y",
                                getLeftTargetY()
                        );

                // Scale runs from 0.5 to 1 over the same second as the move, so each image grows
                // while it travels.
                ObjectAnimator scaleX1 =
                        ObjectAnimator.ofFloat(leftImage, "scaleX", .5f, 1f);
                ObjectAnimator scaleY1 =
                        ObjectAnimator.ofFloat(leftImage, "scaleY", .5f, 1f);

                AnimatorSet set1 = new AnimatorSet();
                set1.playTogether(moveX1, moveY1, scaleX1, scaleY1);
                set1.setDuration(1000);
                // Every callback in this listener is empty, so set1 plays exactly like the other
                // two sets.
                set1.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(android.animation.Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {


                    }

                    @Override
                    public void onAnimationCancel(android.animation.Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(android.animation.Animator animation) {

                    }
                });
                set1.start();

                ObjectAnimator moveX2 =
                        ObjectAnimator.ofFloat(
                                rightImage,
                                "x",
                                getRightTargetX()
                        );

                ObjectAnimator moveY2 =
                        ObjectAnimator.ofFloat(
                                rightImage,
                                "y",
                                getRightTargetY()
                        );

                ObjectAnimator scaleX2 =
                        ObjectAnimator.ofFloat(rightImage, "scaleX", .5f, 1f);
                ObjectAnimator scaleY2 =
                        ObjectAnimator.ofFloat(rightImage, "scaleY", .5f, 1f);

                AnimatorSet set2 = new AnimatorSet();
                set2.playTogether(moveX2, moveY2, scaleX2, scaleY2);
                set2.setDuration(1000);
                set2.start();

                // Only y is animated for the top image, so it rises straight up from the shared
                // start x to near the container's top edge.
                ObjectAnimator moveY3 =
                        ObjectAnimator.ofFloat(
                                topImage,
                                "y",
                                getTopTargetY()
                        );

                ObjectAnimator scaleX3 =
                        ObjectAnimator.ofFloat(topImage, "scaleX", .5f, 1f);
                ObjectAnimator scaleY3 =
                        ObjectAnimator.ofFloat(topImage, "scaleY", .5f, 1f);

                AnimatorSet set3 = new AnimatorSet();
                set3.playTogether(moveY3, scaleX3, scaleY3);
                set3.setDuration(1000);
                set3.start();
            }
        } catch (Exception ex) {
            // Any exception during setup is printed and swallowed, leaving the images wherever the
            // last completed step put them.
            ex.printStackTrace();
        }
    }

    /**
     * Hides the three images and pushes the camera down by its own measured height. It then
     * animates the camera back up to its resting Y while scaling from 0.2 to full size over 1000
     * ms. Example: a resting Y of 600 and a height of 200 start the camera at 800 and end it at
     * 600.
     */
    public void animateCameraIn() {
        leftImage.setVisibility(View.INVISIBLE);
        rightImage.setVisibility(View.INVISIBLE);
        topImage.setVisibility(View.INVISIBLE);
        if (cameraY == 0) {
            cameraY = cameraImage.getY();
        }
        // The offset is added to the current Y, not to cameraY, so a call made mid-animation
        // starts from wherever the view is at that moment.
        cameraImage.setY(cameraImage.getY() + cameraImage.getMeasuredHeight());
        try {
            if (cameraImage != null && activity != null) {
                ObjectAnimator moveCameraY =
                        ObjectAnimator.ofFloat(
                                cameraImage,
                                "y",
                                cameraY
                        );
                moveCameraY.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(android.animation.Animator animation) {
                        // The camera becomes visible only when its animator starts, so it is not
                        // seen at the offset position before moving.
                        if (null != cameraImage)
                            cameraImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        // Chaining here enforces the order: camera first, then the three images.
                        playEntryAnimations();
                    }

                    @Override
                    public void onAnimationCancel(android.animation.Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(android.animation.Animator animation) {

                    }
                });

                ObjectAnimator cameraScaleX =
                        ObjectAnimator.ofFloat(cameraImage, "scaleX", .2f, 1f);
                ObjectAnimator cameraScaleY =
                        ObjectAnimator.ofFloat(cameraImage, "scaleY", .2f, 1f);

                AnimatorSet cameraSet = new AnimatorSet();
                cameraSet.playTogether(
                        moveCameraY,
                        cameraScaleX,
                        cameraScaleY
                );
                cameraSet.setDuration(1000);
                cameraSet.start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
