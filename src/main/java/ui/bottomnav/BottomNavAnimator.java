/*
 * Adds a custom view to the second bottom-navigation item, with a title and subtitle that take
 * turns fading in and out. showNewExploreItem first removes any earlier custom view. To show, it
 * inflates the layout into that item's view, fills it with the nev_explore item's saved title, a
 * subtitle string and a new icon, and blanks that menu item's own title and icon. To hide, it
 * restores them. The text loop runs fadeInTitle, scheduleFadeOut, fadeOut and finishFadeOut, each
 * step starting the next, with showFirst choosing which text appears.
 */
package ui.bottomnav;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;

import app.resources.DrawableIds;
import app.resources.IdRes;
import app.resources2.LayoutIds;
import app.resources.StringIds;

public class BottomNavAnimator {

    private BottomNavigationView bottomNav;
    /**
     * Held weakly so this object does not keep the Activity reachable; showNewExploreItem returns
     * early once it has been cleared.
     */
    private WeakReference<Activity> activityRef;

    /**
     * True when the title is the next text to show; finishFadeOut flips it after each fade-out.
     */
    private boolean showFirst = true;
    private Runnable pendingRunnable;
    /**
     * Saved the first time a custom view is shown, before the menu item is blanked, so a later
     * hide restores the real title and icon rather than the empty ones.
     */
    private CharSequence originalTitle;
    private Drawable originalIcon;

    public BottomNavAnimator(BottomNavigationView bottomNav, Activity activity) {
        try {
            this.bottomNav = bottomNav;
            this.activityRef = new WeakReference<>(activity);
        } catch (Exception e) {
        }
    }


    // hide existing titles so animation is smooth

    private void hideItemTitles(View newItemView) {
        if (newItemView == null) return;

        try {
            TextView title = newItemView.findViewById(IdRes.titleText);
            TextView subtitle = newItemView.findViewById(IdRes.subtitleText);

            // Both texts must exist in the layout, or no animation starts.
            if (title == null || subtitle == null) return;

            title.setVisibility(View.INVISIBLE);
            subtitle.setVisibility(View.INVISIBLE);

            fadeInTitle(title, subtitle);

        } catch (Exception e) {
        }
    }

    private void removeExploreItem() {
        try {
            // Looks for the custom view inside the second child of the navigation's first child. A
            // missing level at any step stops quietly.
            ViewGroup innerMenu = (ViewGroup) bottomNav.getChildAt(0);
            if (innerMenu == null) return;

            ViewGroup container = (ViewGroup) innerMenu.getChildAt(1);
            if (container == null) return;

            View exploreItem = container.findViewById(IdRes.bottom_nav_item);
            if (exploreItem != null) {
                exploreItem.setVisibility(View.GONE);
                container.removeView(exploreItem);
            }

        } catch (Exception e) {
        }
    }


    // fade out old text + show new title/subtitle

    private void scheduleFadeOut(TextView visibleTitle, TextView title, TextView subtitle) {
        pendingRunnable = () -> {
            fadeOut(visibleTitle, title, subtitle);
        };

        try {
            // The text stays fully shown for 1200 ms after its fade-in before fading out.
            visibleTitle.postDelayed(pendingRunnable, 1200);
        } catch (Exception e) {
        }
    }

    private void fadeOut(TextView visibleTitle, TextView title, TextView subtitle) {
        try {
            // Moves the text 20 px up while fading it to transparent over 250 ms, then hands off
            // to finishFadeOut.
            visibleTitle.animate()
                    .translationY(-20f)
                    .alpha(0f)
                    .setDuration(250)
                    .withEndAction(() -> finishFadeOut(visibleTitle, title, subtitle))
                    .start();

        } catch (Exception e) {
        }
    }

    private void finishFadeOut(TextView visibleTitle, TextView title, TextView subtitle) {
        try {
            visibleTitle.setVisibility(View.INVISIBLE);
            // Flipping here makes the next fadeInTitle pick the other text, so title and subtitle
            // alternate.
            showFirst = !showFirst;

            // start next fade-in
            fadeInTitle(title, subtitle);

        } catch (Exception e) {
        }
    }

