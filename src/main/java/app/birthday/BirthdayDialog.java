/*
 * Shows a full-screen dialog of birthday greetings for up to three children, built from a JSON
 * array that is read back from the web store under the key "birthdayUnitJson". newInstance packs
 * the arguments. onCreate checks the user profile and may show an error and dismiss. onViewCreated
 * binds the views and hands the JSON to BirthdayUnitParser, whose success callback stores the
 * parsed list in childList and calls updateViews. updateViews styles each child's two messages
 * with spans, fills up to three rows and picks the photo layout from a count of photos. It
 * schedules startConfetti two seconds later when any shown child's day slot is "birthday".
 */
package app.birthday;

import app.AppManager;
import app.address.ImageLoader;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.parser2.BirthdayUnitParser;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.StyleRes;
import app.ui.confetti.ConfettiAnimator;
import app.ui.confetti.ParticleFactory;
import app.ui.confetti.ParticleSpawnArea;
import particle.ConfettiParticle;
import particle.Particle;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.CustomTypefaceSpan;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;

/**
 * Lifecycle order matters: arguments are read in onCreate and onViewCreated, views exist only
 * after bindViews, and childList exists only after the parser's onSuccess.
 */
public class BirthdayDialog extends DialogFragment {
    /**
     * Title, body and sharing label views for the first and second rows, plus the third row's
     * body; rows map to childList indexes 0, 1 and 2.
     */
    private TextView childOneTitle, childOneBody, childOneSharing;
    private TextView childTwoTitle, childTwoBody, childThreeBody;

    private TextView childTwoSharing;
    private TextView childThreeSharing, childThreeTitle;
    /**
     * Only two photo slots exist, so a third child's photo is never shown; the first slot is also
     * the one resized by the photo-count layout in updateViews.
     */
    ImageView childOnePhoto, childTwoPhoto;
    ImageView childOneBackground, childTwoBackground;
    ImageView backgroundPhoto;
    private LinearLayout singleChildLayout, twoChildLayout, threeChildLayout;
    private LinearLayout rootTwoChildLayout;
    private LinearLayout birthdayDaysLayout;
    RelativeLayout rootLayout, animationLayout;
    /**
     * Raw list of ChildDetailsModel2 items, cast at each use; it stays null until the parser's
     * onSuccess assigns it, so updateViews and the sharing click listeners depend on that callback
     * having run.
     */
    ArrayList childList;
    Boolean falseValue = false, trueValue = true;
    private int type = 0;
    /**
     * Reset to false at the start of each updateViews pass and set once any of the first three
     * children has the "birthday" day slot; it alone decides whether confetti is scheduled.
     */
    private boolean hasBirthday = false;
    /**
     * Child id from the arguments, defaulting to empty; it is used only in onCreate's profile
     * lookup when the dialog was opened from a notification.
     */
    private String childId = "";
    private boolean isFromNotification = false;

    /**
     * Builds the fragment with its inputs in an arguments Bundle rather than in fields, so the
     * values survive the fragment being re-created by the framework.
     */
    public static BirthdayDialog newInstance(int type, String childId, boolean isFromNotification) {

        BirthdayDialog birthdayDialog = new BirthdayDialog();
        // The keys "type", "childId" and "isFromNotification" must match the reads in onCreate and
        // onViewCreated, or those reads fall back to their defaults.
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("childId", childId);
        args.putBoolean("isFromNotification", isFromNotification);

        birthdayDialog.setArguments(args);
        return birthdayDialog;
    }

    /**
     * Decodes fourteen confetti drawables, scales each to a square of big_confetti_size pixels,
     * and starts a ConfettiAnimator over animationLayout that draws one of these bitmaps at random
     * for each particle.
     */
    private void startConfetti() {
        final Resources res = AppManager.getInstance().getAppContext().getResources();
        final int size = res.getDimensionPixelSize(DimenRes.big_confetti_size);
        final int minVelocity = res.getDimensionPixelOffset(DimenRes.default_velocity_slow);
        final int maxVelocity = res.getDimensionPixelOffset(DimenRes.default_velocity_normal);

        // The list is captured by the anonymous particle factory below, so it must be final and
        // fully filled before the animator starts drawing from it.
        final ArrayList<Bitmap> icons = new ArrayList<>();

        // The last argument, false, turns filtering off, so scaling samples the nearest pixel
        // instead of smoothing; every icon ends up exactly size by size pixels.
        icons.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, DrawableIds.con_1), size, size, false));
        icons.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, DrawableIds.con_2), size, size, false));
        icons.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, DrawableIds.con_3), size, size, false));
        icons.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, DrawableIds.con_4), size, size, false));
        icons.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, DrawableIds.con_6), size, size, false));
        icons.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, DrawableIds.con_7), size, size, false));
        icons.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, DrawableIds.con_8), size, size, false));
        icons.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, DrawableIds.con_9), size, size, false));
        icons.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, DrawableIds.co_10), size, size, false));
        icons.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, DrawableIds.con_11), size, size, false));
        icons.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, DrawableIds.con_12), size, size, false));
        icons.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, DrawableIds.con_13), size, size, false));
        icons.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, DrawableIds.con_14), size, size, false));
        icons.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, DrawableIds.con_15), size, size, false));

        // Uses animationLayout's current width, which is 0 until that view has been laid out; the
        // two negative values equal one confetti size.
        final ParticleSpawnArea particleSpawnArea = new ParticleSpawnArea(0, -size, animationLayout.getWidth(), -size);

        // The factory runs once per particle; the spawn area and animationLayout are passed in
        // alongside it.
        final ConfettiAnimator confetti = new ConfettiAnimator(AppManager.getInstance().getContext(), new ParticleFactory() {
            @Override
            public ConfettiParticle createParticle(final Random random) {
                // nextInt(14) returns 0 to 13, so each of the fourteen scaled icons is equally
                // likely for every new particle.
                final int image = random.nextInt(icons.size());
                return new Particle(icons.get(image));
            }
        }, particleSpawnArea, animationLayout);
        // The velocity limits come from the slow and normal velocity dimensions read above; the
        // chain also sets sizes 180 and 90, burst count 0, duration 10000 ms and emission interval
        // 20. Every listener callback is empty, so nothing here reacts to particles being added or
        // removed or to the animation ending.
        confetti.setVelocityXRange(0, minVelocity)
                .setVelocityYRange(maxVelocity, minVelocity)
                .setSizeRange(180, 90f)
                .setTouchEnabled(true)
                .setBurstCount(0)
                .setDuration2(10000L).setEmissionInterval(20)
                .setListener(new ConfettiAnimator.ConfettiListener() {
                    @Override
                    public void onParticleAdded(ConfettiParticle particle) {
                    }

                    @Override
                    public void onParticleRemoved(ConfettiParticle particle) {
                    }

                    @Override
                    public void onAnimationStart(ConfettiAnimator animator) {
                    }

                    @Override
                    public void onAnimationEnd(ConfettiAnimator animator) {
                    }
                })
                .start();
    }


    /**
     * Looks up every view field from the inflated bday_popup layout; it must run before
     * updateViews, which dereferences these fields without null checks.
     */
    public void bindViews(View view) {
        rootLayout = view.findViewById(IdRes.rlRoot);
        animationLayout = view.findViewById(IdRes.rlAnimation);
        birthdayDaysLayout = view.findViewById(IdRes.llbirhdaypopupdays);
        singleChildLayout = view.findViewById(IdRes.llsinglechild);
        twoChildLayout = view.findViewById(IdRes.lltwochild);
        threeChildLayout = view.findViewById(IdRes.lltripltes);
        rootTwoChildLayout = view.findViewById(IdRes.llRootTwoChild);
        childOneTitle = view.findViewById(IdRes.tvchild1line1);
        childOneBody = view.findViewById(IdRes.tvchild1line2);
        childOneSharing = view.findViewById(IdRes.tvchild1Sharing);
        childTwoTitle = view.findViewById(IdRes.tvchild2line1);
        childTwoBody = view.findViewById(IdRes.tvchild2line2);
        childTwoSharing = view.findViewById(IdRes.tvchild2Sharing);
        childThreeBody = view.findViewById(IdRes.tvchild3line2);
        childThreeTitle = view.findViewById(IdRes.tvchild3line1);
        childThreeSharing = view.findViewById(IdRes.tvchild3Sharing);
        childOnePhoto = view.findViewById(IdRes.ivchild21);
        childTwoPhoto = view.findViewById(IdRes.ivchild22);
        backgroundPhoto = view.findViewById(IdRes.ivBackground2);
        childOneBackground = view.findViewById(IdRes.ivbg21);
        childTwoBackground = view.findViewById(IdRes.ivbg22);


        // A tap anywhere on the root layout outside a view that consumes it dismisses the dialog.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // On Android, setOnClickListener makes a view clickable even when the listener is null, so
        // taps on this inner layout are consumed there and do not fall through to the root's
        // dismiss listener.
        birthdayDaysLayout.setOnClickListener(null);
    }

    /**
     * Fills the dialog from childList. It first resets visibilities, then styles and places each
     * of the first three children, then sizes the photo area from the number of photos shown, and
     * finally schedules confetti if needed. It requires bindViews to have run and childList to be
     * non-null.
     */
    public void updateViews() {
        // Starts from a fixed state: the second and third rows and both photo slots are hidden,
        // and each row or photo is shown again only as the loop reaches it, so a repeated call
        // does not keep stale rows.
        rootTwoChildLayout.setVisibility(View.VISIBLE);
        threeChildLayout.setVisibility(View.GONE);
        twoChildLayout.setVisibility(View.GONE);
        childTwoPhoto.setVisibility(View.GONE);
        childTwoBackground.setVisibility(View.GONE);
        childOnePhoto.setVisibility(View.GONE);
        childOneBackground.setVisibility(View.GONE);
        // Cleared here so that a previous pass cannot trigger confetti for a list with no
        // birthday.
        hasBirthday = false;

        // One child gets a white card with a bottom padding of dpToPxByDensity(10). Any other
        // size, including an empty list, gets gray100 with dpToPxByDensity(16), both rounded to
        // whole pixels.
        if (childList.size() == 1) {
            singleChildLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), ColorRes.white));
            singleChildLayout.setPadding(singleChildLayout.getPaddingLeft(), singleChildLayout.getPaddingTop(), singleChildLayout.getPaddingRight(), Math.round(AppUtils.dpToPxByDensity(getActivity(), 10)));
        } else {
            singleChildLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), ColorRes.gray100));
            singleChildLayout.setPadding(singleChildLayout.getPaddingLeft(), singleChildLayout.getPaddingTop(), singleChildLayout.getPaddingRight(), Math.round(AppUtils.dpToPxByDensity(getActivity(), 16)));
        }
        // Counts the photos placed in the two slots; the final value, 0, 1 or 2, selects the
        // sizing block after the loop.
        int photocount = 0;
        // The break at index 3 caps the dialog at three rows; children beyond the third are
        // ignored, including when deciding hasBirthday.
        for (int i = 0; i < childList.size(); i++) {
            if (i >= 3)
                break;
            SpannableString pctMessage = null;
            SpannableString ss = null;
            // Compares ignoring case, so a slot of "Birthday" or "BIRTHDAY" also sets hasBirthday;
            // the !hasBirthday test only keeps the flag from being set twice.
            if (((ChildDetailsModel2) childList.get(i)).getBirthdayUnitDaySlot().equalsIgnoreCase("birthday") && !hasBirthday) {
                hasBirthday = true;
            }
            // ss is the title line, taken from the first message. pctMessage, built further down
            // from the second message, is the body line.
            ss = new SpannableString(((ChildDetailsModel2) childList.get(i)).getBirthdayUnitMsg1());
            // All text appearance, colour and typeface spans are created anew on each pass, so no
            // span object is shared between different children's strings.
            TextAppearanceSpan fontStyleSpan = new TextAppearanceSpan(getActivity(), StyleRes.Title5);
            TextAppearanceSpan fontStyleSpanBody3 = new TextAppearanceSpan(getActivity(), StyleRes.Body3_3);
            TextAppearanceSpan fontStyleSpanTitle3 = new TextAppearanceSpan(getActivity(), StyleRes.Title3);
            TextAppearanceSpan fontStyleSpanBody1 = new TextAppearanceSpan(getActivity(), StyleRes.Body1);
            TextAppearanceSpan fontStyleSpanTitle2 = new TextAppearanceSpan(getActivity(), StyleRes.Title2);
            TextAppearanceSpan fontStyleSpanBody2 = new TextAppearanceSpan(getActivity(), StyleRes.Body2_4);

            ForegroundColorSpan foregroundColorPk = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), ColorRes.pink600));
            ForegroundColorSpan foregroundColorPk700 = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), ColorRes.gray700));
            ForegroundColorSpan foregroundColorPk700Bday = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), ColorRes.gray700));
            ForegroundColorSpan foregroundColor600 = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), ColorRes.gray600));

            CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(getActivity(), "Roboto-Medium.ttf");
            CustomTypefaceSpan customTypefaceSpanBday = new CustomTypefaceSpan(getActivity(), "Roboto-Medium.ttf");
            CustomTypefaceSpan customTypefaceRegular = new CustomTypefaceSpan(getActivity(), "Roboto-Regular.ttf");


            // Base styling covers the whole title with Title5, gray700 and the regular Roboto
            // face; the narrower spans added next are laid over parts of it.
            ss.setSpan(fontStyleSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(foregroundColorPk700Bday, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(customTypefaceRegular, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // When the name is non-blank and the title contains the name followed by "'s", the
            // highlight covers the name plus two characters. For example, name "Ava" in "Today is
            // Ava's day" starts at 9 and ends at 9 + 3 + 2 = 14, marking "Ava's". Otherwise, if
            // the name appears at all, only the name itself gets Title3, pink600 and the medium
            // face.
            if (((ChildDetailsModel2) childList.get(i)).getChildName().trim().length() != 0 && ss.toString().contains(((ChildDetailsModel2) childList.get(i)).getChildName() + "'s")) {
                ss.setSpan(fontStyleSpanTitle3, ss.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()), ss.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()) + ((ChildDetailsModel2) childList.get(i)).getChildName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(foregroundColorPk, ss.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()), ss.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()) + ((ChildDetailsModel2) childList.get(i)).getChildName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(customTypefaceSpan, ss.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()), ss.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()) + ((ChildDetailsModel2) childList.get(i)).getChildName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else if (ss.toString().contains(((ChildDetailsModel2) childList.get(i)).getChildName())) {
                ss.setSpan(fontStyleSpanTitle3, ss.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()), ss.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()) + ((ChildDetailsModel2) childList.get(i)).getChildName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(foregroundColorPk, ss.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()), ss.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()) + ((ChildDetailsModel2) childList.get(i)).getChildName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(customTypefaceSpan, ss.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()), ss.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()) + ((ChildDetailsModel2) childList.get(i)).getChildName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Marks only the first occurrence of each keyword, using its length as the span width:
            // "happy" and "Happy" 5, "birthday" and "Birthday" 8, "B'day" 5. The checks are
            // case-sensitive, which is why both capitalisations are tested.
            if (ss.toString().contains("happy")) {
                ss.setSpan(fontStyleSpanTitle2, ss.toString().indexOf("happy"), ss.toString().indexOf("happy") + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(foregroundColorPk700, ss.toString().indexOf("happy"), ss.toString().indexOf("happy") + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(customTypefaceSpanBday, ss.toString().indexOf("happy"), ss.toString().indexOf("happy") + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (ss.toString().contains("Happy")) {
                ss.setSpan(fontStyleSpanTitle2, ss.toString().indexOf("Happy"), ss.toString().indexOf("Happy") + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(foregroundColorPk700, ss.toString().indexOf("Happy"), ss.toString().indexOf("Happy") + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(customTypefaceSpanBday, ss.toString().indexOf("Happy"), ss.toString().indexOf("Happy") + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (ss.toString().contains("birthday")) {
                ss.setSpan(fontStyleSpanTitle2, ss.toString().indexOf("birthday"), ss.toString().indexOf("birthday") + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(foregroundColorPk700, ss.toString().indexOf("birthday"), ss.toString().indexOf("birthday") + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(customTypefaceSpanBday, ss.toString().indexOf("birthday"), ss.toString().indexOf("birthday") + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (ss.toString().contains("Birthday")) {
                ss.setSpan(fontStyleSpanTitle2, ss.toString().indexOf("Birthday"), ss.toString().indexOf("Birthday") + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(foregroundColorPk700, ss.toString().indexOf("Birthday"), ss.toString().indexOf("Birthday") + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(customTypefaceSpanBday, ss.toString().indexOf("Birthday"), ss.toString().indexOf("Birthday") + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (ss.toString().contains("B'day")) {
                ss.setSpan(fontStyleSpanTitle2, ss.toString().indexOf("B'day"), ss.toString().indexOf("B'day") + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(foregroundColorPk700, ss.toString().indexOf("B'day"), ss.toString().indexOf("B'day") + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(customTypefaceSpanBday, ss.toString().indexOf("B'day"), ss.toString().indexOf("B'day") + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Styles the body line the same way as the title, with its own styles: Body3_3 in
            // gray600 for the whole text, Body1 for the name and Body2_4 for the keywords.
            pctMessage = new SpannableString(((ChildDetailsModel2) childList.get(i)).getBirthdayUnitMsg2());
            pctMessage.setSpan(fontStyleSpanBody3, 0, pctMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            pctMessage.setSpan(foregroundColor600, 0, pctMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            pctMessage.setSpan(customTypefaceRegular, 0, pctMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The same name rule as the title. When the name is followed by "'s", two extra
            // characters are covered; otherwise only the first occurrence of the bare name is
            // marked.
            if (((ChildDetailsModel2) childList.get(i)).getChildName().trim().length() != 0 && pctMessage.toString().contains(((ChildDetailsModel2) childList.get(i)).getChildName() + "'s")) {
                pctMessage.setSpan(fontStyleSpanBody1, pctMessage.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()), pctMessage.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()) + ((ChildDetailsModel2) childList.get(i)).getChildName().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pctMessage.setSpan(foregroundColorPk, pctMessage.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()), pctMessage.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()) + ((ChildDetailsModel2) childList.get(i)).getChildName().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pctMessage.setSpan(customTypefaceSpan, pctMessage.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()), pctMessage.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()) + ((ChildDetailsModel2) childList.get(i)).getChildName().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else if (pctMessage.toString().contains(((ChildDetailsModel2) childList.get(i)).getChildName())) {
                pctMessage.setSpan(fontStyleSpanBody1, pctMessage.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()), pctMessage.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()) + ((ChildDetailsModel2) childList.get(i)).getChildName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pctMessage.setSpan(foregroundColorPk, pctMessage.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()), pctMessage.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()) + ((ChildDetailsModel2) childList.get(i)).getChildName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pctMessage.setSpan(customTypefaceSpan, pctMessage.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()), pctMessage.toString().indexOf(((ChildDetailsModel2) childList.get(i)).getChildName()) + ((ChildDetailsModel2) childList.get(i)).getChildName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            // Keyword spans here reuse the gray700 colour and medium face objects already used on
            // the title; they are attached to a different Spannable, so the title's spans stay
            // where they are.
            if (pctMessage.toString().contains("happy")) {
                pctMessage.setSpan(fontStyleSpanBody2, pctMessage.toString().indexOf("happy"), pctMessage.toString().indexOf("happy") + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pctMessage.setSpan(foregroundColorPk700, pctMessage.toString().indexOf("happy"), pctMessage.toString().indexOf("happy") + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pctMessage.setSpan(customTypefaceSpanBday, pctMessage.toString().indexOf("happy"), pctMessage.toString().indexOf("happy") + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (pctMessage.toString().contains("Happy")) {
                pctMessage.setSpan(fontStyleSpanBody2, pctMessage.toString().indexOf("Happy"), pctMessage.toString().indexOf("Happy") + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pctMessage.setSpan(foregroundColorPk700, pctMessage.toString().indexOf("Happy"), pctMessage.toString().indexOf("Happy") + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pctMessage.setSpan(customTypefaceSpanBday, pctMessage.toString().indexOf("Happy"), pctMessage.toString().indexOf("Happy") + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (pctMessage.toString().contains("birthday")) {
                pctMessage.setSpan(fontStyleSpanBody2, pctMessage.toString().indexOf("birthday"), pctMessage.toString().indexOf("birthday") + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pctMessage.setSpan(foregroundColorPk700, pctMessage.toString().indexOf("birthday"), pctMessage.toString().indexOf("birthday") + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pctMessage.setSpan(customTypefaceSpanBday, pctMessage.toString().indexOf("birthday"), pctMessage.toString().indexOf("birthday") + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (pctMessage.toString().contains("Birthday")) {
                pctMessage.setSpan(fontStyleSpanBody2, pctMessage.toString().indexOf("Birthday"), pctMessage.toString().indexOf("Birthday") + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pctMessage.setSpan(foregroundColorPk700, pctMessage.toString().indexOf("Birthday"), pctMessage.toString().indexOf("Birthday") + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pctMessage.setSpan(customTypefaceSpanBday, pctMessage.toString().indexOf("Birthday"), pctMessage.toString().indexOf("Birthday") + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (pctMessage.toString().contains("B'day")) {
                pctMessage.setSpan(fontStyleSpanBody2, pctMessage.toString().indexOf("B'day"), pctMessage.toString().indexOf("B'day") + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pctMessage.setSpan(foregroundColorPk700, pctMessage.toString().indexOf("B'day"), pctMessage.toString().indexOf("B'day") + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pctMessage.setSpan(customTypefaceSpanBday, pctMessage.toString().indexOf("B'day"), pctMessage.toString().indexOf("B'day") + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The first child always fills the top row. Its title is always set, but the body and
            // sharing label appear only when a non-blank redirection label exists; otherwise both
            // are gone.
            if (i == 0) {
                if (((ChildDetailsModel2) childList.get(i)).getBirthdayUnitRedirectionLabel() != null && ((ChildDetailsModel2) childList.get(i)).getBirthdayUnitRedirectionLabel().trim().length() != 0) {
                    childOneBody.setVisibility(View.VISIBLE);
                    childOneSharing.setVisibility(View.VISIBLE);
                    childOneBody.setText(pctMessage);
                    childOneSharing.setText(((ChildDetailsModel2) childList.get(i)).getBirthdayUnitRedirectionLabel());
                    // The listener reads childList.get(0) when tapped, not when created, so it
                    // sees whatever list is current at that moment.
                    childOneSharing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Navigation
                            PageTypeModel2 pageTypeModel = ((ChildDetailsModel2) childList.get(0)).getPageTypeModel();
                            // Tags the page model with a reference built from the day slot. A slot
                            // of "birthday" gives "birthdayunit_birthday_popup". It then passes
                            // the model to redirectToPage with two empty strings and dismisses the
                            // dialog.
                            pageTypeModel.setRef2Param("birthdayunit_" + ((ChildDetailsModel2) childList.get(0)).getBirthdayUnitDaySlot() + "_popup");
                            ActivityRedirectionUtils.redirectToPage(getActivity(), pageTypeModel, "", "");
                            BirthdayDialog.this.dismiss();
                        }
                    });
                } else {
                    childOneBody.setVisibility(View.GONE);
                    childOneSharing.setVisibility(View.GONE);
                }
                childOneTitle.setText(ss);
                // A non-blank photo string shows the first slot and its background, counts one
                // photo, and passes the string, the view and the place_holder drawable to
                // ImageLoader.loadBitmap.
                if (((ChildDetailsModel2) childList.get(i)).getChildPhoto() != null && ((ChildDetailsModel2) childList.get(i)).getChildPhoto().trim().length() != 0) {
                    childOnePhoto.setVisibility(View.VISIBLE);
                    childOneBackground.setVisibility(View.VISIBLE);
                    photocount++;
                    ImageLoader.loadBitmap(((ChildDetailsModel2) childList.get(i)).getChildPhoto(), childOnePhoto, DrawableIds.place_holder, "BirthdayDialog");
                } else {
                    childOnePhoto.setVisibility(View.GONE);
                    childOneBackground.setVisibility(View.GONE);
                }
            }
            // The second child makes the second row visible and follows the same label rule as the
            // first row, with its own sharing listener bound to index 1.
            if (i == 1) {
                twoChildLayout.setVisibility(View.VISIBLE);
                if (((ChildDetailsModel2) childList.get(i)).getBirthdayUnitRedirectionLabel() != null && ((ChildDetailsModel2) childList.get(i)).getBirthdayUnitRedirectionLabel().trim().length() != 0) {
                    childTwoBody.setVisibility(View.VISIBLE);
                    childTwoSharing.setVisibility(View.VISIBLE);
                    childTwoBody.setText(pctMessage);
                    childTwoSharing.setText(((ChildDetailsModel2) childList.get(i)).getBirthdayUnitRedirectionLabel());
                    childTwoSharing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Navigation
                            PageTypeModel2 pageTypeModel = ((ChildDetailsModel2) childList.get(1)).getPageTypeModel();
                            pageTypeModel.setRef2Param("birthdayunit_" + ((ChildDetailsModel2) childList.get(1)).getBirthdayUnitDaySlot() + "_popup");
                            ActivityRedirectionUtils.redirectToPage(getActivity(), pageTypeModel, "", "");
                            BirthdayDialog.this.dismiss();
                        }
                    });
                } else {
                    childTwoBody.setVisibility(View.GONE);
                    childTwoSharing.setVisibility(View.GONE);
                }
                childTwoTitle.setText(ss);
                // Photos fill the slots in order. If the first child had no photo, this child's
                // photo goes into the first slot. For example, with no first photo and a second
                // one present, childOnePhoto shows it and photocount becomes 1.
                if (((ChildDetailsModel2) childList.get(i)).getChildPhoto() != null && ((ChildDetailsModel2) childList.get(i)).getChildPhoto().trim().length() != 0) {
                    if (photocount == 0) {
                        photocount++;
                        childOnePhoto.setVisibility(View.VISIBLE);
                        childOneBackground.setVisibility(View.VISIBLE);
                        ImageLoader.loadBitmap(((ChildDetailsModel2) childList.get(i)).getChildPhoto(), childOnePhoto, DrawableIds.place_holder, "BirthdayDialog");
                    } else {
                        photocount++;
                        childTwoPhoto.setVisibility(View.VISIBLE);
                        childTwoBackground.setVisibility(View.VISIBLE);
                        ImageLoader.loadBitmap(((ChildDetailsModel2) childList.get(i)).getChildPhoto(), childTwoPhoto, DrawableIds.place_holder, "BirthdayDialog");
                    }

                } else {
                    // With no photo, the slot this child would have used is hidden: the first slot
                    // when none was used yet, otherwise the second.
                    if (photocount == 0) {
                        childOnePhoto.setVisibility(View.GONE);
                        childOneBackground.setVisibility(View.GONE);
                    } else {
                        childTwoPhoto.setVisibility(View.GONE);
                        childTwoBackground.setVisibility(View.GONE);
                    }
                }
            }
            // The third child shows the third row and its title. Its body and sharing label stay
            // hidden in both branches, although the text and click listener are still set on them.
            if (i == 2) {
                threeChildLayout.setVisibility(View.VISIBLE);
                childThreeBody.setVisibility(View.GONE);
                childThreeSharing.setVisibility(View.GONE);
                if (((ChildDetailsModel2) childList.get(i)).getBirthdayUnitRedirectionLabel() != null && ((ChildDetailsModel2) childList.get(i)).getBirthdayUnitRedirectionLabel().trim().length() != 0) {
                    childThreeBody.setVisibility(View.GONE);
                    childThreeSharing.setVisibility(View.GONE);
                    childThreeBody.setText(pctMessage);
                    childThreeSharing.setText(((ChildDetailsModel2) childList.get(i)).getBirthdayUnitRedirectionLabel());
                    childThreeSharing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Navigation
                            PageTypeModel2 pageTypeModel = ((ChildDetailsModel2) childList.get(2)).getPageTypeModel();
                            pageTypeModel.setRef2Param("birthdayunit_" + ((ChildDetailsModel2) childList.get(2)).getBirthdayUnitDaySlot() + "_popup");
                            ActivityRedirectionUtils.redirectToPage(getActivity(), pageTypeModel, "", "");
                            BirthdayDialog.this.dismiss();
                        }
                    });
                } else {
                    childThreeBody.setVisibility(View.GONE);
                    childThreeSharing.setVisibility(View.GONE);
                }
                childThreeTitle.setText(ss);
                // With three children, every photo view is hidden and the count is reset, so the
                // sizing below always uses the no-photo layout.
                childOnePhoto.setVisibility(View.GONE);
                childOneBackground.setVisibility(View.GONE);
                childTwoPhoto.setVisibility(View.GONE);
                childTwoBackground.setVisibility(View.GONE);
                // Resetting to 0 makes the three-child case fall into the photocount == 0 block
                // after the loop, whatever photos the first two children had.
                photocount = 0;
            }
        }

        // These casts require backgroundPhoto and childOneBackground to sit directly in a
        // RelativeLayout. Only childOnePhoto is resized; the second photo slot keeps its layout
        // size.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backgroundPhoto.getLayoutParams();
        RelativeLayout.LayoutParams backgroundParams = (RelativeLayout.LayoutParams) childOneBackground.getLayoutParams();
        ViewGroup.LayoutParams photoParams = childOnePhoto.getLayoutParams();
        //no photo present
        if (photocount == 0) {
            // No photo: the background sits at the top with a margin of 0, the first photo box is
            // 110 by 110, the no-photo background drawable is used, and the first photo background
            // is pulled up by dpToPxByDensity(-10).
            params.setMargins(params.leftMargin, Math.round(AppUtils.dpToPxByDensity(getActivity(), 0)), params.rightMargin, params.bottomMargin);
            photoParams.width = Math.round(AppUtils.dpToPxByDensity(getActivity(), 110));
            photoParams.height = Math.round(AppUtils.dpToPxByDensity(getActivity(), 110));
            backgroundPhoto.setImageResource(DrawableIds.bg_no_photo_unit_02);
            backgroundParams.setMargins(backgroundParams.leftMargin, Math.round(AppUtils.dpToPxByDensity(getActivity(), -10)), backgroundParams.rightMargin, backgroundParams.bottomMargin);

        }//one photo present
        else if (photocount == 1) {
            // One photo: the background moves down by dpToPxByDensity(28), the photo box grows to
            // 140 by 140, and the first photo background is pulled up by dpToPxByDensity(-20).
            params.setMargins(params.leftMargin, Math.round(AppUtils.dpToPxByDensity(getActivity(), 28)), params.rightMargin, params.bottomMargin);
            photoParams.width = Math.round(AppUtils.dpToPxByDensity(getActivity(), 140));
            photoParams.height = Math.round(AppUtils.dpToPxByDensity(getActivity(), 140));
            backgroundPhoto.setImageResource(DrawableIds.bg_single_photo_unit_01);
            backgroundParams.setMargins(backgroundParams.leftMargin, Math.round(AppUtils.dpToPxByDensity(getActivity(), -20)), backgroundParams.rightMargin, backgroundParams.bottomMargin);

        }//two photos present
        else if (photocount == 2) {
            // Two photos: the same margins and 110 size as the no-photo case, but with the
            // bg_single_photo_unit_02 drawable.
            params.setMargins(params.leftMargin, Math.round(AppUtils.dpToPxByDensity(getActivity(), 0)), params.rightMargin, params.bottomMargin);
            photoParams.width = Math.round(AppUtils.dpToPxByDensity(getActivity(), 110));
            photoParams.height = Math.round(AppUtils.dpToPxByDensity(getActivity(), 110));
            backgroundPhoto.setImageResource(DrawableIds.bg_single_photo_unit_02);
            backgroundParams.setMargins(backgroundParams.leftMargin, Math.round(AppUtils.dpToPxByDensity(getActivity(), -10)), backgroundParams.rightMargin, backgroundParams.bottomMargin);
        }
        // The margin and size changes above were made on the existing params objects; setting them
        // back on the views makes the new values take effect in the next layout pass.
        backgroundPhoto.setLayoutParams(params);
        childOneBackground.setLayoutParams(backgroundParams);
        childOnePhoto.setLayoutParams(photoParams);

        // The no-argument Handler posts to the current thread's looper. The two-second delay runs
        // startConfetti later, and that method reads animationLayout's width, which stays 0 until
        // the view has been laid out.
        if (hasBirthday) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startConfetti();
                }
            }, 2000);

        }
    }

    /**
     * Reads the child id and notification flag, then decides whether the dialog may show. If the
     * user is not logged in, or if opening from a notification finds no non-expected children or
     * no child with this id, it shows birthday_unit_error_msg and calls dismiss. When not opened
     * from a notification, a logged-in user passes without any child check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both reads supply defaults, so a missing key gives an empty id and false instead of
        // null.
        childId = getArguments().getString("childId", "");
        isFromNotification = getArguments().getBoolean("isFromNotification", false);
        // A null UserProfileManager instance takes the same error path as a logged-out user.
        if (UserProfileManager.getInstance() != null && UserProfileManager.getInstance().isLoggedIn()) {
            if (isFromNotification) {
                if (UserProfileManager.getInstance().getNonExpectedChildren() != null && UserProfileManager.getInstance().getNonExpectedChildren().size() > 0) {
                    if (UserProfileManager.getInstance().getChildById(childId) == null) {
                        DialogUtils.showMessageDialog(getActivity(), getString(StringIds.birthday_unit_error_msg));
                        dismiss();
                    }
                } else {
                    DialogUtils.showMessageDialog(getActivity(), getString(StringIds.birthday_unit_error_msg));
                    dismiss();
                }
            }
        } else {
            DialogUtils.showMessageDialog(getActivity(), getString(StringIds.birthday_unit_error_msg));
            dismiss();
        }
        // setStyle must run before the dialog is created in onCreateDialog; it applies the
        // full-screen style, and it runs even on the paths that already called dismiss.
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.FullScreenDialogStyle);
    }

    /**
     * Removes the window title. requestFeature has to be called before any content is set on the
     * window, which is why it is done right after the dialog is created.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Inflates the popup layout. Since container is passed as the root, a non-null container
     * receives the layout and is the view returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.bday_popup, container);
        return view;
    }

    /**
     * Adds nothing beyond the framework behaviour.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Runs after the layout is inflated. It binds the views first, then parses the stored birthday
     * units; the parser's callbacks either dismiss the dialog or store the list and fill the
     * views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle b = getArguments();
        // type is read from the arguments with a default of 0; nothing else in this class reads it
        // after that.
        type = b.getInt("type", 0);
        // A transparent window background lets the layout's own backgrounds and the dimmed area
        // around them show instead of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawableResource(ColorRes.transparent);

        // Must come before parsing, because onSuccess calls updateViews, which uses these fields.
        bindViews(view);
        try {
            // The JSON string comes from the web store under the "BirthdayDialog" group and the
            // key "birthdayUnitJson", with null as the default. Any exception from reading,
            // building the array or parsing ends in the catch block below, which dismisses the
            // dialog.
            JSONArray responseJsonObject = new JSONArray(ServiceFactory.getWebStore().getValue("BirthdayDialog", "birthdayUnitJson", null));
            // Parse errors reported through onError also dismiss the dialog, so it never stays
            // open with unfilled rows after a reported failure.
            new BirthdayUnitParser().parseBirthdayUnits(responseJsonObject, new BirthdayUnitParser.Callback2() {
                @Override
                public void onError(String error, int errorCode) {
                    BirthdayDialog.this.dismiss();
                }

                @Override
                public void onSuccess(ArrayList children) {
                    // The list is stored before updateViews runs, because that method and the
                    // sharing listeners read childList.
                    childList = children;
                    //updating views once the stored units are parsed
                    int size = children.size();
                    // All three branches call updateViews, so the effect is that any non-empty
                    // list fills the views. An empty list skips the call, leaving the layout as
                    // inflated, and does not dismiss.
                    if (size == 1) {
                        updateViews();
                    } else if (size == 2) {
                        updateViews();
                    } else if (size >= 3) {
                        updateViews();
                    }

                }
            });
        } catch (Exception e) {
            // Logs the exception and closes the dialog instead of showing an unfilled layout.
            e.printStackTrace();
            BirthdayDialog.this.dismiss();
        }
    }
}