    private void fadeInTitle(TextView title, TextView subtitle) {
        if (title == null || subtitle == null) return;

        try {
            TextView visibleTitle;
            TextView nextInvisible;

            // Example: with showFirst true, the title animates in and the subtitle is hidden. One
            // turn takes 250 ms in, 1200 ms shown and 250 ms out, about 1700 ms before the
            // subtitle starts.
            if (showFirst) {
                visibleTitle = title;
                nextInvisible = subtitle;
            } else {
                visibleTitle = subtitle;
                nextInvisible = title;
            }

            // Starts 20 px below its resting place and transparent, then slides up into place
            // while fading in over 250 ms.
            visibleTitle.setTranslationY(20f);
            visibleTitle.setAlpha(0f);
            visibleTitle.setVisibility(View.VISIBLE);
            nextInvisible.setVisibility(View.INVISIBLE);

            visibleTitle.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(250)
                    .withEndAction(() -> scheduleFadeOut(visibleTitle, title, subtitle))
                    .start();

        } catch (Exception e) {
        }
    }


    // --------------------------------------------------
    // main method

    public void showNewExploreItem(boolean isShow) {
        try {
            // Runs first on every call, so passing false removes the custom item and gives the
            // tab back the title and icon that a show cleared.
            removeExploreItem();

            Activity activity = activityRef.get();
            if (activity == null) return;

            if (bottomNav == null) return;

            if (isShow) {

                Menu menu = bottomNav.getMenu();
                // The item at index 1 is the one changed, so the menu needs at least two items.
                if (menu.size() <= 1) return;

                MenuItem explore = menu.getItem(1);
                int index = explore.getItemId();

                // The item's view is looked up by the menu item's id, and anything other than a
                // ViewGroup stops here.
                View target = bottomNav.findViewById(index);
                if (!(target instanceof ViewGroup)) return;

                ViewGroup parent = (ViewGroup) target;
                // A title view already inside the item means a custom view is present, so a second
                // one is not added.
                if (parent.findViewById(IdRes.titleText) != null) return;

                ColorStateList itemTextColor = bottomNav.getItemTextColor();

                View newItemView = activity
                        .getLayoutInflater()
                        .inflate(
                                LayoutIds.layout_bottom_nav_item,
                                parent, false
                        );

                if (newItemView == null) return;

                ImageView icon = newItemView.findViewById(IdRes.qwikIcon);
                TextView titleTv = newItemView.findViewById(IdRes.titleText);
                TextView subTv = newItemView.findViewById(IdRes.subtitleText);

                // The nev_explore item supplies the title shown in the custom view, and its own
                // title and icon are the ones blanked and restored.
                MenuItem src = menu.findItem(IdRes.nev_explore);
                if (src != null && originalTitle == null) {
                    originalTitle = src.getTitle();
                    originalIcon = src.getIcon();
                }

                try {
                    Drawable d = ContextCompat.getDrawable(
                            activity,
                            DrawableIds.qwicknew
                    );

                    if (icon != null && src != null) {
                        if (d != null) {
                            icon.setImageDrawable(d);
                            // Clearing the tint lets the drawable show its own colors.
                            icon.setImageTintList(null);
                        }
                    }
                } catch (Exception e) {
                }

                if (titleTv != null && src != null) {
                    try {
                        titleTv.setText(originalTitle);
                        // Uses the navigation's item text color so the custom title matches the
                        // other items.
                        titleTv.setTextColor(itemTextColor);
                    } catch (Exception e) {
                    }
                }

                if (subTv != null) {
                    try {
                        subTv.setText(StringIds.delivery_in_3_hrs);
                    } catch (Exception e) {
                    }
                }

                MenuItem menuItem = menu.findItem(IdRes.nev_explore);
                if (menuItem != null) {
                    try {
                        // Blanking the menu item keeps its own label and icon from showing
                        // alongside the custom view.
                        menuItem.setTitle("");
                        menuItem.setIcon(null);
                    } catch (Exception e) {
                    }
                }

                parent.addView(newItemView);

                bottomNav.requestLayout();
                bottomNav.invalidate();

                // Passes the item view, which now contains the custom layout, so its title and
                // subtitle are found and the loop starts.
                hideItemTitles(target);
            } else if (originalTitle != null) {
                // Runs only if a show saved the originals. originalTitle stays set afterwards, so
                // later shows keep the first saved values.
                MenuItem menuItem = bottomNav.getMenu().findItem(IdRes.nev_explore);
                if (menuItem != null) {
                    menuItem.setTitle(originalTitle);
                    menuItem.setIcon(originalIcon);
                }
            }
        } catch (Exception e) {
        }
    }
}
