/*
 * Builds and fills RecyclerView cards for polls: four answer forms (choice, free text, rating,
 * image options) and six result forms (thank-you, bar list, column chart, pie chart, rating
 * results, image results). A caller maps a PollData to an integer with getPollViewType, passes it
 * to createViewHolder to inflate the matching layout and holder, then calls bindPollViewHolder to
 * fill the views and attach click handlers. Like, vote and share taps go out through each holder's
 * PollView listener and are logged with EventTracker. One static clickAllowed flag, shared by
 * every card, blocks like and vote taps for a second after each one.
 */
package app.polls;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;

import app.AppManager;
import app.address.ImageLoader;
import app.analytics2.EventTracker;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.poll.presenter.PollView;
import app.poll.presenter.PositionListener;
import app.resources2.ColorResources;
import app.resources2.DimenIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import polls.model.PollData;
import polls.model.PollOption;
import polls.model.RatingIconUrls;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.InputValidationUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.ImageCacheUtils;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.utils.Padding;

import java.util.ArrayList;

/**
 * Declared abstract and given only static members, so it acts as a namespace: the static methods
 * choose, create and bind cards, and the nested holder classes keep the looked-up views of each
 * card type together with the listener, read-more listener and poll source that the bound click
 * handlers use.
 */
public abstract class PollViewHelper {
    /**
     * Process-wide gate shared by the like and vote handlers of all cards. A handler that finds it
     * true sets it false and goes on; each of those handlers also posts a reset to true one second
     * later, so a second like or vote tap on any card within that second is ignored. Reads and
     * writes happen from click callbacks and posted runnables on the UI thread, and the field is
     * not synchronized.
     */
    private static boolean clickAllowed = true;
    /**
     * Length cap read by the text-input watcher. It has to match the 500 given to the LengthFilter
     * in bindPollViewHolder, because the watcher's toast and trim fire only when the text reaches
     * this value.
     */
    private static int maxTextLength = 500;

    static boolean isClickAllowed() {
        return clickAllowed;
    }

    static int getMaxTextLength() {
        return maxTextLength;
    }

    /**
     * Each like and vote handler calls this with false before acting and again with true from a
     * runnable posted 1000 ms later; share, click-here and read-more taps do not touch the flag.
     */
    static void setClickAllowed(boolean value) {
        clickAllowed = value;
    }

    /**
     * Called by every holder constructor when its card flag (isCardFor3 or isFeed) is true, giving
     * the top CardView the margins held in padding.
     */
    static void applyCardMargins(Context context, View topCardView, Padding padding) {
        setViewMargins(context, topCardView, padding);
    }

    /**
     * The colors run from the bottom edge to the top with evenly spaced stops. With four colors
     * {white, white, c, c} the stops fall at 0, 1/3, 2/3 and 1 of the height, so the bottom third
     * is white, the top third is c and the middle blends between them. The corner radius is one
     * pixel, and any earlier background of the view is replaced.
     */
    public static void setGradientBackground(View view, int[] iArr) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, iArr);
        gradientDrawable.setCornerRadius(1.0f);
        view.setBackground(gradientDrawable);
    }

    /**
     * Maps a maximum selection count to the hint shown above multi-select options, for example 3
     * gives "Select any Three". Counts outside 1 to 6, including 0 and negatives, give an empty
     * string. Within this class it is called only when the count is above 1, so the "One" text is
     * not reached from here.
     */
    public static String getSelectionHint(int count) {
        if (count == 1) {
            return "Select any One";
        }

        if (count == 2) {
            return "Select any Two";
        } else if (count == 3) {
            return "Select any Three";
        } else if (count == 4) {
            return "Select any Four";
        } else if (count == 5) {
            return "Select any Five";
        } else if (count == 6) {
            return "Select any Six";
        } else {
            return "";
        }
    }

    /**
     * Chooses the card type used by createViewHolder. A poll with attemptCount 0 gets a result
     * card from resultTemplateId (1 gives 5 or 9, 2 gives 6, 3 gives 7, 4 gives 8); a poll with
     * attemptCount above 0 gets an answer card equal to templateType (1 to 4). Every other case,
     * such as a null poll, a negative attempt count, a null or unlisted result template or an
     * unlisted template type, keeps the starting 0, the thank-you card. Example: attemptCount 0
     * and resultTemplateId 3 give 7, a PieChartViewHolder.
     */
    public static int getPollViewType(PollData object) {
        int type = 0;
        PollData contentData = object;
        if (contentData != null && contentData.getAttemptCount().intValue() == 0) {
            // The null check comes first because switching on a null Integer throws when the value
            // is unboxed.
            if (contentData.getResultTemplateId() != null) {

                switch (contentData.getResultTemplateId()) {

                    case 1:
                        // Template 1 splits on image availability: polls with images get 9
                        // (ImageResultViewHolder), the rest get 5 (BarChartViewHolder).
                        if (contentData.getIsImageAvalable()) {
                            type = 9;
                        } else {
                            type = 5;
                        }
                        break;
                    case 2:
                        type = 6;
                        break;
                    case 3:
                        type = 7;
                        break;
                    case 4:
                        type = 8;
                        break;
                }
            }
        } else if (contentData != null && contentData.getAttemptCount().intValue() > 0) {

            // Answer cards reuse the template number as their type, so templateType 2 gives 2, a
            // TextInputViewHolder; any value outside 1 to 4 leaves type at 0.
            switch (contentData.getTemplateType()) {
                case 1:
                    type = 1;
                    break;
                case 2:
                    type = 2;
                    break;
                case 3:
                    type = 3;
                    break;
                case 4:
                    type = 4;
                    break;
            }
        }
        // The result feeds createViewHolder, which knows the types 0 to 9 and no others.
        return type;
    }

    /**
     * Inflates the layout for a type from getPollViewType and wraps it in the matching holder: 0
     * thank-you, 1 single choice, 2 text input, 3 rating, 4 image options, 5 bar list, 6 column
     * chart, 7 pie chart, 8 rating results, 9 image results. Every holder receives the same
     * listener, read-more listener, card flag, padding and poll source. For any other type the
     * holder argument comes back exactly as passed, so a caller that hands in null gets null back.
     */
    public static RecyclerView.ViewHolder createViewHolder(PollView listener, PositionListener readMoreListener, Context context, RecyclerView.ViewHolder holder, ViewGroup parent, int type, boolean isCardFor3, Padding padding, String pollSource) {
        View view = null;
        if (type == 0) {
            // With a null root, LayoutInflater does not turn the layout_ attributes of the
            // layout's root element into layout params, and the view is not attached to parent;
            // parent only supplies the context here, and RecyclerView attaches the view itself
            // later.
            view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.polls_result_thankyou, null);
            holder = new ThankYouViewHolder(view, context, listener, readMoreListener, isCardFor3, padding, pollSource);
        } else if (type == 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.polls_type_single_choice, null);
            holder = new SingleChoiceViewHolder(view, context,
                    listener, readMoreListener, isCardFor3, padding, pollSource);
        } else if (type == 2) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.polls_type_text_input, null);
            holder = new TextInputViewHolder(view, context,
                    listener, readMoreListener, isCardFor3, padding, pollSource);
        } else if (type == 3) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.polls_type_rating_based, null);
            holder = new RatingViewHolder(view, context,
                    listener, readMoreListener, isCardFor3, padding, pollSource);
        } else if (type == 4) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.polls_type_image_based, null);
            holder = new ImageViewHolder(view, context,
                    listener, readMoreListener, isCardFor3, padding, pollSource);
        }
        // A second if-chain covers the result types; its range 5 to 9 does not overlap the 0 to 4
        // of the first chain, so at most one branch assigns holder.
        if (type == 5) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.polls_result_bar_chart, null);
            holder = new BarChartViewHolder(view, context,
                    listener, readMoreListener, isCardFor3, padding, pollSource);
        } else if (type == 6) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.polls_result_column_chart, null);
            holder = new ColumnChartViewHolder(view, context,
                    listener, readMoreListener, isCardFor3, padding, pollSource);
        } else if (type == 7) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.polls_result_pie_chart, null);
            holder = new PieChartViewHolder(view, context,
                    listener, readMoreListener, isCardFor3, padding, pollSource);
        } else if (type == 8) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.polls_result_rating_based, null);
            holder = new RatingResultViewHolder(view, context,
                    listener, readMoreListener, isCardFor3, padding, pollSource);
        } else if (type == 9) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.polls_result_image_based, null);
            holder = new ImageResultViewHolder(view, context,
                    listener, readMoreListener, isCardFor3, padding, pollSource);
        }
        // Holders are returned uncast as RecyclerView.ViewHolder; bindPollViewHolder later finds
        // the concrete class again through instanceof.
        return holder;
    }

    /**
     * Stores twelve icon URLs from object in local preferences under the group ViewHolderPolls,
     * each under its own key, then asks ImageCacheUtils to cache every one of them in the
     * dirPollsImage directory. The key names are the contract with readers: bindPollViewHolder
     * reads thank_you back for the thank-you card. A null object throws on the first getter call.
     */
    public static void cacheSmileyImages(RatingIconUrls object) {
        // Raw list filled with the same URLs in the same order as they are stored, so the loop
        // below caches exactly the stored set, duplicates included.
        ArrayList arrayList = new ArrayList();
        ServiceFactory.getLocalPreferences().putString("ViewHolderPolls", "smileySad", object.getSmileySad());
        arrayList.add(object.getSmileySad());
        ServiceFactory.getLocalPreferences().putString("ViewHolderPolls", "smileyHappy", object.getSmileyHappy());
        arrayList.add(object.getSmileyHappy());
        ServiceFactory.getLocalPreferences().putString("ViewHolderPolls", "smileyGood", object.getSmileyGood());
        arrayList.add(object.getSmileyGood());
        ServiceFactory.getLocalPreferences().putString("ViewHolderPolls", "smileyGreat", object.getSmileyGreat());
        arrayList.add(object.getSmileyGreat());
        ServiceFactory.getLocalPreferences().putString("ViewHolderPolls", "smileyLove", object.getSmileyLove());
        arrayList.add(object.getSmileyLove());
        ServiceFactory.getLocalPreferences().putString("ViewHolderPolls", "heartEnabled", object.getHeartSelected());
        arrayList.add(object.getHeartSelected());
        ServiceFactory.getLocalPreferences().putString("ViewHolderPolls", "heartDisabled", object.getHeartDisable());
        arrayList.add(object.getHeartDisable());
        ServiceFactory.getLocalPreferences().putString("ViewHolderPolls", "blueThumb", object.getBlueThumb());
        arrayList.add(object.getBlueThumb());
        ServiceFactory.getLocalPreferences().putString("ViewHolderPolls", "redThumb", object.getRedThumb());
        arrayList.add(object.getRedThumb());
        ServiceFactory.getLocalPreferences().putString("ViewHolderPolls", "starEnabled", object.getStarSelected());
        arrayList.add(object.getStarSelected());
        ServiceFactory.getLocalPreferences().putString("ViewHolderPolls", "starDisabled", object.getStarDisable());
        arrayList.add(object.getStarDisable());
        // This is the key the thank-you card reads when it is bound; renaming it here means
        // changing the read in bindPollViewHolder too.
        ServiceFactory.getLocalPreferences().putString("ViewHolderPolls", "thank_you", object.getThankYou());
        arrayList.add(object.getThankYou());
        // Uses the context held by AppManager, since this method takes no Context parameter; each
        // URL is cached under the dirPollsImage directory and the ViewHolderPolls tag, the same
        // pair the thank-you bind passes when loading.
        for (int i = 0; i < arrayList.size(); i++) {
            ImageCacheUtils.cacheImage(AppManager.getInstance().getContext(),
                    (String) arrayList.get(i), "dirPollsImage", "ViewHolderPolls");
        }
    }

    /**
     * Replaces the view's layout params with new LinearLayout params of match_parent width and
     * wrap_content height, then sets all four margins from padding. Any width, height or margin
     * the view had before is discarded.
     */
    private static void setViewMargins(Context context, View view, Padding padding) {

        ViewGroup.MarginLayoutParams marginParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each padding side goes through AppUtils.dpToPxByDensity and is cast to int, which drops
        // the fraction: a converted 10.75 becomes a 10-pixel margin.
        marginParams.setMargins(
                (int) AppUtils.dpToPxByDensity(context, padding.getLeft()),
                (int) AppUtils.dpToPxByDensity(context, padding.getTop()),
                (int) AppUtils.dpToPxByDensity(context, padding.getRight()),
                (int) AppUtils.dpToPxByDensity(context, padding.getBottom())
        );
        view.setLayoutParams(marginParams);
    }

    /**
     * Fills a holder made by createViewHolder with one poll's data and attaches its click
     * handlers; the instanceof chain picks the branch, and a holder of any other class is left
     * untouched. Each branch follows one pattern: text fields, images, visibility of optional
     * parts, a read-more check posted for after layout, then like and share handlers, plus a vote
     * handler on answer cards. Like and vote handlers capture position as it was at bind time,
     * while share handlers read getAdapterPosition() when tapped. object is dereferenced without a
     * check, so it must be non-null.
     */
    public static void bindPollViewHolder(final Context context, final int position, RecyclerView.ViewHolder holder, final PollData object) {
        // Thank-you card: profile texts, the thank-you title, like and vote counts, icons, a
        // click-here link shown only with a redirection URL, and like and share handlers; there is
        // no vote button on this card.
        if (holder instanceof ThankYouViewHolder) {
            final ThankYouViewHolder thankYouViewHolder = (ThankYouViewHolder) holder;
            thankYouViewHolder.profileDescription.setText(object.getProfileDescription());
            thankYouViewHolder.profileName.setText(object.getProfileName());
            if (object.getThankYouText() != null && !object.getThankYouText().isEmpty()) {
                // Html.fromHtml returns styled text that can begin or end with whitespace, such as
                // newlines after block tags; trimWhitespace strips that while keeping the styling.
                // A null or empty thankYouText leaves the title showing whatever text it already
                // had.
                CharSequence charSequence = trimWhitespace(Html.fromHtml(object.getThankYouText()));
                thankYouViewHolder.thankYouTitle.setText(charSequence);
            }
            // Only counts above 1 switch the label to the plural "Likes"; a count of 0, 1 or null
            // leaves the label text already in the view.
            if (object.getLikesCount() != null && object.getLikesCount().intValue() > 1) {
                thankYouViewHolder.likeText.setText("Likes");
            }
            thankYouViewHolder.likeCount.setText("" + object.getLikesCount());
            thankYouViewHolder.voteCount.setText("" + object.getVotesCount());
            // ColorDrawable(-1) is opaque white, since -1 as an ARGB int is 0xFFFFFFFF; it is
            // passed to ImageLoader with the ViewHolderPolls tag, as for every image this method
            // loads.
            ImageLoader.loadBitmapDrawable(object.getPollIcon(), thankYouViewHolder.pollIcon, new ColorDrawable(-1), "ViewHolderPolls");
            ImageLoader.loadBitmapDrawable(object.getProfileImage(), thankYouViewHolder.profilePic, new ColorDrawable(-1), "ViewHolderPolls");
            LayoutUtils.setWidthAndHeightByRatio(context, thankYouViewHolder.profilePic, 10.2857f, 1.0f);
            // Reads the thank-you icon URL that cacheSmileyImages stored under the same group and
            // key, falling back to an empty string when nothing was stored, and asks
            // ImageCacheUtils to load it from the same dirPollsImage directory. The icon therefore
            // depends on cacheSmileyImages having run earlier.
            String value2 = ServiceFactory.getLocalPreferences().getString("ViewHolderPolls", "thank_you", "");
            ImageCacheUtils.loadCachedImage(thankYouViewHolder.thankYouIcon.getContext(), thankYouViewHolder.thankYouIcon, value2, "dirPollsImage", "ViewHolderPolls");
            LayoutUtils.setWidthAndHeightByRatio(context, thankYouViewHolder.thankYouIcon, 5.625f, 1.0f);
            // Visibility 0 is View.VISIBLE and 8 is View.GONE throughout this method. The
            // click-here link appears only with a non-empty redirection URL; its tap is handled in
            // ThankYouViewHolder.onClick, not here.
            if (object.getRedirectionUrl() != null && !object.getRedirectionUrl().isEmpty()) {
                thankYouViewHolder.clickHere.setVisibility(0);
            } else {
                thankYouViewHolder.clickHere.setVisibility(8);
            }
            // An already liked poll gets the pink icon and no like listener, so taps on
            // likesLayout do nothing; an unliked poll gets the gray icon and the handler below.
            if (object.getIsLike()) {
                thankYouViewHolder.likeIcon.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
                thankYouViewHolder.likesLayout.setOnClickListener(null);
            } else {
                thankYouViewHolder.likeIcon.setTextColor(ContextCompat.getColor(context, ColorResources.gray800));
                // The like listener is attached only while the poll is not liked. Binding a liked
                // poll clears the listener on likesLayout.
                thankYouViewHolder.likesLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        AppUtils.hideKeyboard((Activity) context);
                        // The keyboard is hidden before the throttle check, so even a blocked tap
                        // closes it. Only the first tap within a second gets past this gate, and
                        // because the flag is static that second applies to like and vote taps on
                        // every card.
                        if (PollViewHelper.isClickAllowed()) {
                            PollViewHelper.setClickAllowed(false);
                            // requireLoginForPolls returns true only with a connection and a
                            // complete profile; otherwise it has already shown the offline dialog
                            // or started the profile screen, and this like is dropped, not kept
                            // for later.
                            if (PollViewHelper.requireLoginForPolls(context, context.getString(StringIds.login_register_like_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
                                if (AppUtils.isNetworkConnected(context)) {
                                    if (ThankYouViewHolder.getListener(thankYouViewHolder) != null) {
                                        // The click listener stays set after a successful like. On
                                        // a rebind of a liked poll the listener is cleared. Until
                                        // then, this check on the model flag is what keeps a
                                        // second tap from counting twice.
                                        if (object != null && !object.getIsLike()) {
                                            // The listener is told first, with the bind-time
                                            // position and the poll id, and only then is the model
                                            // marked liked and its count raised by one, for
                                            // example 4 to 5. This handler does not change
                                            // likeCount or likeIcon itself; the next bind of this
                                            // poll reads the new model values.
                                            ThankYouViewHolder.getListener(thankYouViewHolder).showPollMessage(position, object.getPollId());
                                            object.setIsLike(Boolean.TRUE);
                                            object.setLikesCount(object.getLikesCount().intValue() + 1);
                                            // Thank-you likes are logged under "Thank You Page"
                                            // with action "Like", while the other cards log "Poll
                                            // Questions – Like" with an empty value.
                                            EventTracker.trackPollAction("Thank You Page", "Like", thankYouViewHolder.pollSource);
                                        }
                                    }
                                } else {
                                    DialogUtils.showNoConnectionDialog(context);
                                }
                            }
                        }
                        // The reset is posted on every tap, blocked or not. Example: a tap at 0 ms
                        // closes the gate and schedules a reset at 1000 ms; a blocked tap at 600
                        // ms schedules a second reset at 1600 ms; each one sets the flag to true.
                        // new Handler() binds to the looper of the calling thread, here the main
                        // thread that runs the click.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                PollViewHelper.setClickAllowed(true);
                            }
                        }, 1000L);
                    }
                });
            }
            // Share taps use neither the throttle nor the login check; they run whenever the
            // listener is set and are reattached on every bind, whatever the like state.
            thankYouViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppUtils.hideKeyboard((Activity) context);
                    if (ThankYouViewHolder.getListener(thankYouViewHolder) != null) {
                        // bottomView is set to GONE only for the duration of the showPollItem call
                        // and made visible right after, so whatever that call does synchronously
                        // with shareView happens while the bottom bar is hidden.
                        thankYouViewHolder.bottomView.setVisibility(8);
                        // getAdapterPosition() is read at tap time, so it follows the item if the
                        // list has shifted since binding; RecyclerView returns NO_POSITION (-1)
                        // while the item is being removed.
                        ThankYouViewHolder.getListener(thankYouViewHolder).showPollItem(thankYouViewHolder.getAdapterPosition(), object, thankYouViewHolder.shareView);
                        thankYouViewHolder.bottomView.setVisibility(0);
                        EventTracker.trackPollAction("page_type-Polls_Thank You Page", object.getRedirectionUrl(), thankYouViewHolder.pollSource);
                    }
                }
            });
        } else if (holder instanceof SingleChoiceViewHolder) {
            // Single or multiple choice answer card: options list, selection hint, texts and
            // images, read-more check, and vote, like and share handlers.
            final SingleChoiceViewHolder singleChoiceViewHolder = (SingleChoiceViewHolder) holder;
            if (object.getPollsOptionsList() != null && object.getPollsOptionsList().size() > 0) {
                // A fresh adapter is built on each bind from the poll's options and maximum
                // selection count; the vote handler reads selections back through
                // optionsAdapter.getItems(), so the holder must keep this exact adapter instance.
                singleChoiceViewHolder.optionsAdapter = new PollsSingleChoiceAdapter(context, object.getPollsOptionsList(), object.getMaxSelectCount());
                singleChoiceViewHolder.choiceList.setAdapter(singleChoiceViewHolder.optionsAdapter);
            }
            // The hint shows only when more than one option may be picked: a maximum of 3 shows
            // "Select any Three", while a maximum of 1 or null hides the hint.
            if (object.getMaxSelectCount() != null && object.getMaxSelectCount().intValue() > 1) {
                singleChoiceViewHolder.totalSelection.setVisibility(0);
                singleChoiceViewHolder.totalSelection.setText(getSelectionHint(object.getMaxSelectCount().intValue()));
            } else {
                singleChoiceViewHolder.totalSelection.setVisibility(8);
            }
            singleChoiceViewHolder.createdDate.setText(AppUtils.reformatDate(object.getCreatedDate(), "dd MMM yyyy", "yyyy-MM-dd HH:mm:ss"));
            singleChoiceViewHolder.pollName.setText(object.getPollName());
            singleChoiceViewHolder.profileDescription.setText(object.getProfileDescription());
            singleChoiceViewHolder.profileName.setText(object.getProfileName());
            if (object.getLikesCount() != null && object.getLikesCount().intValue() > 1) {
                singleChoiceViewHolder.likeText.setText("Likes");
            }
            singleChoiceViewHolder.likeCount.setText("" + object.getLikesCount());
            singleChoiceViewHolder.voteCount.setText("" + object.getVotesCount());
            singleChoiceViewHolder.voteNow.setText(object.getCtaLabel());
            // The description view is hidden for a null or empty description; the read-more check
            // posted below still runs against the hidden view.
            if (object.getPollDescription() != null && !object.getPollDescription().isEmpty()) {
                singleChoiceViewHolder.pollDescription.setVisibility(0);
                singleChoiceViewHolder.pollDescription.setText(object.getPollDescription());
            } else {
                singleChoiceViewHolder.pollDescription.setVisibility(8);
            }
            ImageLoader.loadBitmapDrawable(object.getPollIcon(), singleChoiceViewHolder.pollIcon, new ColorDrawable(-1), "ViewHolderPolls");
            ImageLoader.loadBitmapDrawable(object.getProfileImage(), singleChoiceViewHolder.profilePic, new ColorDrawable(-1), "ViewHolderPolls");
            LayoutUtils.setWidthAndHeightByRatio(context, singleChoiceViewHolder.profilePic, 10.2857f, 1.0f);
            LayoutUtils.setWidthAndHeightByRatio(context, singleChoiceViewHolder.pollTag, 3.428f, 3.1818f);
            // The end-tag block appears only with a non-empty tag text.
            if (object.getPollEndtag() != null && !object.getPollEndtag().isEmpty()) {
                singleChoiceViewHolder.endTagLayout.setVisibility(0);
                singleChoiceViewHolder.endTag.setText(object.getPollEndtag());
            } else {
                singleChoiceViewHolder.endTagLayout.setVisibility(8);
            }
            // The hint color follows the poll image: dark gray when an image is shown, white when
            // it is not. The URL is trimmed before loading; if the loader throws, the whole image
            // block is hidden and the stack trace printed, so the rest of the bind still runs.
            if (object.getPollImage() != null && !object.getPollImage().isEmpty()) {
                singleChoiceViewHolder.totalSelection.setTextColor(context.getResources().getColor(ColorResources.dark_gray));
                singleChoiceViewHolder.imageLayout.setVisibility(0);
                LayoutUtils.setWidthAndHeightByRatio(context, singleChoiceViewHolder.imageLayoutRel, 1.05f, 1.8111f);
                try {
                    ImageLoader.loadBitmapDrawable(object.getPollImage().trim(), singleChoiceViewHolder.pollImage, new ColorDrawable(-1), "ViewHolderPolls");
                } catch (Exception e) {
                    singleChoiceViewHolder.imageLayout.setVisibility(8);
                    e.printStackTrace();
                }
            } else {
                singleChoiceViewHolder.imageLayout.setVisibility(8);
                singleChoiceViewHolder.totalSelection.setTextColor(context.getResources().getColor(ColorResources.white));
            }
            // Posted to the description view so it runs after the view has had a layout pass,
            // because getLineCount() only reflects the new text once a layout exists.
            singleChoiceViewHolder.pollDescription.post(new Runnable() {
                public void run() {
                    // Collapsed state: the text is capped at two lines, and the read-more link,
                    // underlined through an HTML <u> tag, shows only when the full text needs more
                    // than two lines. Example: a description wrapping to 5 lines shows 2 lines and
                    // the link; one wrapping to 2 lines shows both and no link.
                    if (!object.getIsPollDescriptionExpanded()) {
                        if (singleChoiceViewHolder.pollDescription.getLineCount() <= 2) {
                            singleChoiceViewHolder.pollDescription.setMaxLines(2);
                            singleChoiceViewHolder.readMoreLess.setVisibility(8);
                        } else if (singleChoiceViewHolder.pollDescription.getLineCount() > 2) {
                            singleChoiceViewHolder.pollDescription.setMaxLines(2);
                            singleChoiceViewHolder.readMoreLess.setVisibility(0);
                            singleChoiceViewHolder.readMoreLess.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readmore) + "</u>"));
                        } else if (singleChoiceViewHolder.pollDescription.getLineCount() < 2) {
                            singleChoiceViewHolder.readMoreLess.setVisibility(8);
                        }
                    } else {
                        singleChoiceViewHolder.pollDescription.setMaxLines(Integer.MAX_VALUE);
                        if (singleChoiceViewHolder.pollDescription.getLineCount() > 2) {
                            singleChoiceViewHolder.readMoreLess.setVisibility(0);
                        } else {
                            singleChoiceViewHolder.readMoreLess.setVisibility(8);
                        }
                        singleChoiceViewHolder.readMoreLess.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readless) + "</u>"));
                    }
                }
            });
            // Vote flow: hide the keyboard, pass the shared throttle, require attempts left,
            // collect the selected option ids, require at least one, require login, then hand the
            // ids to showPollDialog and log the vote.
            singleChoiceViewHolder.voteNow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppUtils.hideKeyboard((Activity) context);
                    if (PollViewHelper.isClickAllowed()) {
                        PollViewHelper.setClickAllowed(false);
                        // With attemptCount 0 or less the tap only closes the throttle; no toast
                        // or dialog appears. getPollViewType gives this card only to polls whose
                        // attemptCount is above 0.
                        if (object != null && object.getAttemptCount().intValue() > 0) {
                            ArrayList arrayList = new ArrayList();
                            PollsSingleChoiceAdapter pollsSingleChoiceAdapter = singleChoiceViewHolder.optionsAdapter;
                            if (pollsSingleChoiceAdapter != null) {
                                // Selections are read from the adapter's items at tap time, in
                                // list order; when no adapter was set the id list stays empty,
                                // which leads to the select-choice toast.
                                ArrayList items = pollsSingleChoiceAdapter.getItems();
                                for (int i = 0; i < items.size(); i++) {
                                    if (((PollOption) items.get(i)).getIsSelected()) {
                                        arrayList.add(((PollOption) items.get(i)).getOptionId());
                                    }
                                }
                            }
                            if (arrayList.size() > 0) {
                                if (PollViewHelper.requireLoginForPolls(context, context.getString(StringIds.login_register_vote_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
                                    // Ids are joined with commas in list order, so selected ids 12
                                    // and 15 give "12,15"; the template type is passed as text, so
                                    // 1 gives "1".
                                    singleChoiceViewHolder.listener.showPollDialog(position, object.getPollId(), TextUtils.join(",", arrayList), "" + object.getTemplateType());
                                    EventTracker.trackPollVote(singleChoiceViewHolder.pollSource);
                                }
                            } else {
                                Toast.makeText(context, "Please select choice", 0).show();
                            }
                        }
                    }
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            PollViewHelper.setClickAllowed(true);
                        }
                    }, 1000L);
                }
            });
            // Same like rules as the thank-you card: a liked poll shows the pink icon and gets no
            // like listener.
            if (object.getIsLike()) {
                singleChoiceViewHolder.likeIcon.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
                singleChoiceViewHolder.likesLayout.setOnClickListener(null);
            } else {
                singleChoiceViewHolder.likeIcon.setTextColor(ContextCompat.getColor(context, ColorResources.gray800));
                // Same gate, login and network checks as the thank-you like; this one reads the
                // public listener field directly and logs "Poll Questions – Like".
                singleChoiceViewHolder.likesLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        AppUtils.hideKeyboard((Activity) context);
                        if (PollViewHelper.isClickAllowed()) {
                            PollViewHelper.setClickAllowed(false);
                            if (PollViewHelper.requireLoginForPolls(context, context.getString(StringIds.login_register_like_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
                                if (AppUtils.isNetworkConnected(context)) {
                                    if (singleChoiceViewHolder.listener != null) {
                                        if (object != null && !object.getIsLike()) {
                                            singleChoiceViewHolder.listener.showPollMessage(position, object.getPollId());
                                            object.setIsLike(Boolean.TRUE);
                                            object.setLikesCount(object.getLikesCount().intValue() + 1);
                                            EventTracker.trackPollAction("Poll Questions \u2013 Like", "", singleChoiceViewHolder.pollSource);
                                        }
                                    }
                                } else {
                                    DialogUtils.showNoConnectionDialog(context);
                                }
                            }
                        }
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                PollViewHelper.setClickAllowed(true);
                            }
                        }, 1000L);
                    }
                });
            }
            // Answer cards log shares as "page_type-Polls_Questions" with the redirection URL as
            // the value.
            singleChoiceViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppUtils.hideKeyboard((Activity) context);
                    if (singleChoiceViewHolder.listener != null) {
                        singleChoiceViewHolder.bottomView.setVisibility(8);
                        singleChoiceViewHolder.listener.showPollItem(singleChoiceViewHolder.getAdapterPosition(), object, singleChoiceViewHolder.shareView);
                        singleChoiceViewHolder.bottomView.setVisibility(0);
                        EventTracker.trackPollAction("page_type-Polls_Questions", object.getRedirectionUrl(), singleChoiceViewHolder.pollSource);
                    }
                }
            });
        } else if (holder instanceof TextInputViewHolder) {
            // Free-text answer card: texts and images as on the choice card, plus an EditText
            // whose content is copied into the poll object so it survives scrolling.
            final TextInputViewHolder textInputViewHolder = (TextInputViewHolder) holder;
            textInputViewHolder.profileDescription.setText(object.getProfileDescription());
            textInputViewHolder.createdDate.setText(AppUtils.reformatDate(object.getCreatedDate(), "dd MMM yyyy", "yyyy-MM-dd HH:mm:ss"));
            textInputViewHolder.endTag.setText(object.getPollEndtag());
            textInputViewHolder.pollName.setText(object.getPollName());
            textInputViewHolder.profileName.setText(object.getProfileName());
            if (object.getLikesCount() != null && object.getLikesCount().intValue() > 1) {
                textInputViewHolder.likeText.setText("Likes");
            }
            textInputViewHolder.likeCount.setText("" + object.getLikesCount());
            textInputViewHolder.voteCount.setText("" + object.getVotesCount());
            textInputViewHolder.voteNow.setText(object.getCtaLabel());
            if (object.getPollDescription() != null && !object.getPollDescription().isEmpty()) {
                textInputViewHolder.pollDescription.setVisibility(0);
                textInputViewHolder.pollDescription.setText(object.getPollDescription());
            } else {
                textInputViewHolder.pollDescription.setVisibility(8);
            }
            ImageLoader.loadBitmapDrawable(object.getPollIcon(), textInputViewHolder.pollIcon, new ColorDrawable(-1), "ViewHolderPolls");
            ImageLoader.loadBitmapDrawable(object.getProfileImage(), textInputViewHolder.profilePic, new ColorDrawable(-1), "ViewHolderPolls");
            LayoutUtils.setWidthAndHeightByRatio(context, textInputViewHolder.profilePic, 10.2857f, 1.0f);
            LayoutUtils.setWidthAndHeightByRatio(context, textInputViewHolder.pollTag, 3.428f, 3.1818f);
            if (object.getPollEndtag() != null && !object.getPollEndtag().isEmpty()) {
                textInputViewHolder.endTagLayout.setVisibility(0);
                textInputViewHolder.endTag.setText(object.getPollEndtag());
            } else {
                textInputViewHolder.endTagLayout.setVisibility(8);
            }
            // Caps input at 500 characters; LengthFilter shortens typed or pasted text before it
            // reaches the Editable, so the watcher below sees at most 500.
            textInputViewHolder.commentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
            // Holders are reused for other polls, and an EditText keeps every watcher added to it.
            // The previous watcher closes over the previous poll's object, so it is removed first;
            // left in place, it would copy this poll's text into that old poll on the setText
            // below.
            if (TextInputViewHolder.getTextWatcher(textInputViewHolder) != null) {
                textInputViewHolder.commentInput.removeTextChangedListener(TextInputViewHolder.getTextWatcher(textInputViewHolder));
            }
            // The watcher is kept on the holder so the next bind can find and remove it.
            TextInputViewHolder.setTextWatcher(textInputViewHolder, new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                    // At the cap the user gets a toast and any text past index 500 is deleted.
                    // With the 500-character filter in place the text is at most 500 long, so at
                    // exactly 500 the delete range 500..500 is empty and only the toast shows.
                    if (editable.length() >= PollViewHelper.getMaxTextLength()) {
                        Toast.makeText(context, "You are exceeding the limit of 500 chars", 0).show();
                        editable.delete(PollViewHelper.getMaxTextLength(), editable.length());
                    }
                    // Copies the current text into the poll on every change; the bind restores it
                    // from getPollsInputedText, so typed text outlives recycling.
                    object.setPollsInputedText(editable.toString());
                    // Keeps the cursor at the end after each change, including the programmatic
                    // setText below.
                    textInputViewHolder.commentInput.setSelection(textInputViewHolder.commentInput.getText().length());
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }
            });
            // The new watcher is added before setText, so restoring the saved text fires
            // afterTextChanged once, writes the same text back to the model and places the cursor
            // at the end.
            textInputViewHolder.commentInput.addTextChangedListener(TextInputViewHolder.getTextWatcher(textInputViewHolder));
            // A null saved text shows as empty, since setText treats null as an empty string.
            textInputViewHolder.commentInput.setText(object.getPollsInputedText());
            textInputViewHolder.commentInput.setCursorVisible(true);
            textInputViewHolder.commentInput.setTextIsSelectable(false);
            textInputViewHolder.commentInput.measure(-1, -1);
            textInputViewHolder.commentInput.setTextIsSelectable(true);
            // Same image rule as the choice card, except that no hint color depends on it here.
            if (object.getPollImage() == null || object.getPollImage().isEmpty()) {
                textInputViewHolder.imageLayout.setVisibility(8);
            } else {
                textInputViewHolder.imageLayout.setVisibility(0);
                LayoutUtils.setWidthAndHeightByRatio(context, textInputViewHolder.imageLayoutRel, 1.05f, 1.8111f);
                try {
                    ImageLoader.loadBitmapDrawable(object.getPollImage().trim(), textInputViewHolder.pollImage, new ColorDrawable(-1), "ViewHolderPolls");
                } catch (Exception e2) {
                    textInputViewHolder.imageLayout.setVisibility(8);
                    e2.printStackTrace();
                }
            }
            textInputViewHolder.pollDescription.post(new Runnable() {
                public void run() {
                    if (!object.getIsPollDescriptionExpanded()) {
                        if (textInputViewHolder.pollDescription.getLineCount() <= 2) {
                            textInputViewHolder.pollDescription.setMaxLines(2);
                            textInputViewHolder.readMoreLess.setVisibility(8);
                        } else if (textInputViewHolder.pollDescription.getLineCount() > 2) {
                            textInputViewHolder.pollDescription.setMaxLines(2);
                            textInputViewHolder.readMoreLess.setVisibility(0);
                            textInputViewHolder.readMoreLess.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readmore) + "</u>"));
                        } else if (textInputViewHolder.pollDescription.getLineCount() < 2) {
                            textInputViewHolder.readMoreLess.setVisibility(8);
                        }
                    } else {
                        textInputViewHolder.pollDescription.setMaxLines(Integer.MAX_VALUE);
                        if (textInputViewHolder.pollDescription.getLineCount() > 2) {
                            textInputViewHolder.readMoreLess.setVisibility(0);
                        } else {
                            textInputViewHolder.readMoreLess.setVisibility(8);
                        }
                        textInputViewHolder.readMoreLess.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readless) + "</u>"));
                    }
                }
            });
            // Tapping the field toggles the soft keyboard, calls hideProgress2 on the listener,
            // then makes the field focusable in touch mode and requests focus so typing goes into
            // it.
            textInputViewHolder.commentInput.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    InputValidationUtils.toggleKeyboard((Activity) textInputViewHolder.commentInput.getContext());
                    textInputViewHolder.listener.hideProgress2();
                    textInputViewHolder.commentInput.setFocusableInTouchMode(true);
                    textInputViewHolder.commentInput.requestFocus();
                }
            });
            // Text vote flow: same gate and attempt check as the choice card, but the answer sent
            // to showPollDialog is the trimmed comment itself rather than option ids, and a null
            // listener skips the call.
            textInputViewHolder.voteNow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppUtils.hideKeyboard((Activity) context);
                    if (PollViewHelper.isClickAllowed()) {
                        PollViewHelper.setClickAllowed(false);
                        if (object != null && object.getAttemptCount().intValue() > 0) {
                            String trim = textInputViewHolder.commentInput.getText().toString().trim();
                            InputValidationUtils.hideKeyboard((Activity) textInputViewHolder.commentInput.getContext());
                            // Empty or whitespace-only input gets a toast and no vote; input such
                            // as "  ok " is sent as "ok".
                            if (trim != null && !trim.isEmpty() && trim.length() > 0) {
                                if (PollViewHelper.requireLoginForPolls(context, context.getString(StringIds.login_register_vote_polls), MyProfileActivity.ProfileFlowType.POLLS) && textInputViewHolder.listener != null) {
                                    textInputViewHolder.listener.showPollDialog(position, object.getPollId(), trim, object.getTemplateType() + "");
                                    EventTracker.trackPollVote(textInputViewHolder.pollSource);
                                }
                            } else {
                                Toast.makeText(context, "Please enter your opinion", 0).show();
                            }
                        }
                    }
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            PollViewHelper.setClickAllowed(true);
                        }
                    }, 1000L);
                }
            });
            // Lets the comment field scroll inside a scrolling parent. While the text runs past
            // three lines the parent is asked not to intercept touches, so drags scroll the field;
            // with empty or shorter text the parent may intercept and scroll the page instead.
            textInputViewHolder.commentInput.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (view.getId() == ViewIds.etComment) {
                        if (textInputViewHolder.commentInput.getText().toString().isEmpty()) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (textInputViewHolder.commentInput.getLineCount() > 3) {
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        // The action is masked with 255 (MotionEvent.ACTION_MASK) and compared
                        // with 1 (ACTION_UP): when the finger lifts, interception is allowed
                        // again, so the next gesture starts with the parent able to take it.
                        if ((motionEvent.getAction() & 255) == 1) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    // Returning false leaves the event to the EditText's own handling, so cursor
                    // placement and the click listener still work.
                    return false;
                }
            });
            // Like state for the text card follows the same rules as the other answer cards.
            if (object.getIsLike()) {
                textInputViewHolder.likeIcon.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
                textInputViewHolder.likesLayout.setOnClickListener(null);
            } else {
                textInputViewHolder.likeIcon.setTextColor(ContextCompat.getColor(context, ColorResources.gray800));
                textInputViewHolder.likesLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        AppUtils.hideKeyboard((Activity) context);
                        if (PollViewHelper.isClickAllowed()) {
                            PollViewHelper.setClickAllowed(false);
                            // This like handler also hides the keyboard a second time through
                            // InputValidationUtils, using the comment field's context, once the
                            // gate is passed.
                            InputValidationUtils.hideKeyboard((Activity) textInputViewHolder.commentInput.getContext());
                            if (PollViewHelper.requireLoginForPolls(context, context.getString(StringIds.login_register_like_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
                                if (AppUtils.isNetworkConnected(context)) {
                                    if (textInputViewHolder.listener != null) {
                                        if (object != null && !object.getIsLike()) {
                                            textInputViewHolder.listener.showPollMessage(position, object.getPollId());
                                            object.setIsLike(Boolean.TRUE);
                                            object.setLikesCount(object.getLikesCount().intValue() + 1);
                                            EventTracker.trackPollAction("Poll Questions \u2013 Like", "", textInputViewHolder.pollSource);
                                        }
                                    }
                                } else {
                                    DialogUtils.showNoConnectionDialog(context);
                                }
                            }
                        }
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                PollViewHelper.setClickAllowed(true);
                            }
                        }, 1000L);
                    }
                });
            }
            // Share for the text card, logged as an answer-card share.
            textInputViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppUtils.hideKeyboard((Activity) context);
                    if (textInputViewHolder.listener != null) {
                        textInputViewHolder.bottomView.setVisibility(8);
                        textInputViewHolder.listener.showPollItem(textInputViewHolder.getAdapterPosition(), object, textInputViewHolder.shareView);
                        textInputViewHolder.bottomView.setVisibility(0);
                        EventTracker.trackPollAction("page_type-Polls_Questions", object.getRedirectionUrl(), textInputViewHolder.pollSource);
                    }
                }
            });
        } else if (holder instanceof RatingViewHolder) {
            // Rating answer card: options shown through PollsRatingAdapter in a horizontal list,
            // and a single picked option is voted.
            final RatingViewHolder ratingViewHolder = (RatingViewHolder) holder;
            if (object.getPollsOptionsList() != null && object.getPollsOptionsList().size() > 0) {
                // The choice-based flag goes to the adapter along with the options; the vote
                // handler reads selections back through ratingAdapter.getItems().
                ratingViewHolder.ratingAdapter = new PollsRatingAdapter(context, object.getIsChoiceBased(), object.getPollsOptionsList());
                ratingViewHolder.ratingList.setAdapter(ratingViewHolder.ratingAdapter);
            }
            ratingViewHolder.createdDate.setText(AppUtils.reformatDate(object.getCreatedDate(), "dd MMM yyyy", "yyyy-MM-dd HH:mm:ss"));
            ratingViewHolder.pollName.setText(object.getPollName());
            if (object.getPollEndtag() != null && !object.getPollEndtag().isEmpty()) {
                ratingViewHolder.endTagLayout.setVisibility(0);
                ratingViewHolder.endTag.setText(object.getPollEndtag());
            } else {
                ratingViewHolder.endTagLayout.setVisibility(8);
            }
            if (object.getPollDescription() != null && !object.getPollDescription().isEmpty()) {
                ratingViewHolder.pollDescription.setVisibility(0);
                ratingViewHolder.pollDescription.setText(object.getPollDescription());
            } else {
                ratingViewHolder.pollDescription.setVisibility(8);
            }
            ImageLoader.loadBitmapDrawable(object.getPollIcon(), ratingViewHolder.pollIcon, new ColorDrawable(-1), "ViewHolderPolls");
            ImageLoader.loadBitmapDrawable(object.getProfileImage(), ratingViewHolder.profilePic, new ColorDrawable(-1), "ViewHolderPolls");
            LayoutUtils.setWidthAndHeightByRatio(context, ratingViewHolder.profilePic, 10.2857f, 1.0f);
            LayoutUtils.setWidthAndHeightByRatio(context, ratingViewHolder.pollTag, 3.428f, 3.1818f);
            ratingViewHolder.profileDescription.setText(object.getProfileDescription());
            ratingViewHolder.profileName.setText(object.getProfileName());
            if (object.getLikesCount() != null && object.getLikesCount().intValue() > 1) {
                ratingViewHolder.likeText.setText("Likes");
            }
            ratingViewHolder.likeCount.setText("" + object.getLikesCount());
            ratingViewHolder.voteCount.setText("" + object.getVotesCount());
            ratingViewHolder.voteNow.setText(object.getCtaLabel());
            if (object.getPollImage() != null && !object.getPollImage().isEmpty()) {
                ratingViewHolder.imageLayout.setVisibility(0);
                LayoutUtils.setWidthAndHeightByRatio(context, ratingViewHolder.imageLayoutRel, 1.05f, 1.8111f);
                try {
                    ImageLoader.loadBitmapDrawable(object.getPollImage().trim(), ratingViewHolder.pollImage, new ColorDrawable(-1), "ViewHolderPolls");
                } catch (Exception e4) {
                    ratingViewHolder.imageLayout.setVisibility(8);
                    e4.printStackTrace();
                }
            } else {
                ratingViewHolder.imageLayout.setVisibility(8);
            }
            ratingViewHolder.pollDescription.post(new Runnable() {
                public void run() {
                    if (!object.getIsPollDescriptionExpanded()) {
                        if (ratingViewHolder.pollDescription.getLineCount() <= 2) {
                            ratingViewHolder.pollDescription.setMaxLines(2);
                            ratingViewHolder.readMoreLess.setVisibility(8);
                        } else if (ratingViewHolder.pollDescription.getLineCount() > 2) {
                            ratingViewHolder.pollDescription.setMaxLines(2);
                            ratingViewHolder.readMoreLess.setVisibility(0);
                            ratingViewHolder.readMoreLess.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readmore) + "</u>"));
                        } else if (ratingViewHolder.pollDescription.getLineCount() < 2) {
                            ratingViewHolder.readMoreLess.setVisibility(8);
                        }
                    } else {
                        ratingViewHolder.pollDescription.setMaxLines(Integer.MAX_VALUE);
                        if (ratingViewHolder.pollDescription.getLineCount() > 2) {
                            ratingViewHolder.readMoreLess.setVisibility(0);
                        } else {
                            ratingViewHolder.readMoreLess.setVisibility(8);
                        }
                        ratingViewHolder.readMoreLess.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readless) + "</u>"));
                    }
                }
            });
            // Rating vote flow. Here the keyboard is hidden only after the gate is passed, and a
            // missing adapter, as with a poll without options, ends the tap with no toast.
            ratingViewHolder.voteNow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (PollViewHelper.isClickAllowed()) {
                        AppUtils.hideKeyboard((Activity) context);
                        PollViewHelper.setClickAllowed(false);
                        if (object != null && object.getAttemptCount().intValue() > 0 && ratingViewHolder.ratingAdapter != null) {
                            ArrayList items = ratingViewHolder.ratingAdapter.getItems();
                            // Keeps the index of the last selected item: with items 0 to 4 and
                            // item 3 selected, i ends at 3 and that item's option id is sent. If
                            // several are selected the highest index wins; if none, i stays -1 and
                            // the select-choice toast shows.
                            int i = -1;
                            for (int i2 = 0; i2 < items.size(); i2++) {
                                if (((PollOption) items.get(i2)).getIsSelected()) {
                                    i = i2;
                                }
                            }
                            if (i != -1) {
                                if (PollViewHelper.requireLoginForPolls(context, context.getString(StringIds.login_register_vote_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
                                    // Sends one option id, not a joined list, together with the
                                    // template type as text; the listener is reached through the
                                    // holder's static accessor.
                                    RatingViewHolder.getListener(ratingViewHolder).showPollDialog(position, object.getPollId(), ((PollOption) items.get(i)).getOptionId(), object.getTemplateType() + "");
                                    EventTracker.trackPollVote(ratingViewHolder.pollSource);
                                }
                            } else {
                                Toast.makeText(context, "Please select choice", 0).show();
                            }
                        }
                    }
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            PollViewHelper.setClickAllowed(true);
                        }
                    }, 1000L);
                }
            });
            // Same like rules as the other answer cards; the listener is reached through
            // RatingViewHolder.getListener.
            if (object.getIsLike()) {
                ratingViewHolder.likeIcon.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
                ratingViewHolder.likesLayout.setOnClickListener(null);
            } else {
                ratingViewHolder.likeIcon.setTextColor(ContextCompat.getColor(context, ColorResources.gray800));
                ratingViewHolder.likesLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        AppUtils.hideKeyboard((Activity) context);
                        if (PollViewHelper.isClickAllowed()) {
                            PollViewHelper.setClickAllowed(false);
                            if (PollViewHelper.requireLoginForPolls(context, context.getString(StringIds.login_register_like_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
                                if (AppUtils.isNetworkConnected(context)) {
                                    if (RatingViewHolder.getListener(ratingViewHolder) != null) {
                                        if (object != null && !object.getIsLike()) {
                                            RatingViewHolder.getListener(ratingViewHolder).showPollMessage(position, object.getPollId());
                                            object.setIsLike(Boolean.TRUE);
                                            object.setLikesCount(object.getLikesCount().intValue() + 1);
                                            EventTracker.trackPollAction("Poll Questions \u2013 Like", "", ratingViewHolder.pollSource);
                                        }
                                    }
                                } else {
                                    DialogUtils.showNoConnectionDialog(context);
                                }
                            }
                        }
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                PollViewHelper.setClickAllowed(true);
                            }
                        }, 1000L);
                    }
                });
            }
            // Share for the rating card, logged as an answer-card share.
            ratingViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppUtils.hideKeyboard((Activity) context);
                    if (RatingViewHolder.getListener(ratingViewHolder) != null) {
                        ratingViewHolder.bottomView.setVisibility(8);
                        RatingViewHolder.getListener(ratingViewHolder).showPollItem(ratingViewHolder.getAdapterPosition(), object, ratingViewHolder.shareView);
                        ratingViewHolder.bottomView.setVisibility(0);
                        EventTracker.trackPollAction("page_type-Polls_Questions", object.getRedirectionUrl(), ratingViewHolder.pollSource);
                    }
                }
            });
        } else if (holder instanceof ImageViewHolder) {
            // Image-option answer card: options in a two-column grid through ImageOptionAdapter,
            // with the same maximum-selection hint and multi-id vote as the choice card.
            final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            if (object.getPollsOptionsList() != null && object.getPollsOptionsList().size() > 0) {
                // The maximum selection count goes to the adapter too; the vote handler reads
                // selections through getOptionsOrNull.
                imageViewHolder.imageAdapter = new ImageOptionAdapter(context, object.getPollsOptionsList(), object.getMaxSelectCount());
                imageViewHolder.imageList.setAdapter(imageViewHolder.imageAdapter);
            }
            if (object.getMaxSelectCount() != null && object.getMaxSelectCount().intValue() > 1) {
                imageViewHolder.totalSelection.setVisibility(0);
                imageViewHolder.totalSelection.setText(getSelectionHint(object.getMaxSelectCount().intValue()));
            } else {
                imageViewHolder.totalSelection.setVisibility(8);
            }
            imageViewHolder.profileDescription.setText(object.getProfileDescription());
            imageViewHolder.profileName.setText(object.getProfileName());
            imageViewHolder.pollName.setText(object.getPollName());
            imageViewHolder.createdDate.setText(AppUtils.reformatDate(object.getCreatedDate(), "dd MMM yyyy", "yyyy-MM-dd HH:mm:ss"));
            if (object.getPollDescription() != null && !object.getPollDescription().isEmpty()) {
                imageViewHolder.pollDescription.setVisibility(0);
                imageViewHolder.pollDescription.setText(object.getPollDescription());
            } else {
                imageViewHolder.pollDescription.setVisibility(8);
            }
            if (object.getLikesCount() != null && object.getLikesCount().intValue() > 1) {
                imageViewHolder.likeText.setText("Likes");
            }
            imageViewHolder.likeCount.setText("" + object.getLikesCount());
            imageViewHolder.voteCount.setText("" + object.getVotesCount());
            imageViewHolder.voteNow.setText(object.getCtaLabel());
            ImageLoader.loadBitmapDrawable(object.getPollIcon(), imageViewHolder.pollIcon, new ColorDrawable(-1), "ViewHolderPolls");
            ImageLoader.loadBitmapDrawable(object.getProfileImage(), imageViewHolder.profilePic, new ColorDrawable(-1), "ViewHolderPolls");
            LayoutUtils.setWidthAndHeightByRatio(context, imageViewHolder.profilePic, 10.2857f, 1.0f);
            LayoutUtils.setWidthAndHeightByRatio(context, imageViewHolder.pollTag, 3.428f, 3.1818f);
            if (object.getPollEndtag() != null && !object.getPollEndtag().isEmpty()) {
                imageViewHolder.endTagLayout.setVisibility(0);
                imageViewHolder.endTag.setText(object.getPollEndtag());
            } else {
                imageViewHolder.endTagLayout.setVisibility(8);
            }
            // Same image and hint-color rule as the choice card.
            if (object.getPollImage() != null && !object.getPollImage().isEmpty()) {
                imageViewHolder.totalSelection.setTextColor(context.getResources().getColor(ColorResources.dark_gray));
                imageViewHolder.imageLayout.setVisibility(0);
                LayoutUtils.setWidthAndHeightByRatio(context, imageViewHolder.imageLayoutRel, 1.05f, 1.8111f);
                try {
                    ImageLoader.loadBitmapDrawable(object.getPollImage().trim(), imageViewHolder.pollImage, new ColorDrawable(-1), "ViewHolderPolls");
                } catch (Exception e5) {
                    imageViewHolder.imageLayout.setVisibility(8);
                    e5.printStackTrace();
                }
            } else {
                imageViewHolder.imageLayout.setVisibility(8);
                imageViewHolder.totalSelection.setTextColor(context.getResources().getColor(ColorResources.white));
            }
            imageViewHolder.pollDescription.post(new Runnable() {
                public void run() {
                    if (!object.getIsPollDescriptionExpanded()) {
                        if (imageViewHolder.pollDescription.getLineCount() <= 2) {
                            imageViewHolder.pollDescription.setMaxLines(2);
                            imageViewHolder.readMoreLess.setVisibility(8);
                        } else if (imageViewHolder.pollDescription.getLineCount() > 2) {
                            imageViewHolder.pollDescription.setMaxLines(2);
                            imageViewHolder.readMoreLess.setVisibility(0);
                            imageViewHolder.readMoreLess.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readmore) + "</u>"));
                        } else if (imageViewHolder.pollDescription.getLineCount() < 2) {
                            imageViewHolder.readMoreLess.setVisibility(8);
                        }
                    } else {
                        imageViewHolder.pollDescription.setMaxLines(Integer.MAX_VALUE);
                        if (imageViewHolder.pollDescription.getLineCount() > 2) {
                            imageViewHolder.readMoreLess.setVisibility(0);
                        } else {
                            imageViewHolder.readMoreLess.setVisibility(8);
                        }
                        imageViewHolder.readMoreLess.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readless) + "</u>"));
                    }
                }
            });
            // Image vote flow, matching the choice card apart from where the selections are read.
            imageViewHolder.voteNow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppUtils.hideKeyboard((Activity) context);
                    if (PollViewHelper.isClickAllowed()) {
                        PollViewHelper.setClickAllowed(false);
                        if (object != null && object.getAttemptCount().intValue() > 0) {
                            ArrayList arrayList = new ArrayList();
                            ImageOptionAdapter imageOptionAdapter = imageViewHolder.imageAdapter;
                            if (imageOptionAdapter != null) {
                                // getOptionsOrNull may return null; a null or empty result leaves
                                // the id list empty, which leads to the select-choice toast.
                                ArrayList optionsOrNull = imageOptionAdapter.getOptionsOrNull();
                                if (optionsOrNull != null && optionsOrNull.size() > 0) {
                                    for (int i = 0; i < optionsOrNull.size(); i++) {
                                        if (((PollOption) optionsOrNull.get(i)).getIsSelected()) {
                                            arrayList.add(((PollOption) optionsOrNull.get(i)).getOptionId());
                                        }
                                    }
                                }
                            }
                            if (arrayList.size() > 0) {
                                if (PollViewHelper.requireLoginForPolls(context, context.getString(StringIds.login_register_vote_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
                                    // Ids joined with commas, for example "4,9", plus the template
                                    // type as text.
                                    ImageViewHolder.getListener(imageViewHolder).showPollDialog(position, object.getPollId(), TextUtils.join(",", arrayList), object.getTemplateType() + "");
                                    EventTracker.trackPollVote(imageViewHolder.pollSource);
                                }
                            } else {
                                Toast.makeText(context, "Please select choice", 0).show();
                            }
                        }
                    }
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            PollViewHelper.setClickAllowed(true);
                        }
                    }, 1000L);
                }
            });
            // Same like rules as the other answer cards.
            if (object.getIsLike()) {
                imageViewHolder.likeIcon.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
                imageViewHolder.likesLayout.setOnClickListener(null);
            } else {
                imageViewHolder.likeIcon.setTextColor(ContextCompat.getColor(context, ColorResources.gray800));
                imageViewHolder.likesLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        AppUtils.hideKeyboard((Activity) context);
                        if (PollViewHelper.isClickAllowed()) {
                            PollViewHelper.setClickAllowed(false);
                            if (PollViewHelper.requireLoginForPolls(context, context.getString(StringIds.login_register_like_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
                                if (AppUtils.isNetworkConnected(context)) {
                                    if (ImageViewHolder.getListener(imageViewHolder) != null) {
                                        if (object != null && !object.getIsLike()) {
                                            ImageViewHolder.getListener(imageViewHolder).showPollMessage(position, object.getPollId());
                                            object.setIsLike(Boolean.TRUE);
                                            object.setLikesCount(object.getLikesCount().intValue() + 1);
                                            EventTracker.trackPollAction("Poll Questions \u2013 Like", "", imageViewHolder.pollSource);
                                        }
                                    }
                                } else {
                                    DialogUtils.showNoConnectionDialog(context);
                                }
                            }
                        }
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                PollViewHelper.setClickAllowed(true);
                            }
                        }, 1000L);
                    }
                });
            }
            // Share for the image card, logged as an answer-card share.
            imageViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppUtils.hideKeyboard((Activity) context);
                    if (ImageViewHolder.getListener(imageViewHolder) != null) {
                        imageViewHolder.bottomView.setVisibility(8);
                        ImageViewHolder.getListener(imageViewHolder).showPollItem(imageViewHolder.getAdapterPosition(), object, imageViewHolder.shareView);
                        imageViewHolder.bottomView.setVisibility(0);
                        EventTracker.trackPollAction("page_type-Polls_Questions", object.getRedirectionUrl(), imageViewHolder.pollSource);
                    }
                }
            });
        } else if (holder instanceof BarChartViewHolder) {
            // Bar-list result card: each option's result is drawn by BarChartAdapter in a vertical
            // list; there is no chart view and no vote button.
            final BarChartViewHolder barChartViewHolder = (BarChartViewHolder) holder;
            if (object.getPollsOptionsList() != null && object.getPollsOptionsList().size() > 0) {
                // The adapter is replaced only when the poll has options.
                barChartViewHolder.barAdapter = new BarChartAdapter(context, object.getPollsOptionsList());
                barChartViewHolder.barList.setAdapter(barChartViewHolder.barAdapter);
            }
            barChartViewHolder.createdDate.setText(AppUtils.reformatDate(object.getCreatedDate(), "dd MMM yyyy", "yyyy-MM-dd HH:mm:ss"));
            barChartViewHolder.pollName.setText(object.getPollName());
            barChartViewHolder.profileDescription.setText(object.getProfileDescription());
            barChartViewHolder.profileName.setText(object.getProfileName());
            if (object.getLikesCount() != null && object.getLikesCount().intValue() > 1) {
                barChartViewHolder.likeText.setText("Likes");
            }
            barChartViewHolder.likeCount.setText("" + object.getLikesCount());
            barChartViewHolder.voteCount.setText("" + object.getVotesCount());
            // Total votes in parentheses, so 240 gives "(240 Votes)".
            barChartViewHolder.totalVotes.setText("(" + object.getVotesCount() + " Votes)");
            if (object.getPollDescription() != null && !object.getPollDescription().isEmpty()) {
                barChartViewHolder.pollDescription.setVisibility(0);
                barChartViewHolder.pollDescription.setText(object.getPollDescription());
            } else {
                barChartViewHolder.pollDescription.setVisibility(8);
            }
            // Same read-more rule as the answer cards.
            barChartViewHolder.pollDescription.post(new Runnable() {
                public void run() {
                    if (!object.getIsPollDescriptionExpanded()) {
                        if (barChartViewHolder.pollDescription.getLineCount() <= 2) {
                            barChartViewHolder.pollDescription.setMaxLines(2);
                            barChartViewHolder.readMoreLess.setVisibility(8);
                        } else if (barChartViewHolder.pollDescription.getLineCount() > 2) {
                            barChartViewHolder.pollDescription.setMaxLines(2);
                            barChartViewHolder.readMoreLess.setVisibility(0);
                            barChartViewHolder.readMoreLess.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readmore) + "</u>"));
                        } else if (barChartViewHolder.pollDescription.getLineCount() < 2) {
                            barChartViewHolder.readMoreLess.setVisibility(8);
                        }
                    } else {
                        barChartViewHolder.pollDescription.setMaxLines(Integer.MAX_VALUE);
                        if (barChartViewHolder.pollDescription.getLineCount() > 2) {
                            barChartViewHolder.readMoreLess.setVisibility(0);
                        } else {
                            barChartViewHolder.readMoreLess.setVisibility(8);
                        }
                        barChartViewHolder.readMoreLess.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readless) + "</u>"));
                    }
                }
            });
            ImageLoader.loadBitmapDrawable(object.getPollIcon(), barChartViewHolder.pollIcon, new ColorDrawable(-1), "ViewHolderPolls");
            ImageLoader.loadBitmapDrawable(object.getProfileImage(), barChartViewHolder.profilePic, new ColorDrawable(-1), "ViewHolderPolls");
            LayoutUtils.setWidthAndHeightByRatio(context, barChartViewHolder.profilePic, 10.2857f, 1.0f);
            LayoutUtils.setWidthAndHeightByRatio(context, barChartViewHolder.pollTag, 3.428f, 3.1818f);
            // The image block is hidden for a null or empty URL, otherwise loaded with the same
            // throw-and-hide rule as elsewhere.
            if (object.getPollImage() == null || object.getPollImage().isEmpty()) {
                barChartViewHolder.imageLayout.setVisibility(8);
            } else {
                barChartViewHolder.imageLayout.setVisibility(0);
                LayoutUtils.setWidthAndHeightByRatio(context, barChartViewHolder.imageLayoutRel, 1.05f, 1.8111f);
                try {
                    ImageLoader.loadBitmapDrawable(object.getPollImage().trim(), barChartViewHolder.pollImage, new ColorDrawable(-1), "ViewHolderPolls");
                } catch (Exception e6) {
                    barChartViewHolder.imageLayout.setVisibility(8);
                    e6.printStackTrace();
                }
            }
            // Same like rules as the other cards.
            if (object.getIsLike()) {
                barChartViewHolder.likeIcon.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
                barChartViewHolder.likesLayout.setOnClickListener(null);
            } else {
                barChartViewHolder.likeIcon.setTextColor(ContextCompat.getColor(context, ColorResources.gray800));
                barChartViewHolder.likesLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        AppUtils.hideKeyboard((Activity) context);
                        if (PollViewHelper.isClickAllowed()) {
                            PollViewHelper.setClickAllowed(false);
                            if (PollViewHelper.requireLoginForPolls(context, context.getString(StringIds.login_register_like_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
                                if (AppUtils.isNetworkConnected(context)) {
                                    if (BarChartViewHolder.getListener(barChartViewHolder) != null) {
                                        if (object != null && !object.getIsLike()) {
                                            BarChartViewHolder.getListener(barChartViewHolder).showPollMessage(position, object.getPollId());
                                            object.setIsLike(Boolean.TRUE);
                                            object.setLikesCount(object.getLikesCount().intValue() + 1);
                                            EventTracker.trackPollAction("Poll Questions \u2013 Like", "", barChartViewHolder.pollSource);
                                        }
                                    }
                                } else {
                                    DialogUtils.showNoConnectionDialog(context);
                                }
                            }
                        }
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                PollViewHelper.setClickAllowed(true);
                            }
                        }, 1000L);
                    }
                });
            }
            // Result cards log shares as "page_type-Polls_Results" with the redirection URL as the
            // value.
            barChartViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppUtils.hideKeyboard((Activity) context);
                    if (BarChartViewHolder.getListener(barChartViewHolder) != null) {
                        barChartViewHolder.bottomView.setVisibility(8);
                        BarChartViewHolder.getListener(barChartViewHolder).showPollItem(barChartViewHolder.getAdapterPosition(), object, barChartViewHolder.shareView);
                        barChartViewHolder.bottomView.setVisibility(0);
                        EventTracker.trackPollAction("page_type-Polls_Results", object.getRedirectionUrl(), barChartViewHolder.pollSource);
                    }
                }
            });
            // commonShare does exactly what shareLayout does: same listener call, same bottom-bar
            // hiding and same logged action.
            barChartViewHolder.commonShare.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppUtils.hideKeyboard((Activity) context);
                    if (BarChartViewHolder.getListener(barChartViewHolder) != null) {
                        barChartViewHolder.bottomView.setVisibility(8);
                        BarChartViewHolder.getListener(barChartViewHolder).showPollItem(barChartViewHolder.getAdapterPosition(), object, barChartViewHolder.shareView);
                        barChartViewHolder.bottomView.setVisibility(0);
                        EventTracker.trackPollAction("page_type-Polls_Results", object.getRedirectionUrl(), barChartViewHolder.pollSource);
                    }
                }
            });
        } else if (holder instanceof ColumnChartViewHolder) {
            // Column-chart result card: the options' values drawn as a bar chart on a percent
            // axis, plus a two-column list of the same options through PieColumnAdapter.
            final ColumnChartViewHolder columnChartViewHolder = (ColumnChartViewHolder) holder;
            columnChartViewHolder.createdDate.setText(AppUtils.reformatDate(object.getCreatedDate(), "dd MMM yyyy", "yyyy-MM-dd HH:mm:ss"));
            columnChartViewHolder.pollName.setText(object.getPollName());
            columnChartViewHolder.profileDescription.setText(object.getProfileDescription());
            columnChartViewHolder.profileName.setText(object.getProfileName());
            if (object.getLikesCount() != null && object.getLikesCount().intValue() > 1) {
                columnChartViewHolder.likeText.setText("Likes");
            }
            columnChartViewHolder.likeCount.setText("" + object.getLikesCount());
            columnChartViewHolder.voteCount.setText("" + object.getVotesCount());
            columnChartViewHolder.totalVotes.setText("(" + object.getVotesCount() + " Votes)");
            // The list adapter is replaced only when options exist; the chart below is rebuilt on
            // every bind.
            if (object.getPollsOptionsList() != null && object.getPollsOptionsList().size() > 0) {
                columnChartViewHolder.columnAdapter = new PieColumnAdapter(context, object.getPollsOptionsList());
                columnChartViewHolder.columnList.setAdapter(columnChartViewHolder.columnAdapter);
            }
            if (object.getPollDescription() != null && !object.getPollDescription().isEmpty()) {
                columnChartViewHolder.pollDescription.setVisibility(0);
                columnChartViewHolder.pollDescription.setText(object.getPollDescription());
            } else {
                columnChartViewHolder.pollDescription.setVisibility(8);
            }
            // Builds one bar per option: x is the option's index and y its value cast to float.
            // Example: values 50, 30 and 20 give bars at x 0, 1 and 2 with heights 50, 30 and 20.
            // A null or empty list gives an empty data set.
            ArrayList<BarEntry> arrayList = new ArrayList<>();
            if (object.getPollsOptionsList() != null && object.getPollsOptionsList().size() > 0) {
                for (int i9 = 0; i9 < object.getPollsOptionsList().size(); i9++) {
                    arrayList.add(new BarEntry(i9, (float) ((PollOption) object.getPollsOptionsList().get(i9)).getValue()));
                }
            }
            // The data set label is empty; the legend that would show it is disabled below.
            BarDataSet dataSets2 = new BarDataSet(arrayList, "");
            BarData barData = new BarData(dataSets2);
            // Colors are taken by bar index from the holder's seven chartColors, repeating from
            // the first once there are more bars, so an eighth option gets the first color again.
            dataSets2.setColors(columnChartViewHolder.chartColors);
            columnChartViewHolder.columnChart.setData(barData);
            dataSets2.setHighlightEnabled(true);
            dataSets2.setDrawValues(false);
            columnChartViewHolder.columnChart.getDescription().setEnabled(false);
            columnChartViewHolder.columnChart.getLegend().setEnabled(false);
            // Touch is off, so the chart does not react to taps on bars even though highlighting
            // is enabled on the data set.
            columnChartViewHolder.columnChart.setTouchEnabled(false);
            columnChartViewHolder.columnChart.setFitBars(true);
            columnChartViewHolder.columnChart.getAxisLeft().setDrawGridLines(false);
            AxisBase leftAxis = columnChartViewHolder.columnChart.getAxisLeft();
            // The left axis is pinned to 0..100 rather than scaled to the data, so values are read
            // as percents: a value of 25 reaches a quarter of the height.
            leftAxis.setAxisMaxValue(100.0f);
            leftAxis.setAxisMinValue(0.0f);
            columnChartViewHolder.columnChart.getAxisRight().setEnabled(false);
            columnChartViewHolder.columnChart.getXAxis().setEnabled(false);
            // Each bar takes half of the one-unit spacing between x positions, leaving half a unit
            // of gap; setFitBars keeps the outer bars inside the chart area.
            barData.setBarWidth(0.5f);
            columnChartViewHolder.columnChart.getAxisRight().setDrawGridLines(true);
            columnChartViewHolder.columnChart.getAxisLeft().setDrawGridLines(true);
            columnChartViewHolder.columnChart.getXAxis().setDrawGridLines(true);
            // Axis labels go through LargeValueFormatter with " %" appended, so 50 shows as "50
            // %".
            columnChartViewHolder.columnChart.getAxisLeft().setValueFormatter(new LargeValueFormatter(" %"));
            // invalidate() redraws the chart with the new data and settings.
            columnChartViewHolder.columnChart.invalidate();
            ImageLoader.loadBitmapDrawable(object.getPollIcon(), columnChartViewHolder.pollIcon, new ColorDrawable(-1), "ViewHolderPolls");
            ImageLoader.loadBitmapDrawable(object.getProfileImage(), columnChartViewHolder.profilePic, new ColorDrawable(-1), "ViewHolderPolls");
            LayoutUtils.setWidthAndHeightByRatio(context, columnChartViewHolder.profilePic, 10.2857f, 1.0f);
            LayoutUtils.setWidthAndHeightByRatio(context, columnChartViewHolder.pollTag, 3.428f, 3.1818f);
            if (object.getPollImage() == null || object.getPollImage().isEmpty()) {
                columnChartViewHolder.imageLayout.setVisibility(8);
            } else {
                columnChartViewHolder.imageLayout.setVisibility(0);
                LayoutUtils.setWidthAndHeightByRatio(context, columnChartViewHolder.imageLayoutRel, 1.05f, 1.8111f);
                try {
                    ImageLoader.loadBitmapDrawable(object.getPollImage().trim(), columnChartViewHolder.pollImage, new ColorDrawable(-1), "ViewHolderPolls");
                } catch (Exception e7) {
                    columnChartViewHolder.imageLayout.setVisibility(8);
                    e7.printStackTrace();
                }
            }
            // Same read-more rule as the other cards.
            columnChartViewHolder.pollDescription.post(new Runnable() {
                public void run() {
                    if (!object.getIsPollDescriptionExpanded()) {
                        if (columnChartViewHolder.pollDescription.getLineCount() <= 2) {
                            columnChartViewHolder.pollDescription.setMaxLines(2);
                            columnChartViewHolder.readMoreLess.setVisibility(8);
                        } else if (columnChartViewHolder.pollDescription.getLineCount() > 2) {
                            columnChartViewHolder.pollDescription.setMaxLines(2);
                            columnChartViewHolder.readMoreLess.setVisibility(0);
                            columnChartViewHolder.readMoreLess.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readmore) + "</u>"));
                        } else if (columnChartViewHolder.pollDescription.getLineCount() < 2) {
                            columnChartViewHolder.readMoreLess.setVisibility(8);
                        }
                    } else {
                        columnChartViewHolder.pollDescription.setMaxLines(Integer.MAX_VALUE);
                        if (columnChartViewHolder.pollDescription.getLineCount() > 2) {
                            columnChartViewHolder.readMoreLess.setVisibility(0);
                        } else {
                            columnChartViewHolder.readMoreLess.setVisibility(8);
                        }
                        columnChartViewHolder.readMoreLess.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readless) + "</u>"));
                    }
                }
            });
            // Same like rules as the other cards.
            if (object.getIsLike()) {
                columnChartViewHolder.likeIcon.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
                columnChartViewHolder.likesLayout.setOnClickListener(null);
            } else {
                columnChartViewHolder.likeIcon.setTextColor(ContextCompat.getColor(context, ColorResources.gray800));
                columnChartViewHolder.likesLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        AppUtils.hideKeyboard((Activity) context);
                        if (PollViewHelper.isClickAllowed()) {
                            PollViewHelper.setClickAllowed(false);
                            if (PollViewHelper.requireLoginForPolls(context, context.getString(StringIds.login_register_like_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
                                if (AppUtils.isNetworkConnected(context)) {
                                    if (ColumnChartViewHolder.getListener(columnChartViewHolder) != null) {
                                        if (object != null && !object.getIsLike()) {
                                            ColumnChartViewHolder.getListener(columnChartViewHolder).showPollMessage(position, object.getPollId());
                                            object.setIsLike(Boolean.TRUE);
                                            object.setLikesCount(object.getLikesCount().intValue() + 1);
                                            EventTracker.trackPollAction("Poll Questions \u2013 Like", "", columnChartViewHolder.pollSource);
                                        }
                                    }
                                } else {
                                    DialogUtils.showNoConnectionDialog(context);
                                }
                            }
                        }
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                PollViewHelper.setClickAllowed(true);
                            }
                        }, 1000L);
                    }
                });
            }
            // Share for the column card, logged as a result-card share.
            columnChartViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppUtils.hideKeyboard((Activity) context);
                    if (ColumnChartViewHolder.getListener(columnChartViewHolder) != null) {
                        columnChartViewHolder.bottomView.setVisibility(8);
                        ColumnChartViewHolder.getListener(columnChartViewHolder).showPollItem(columnChartViewHolder.getAdapterPosition(), object, columnChartViewHolder.shareView);
                        columnChartViewHolder.bottomView.setVisibility(0);
                        EventTracker.trackPollAction("page_type-Polls_Results", object.getRedirectionUrl(), columnChartViewHolder.pollSource);
                    }
                }
            });
            // commonShare is private on this holder and reached through getCommonShare; its
            // handler matches shareLayout's.
            ColumnChartViewHolder.getCommonShare(columnChartViewHolder).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppUtils.hideKeyboard((Activity) context);
                    if (ColumnChartViewHolder.getListener(columnChartViewHolder) != null) {
                        columnChartViewHolder.bottomView.setVisibility(8);
                        ColumnChartViewHolder.getListener(columnChartViewHolder).showPollItem(columnChartViewHolder.getAdapterPosition(), object, columnChartViewHolder.shareView);
                        columnChartViewHolder.bottomView.setVisibility(0);
                        EventTracker.trackPollAction("page_type-Polls_Results", object.getRedirectionUrl(), columnChartViewHolder.pollSource);
                    }
                }
            });
        } else if (holder instanceof PieChartViewHolder) {
            // Pie-chart result card: option values drawn as full pie slices, with a two-column
            // legend list through PieColumnAdapter.
            final PieChartViewHolder pieChartViewHolder = (PieChartViewHolder) holder;
            pieChartViewHolder.createdDate.setText(AppUtils.reformatDate(object.getCreatedDate(), "dd MMM yyyy", "yyyy-MM-dd HH:mm:ss"));
            pieChartViewHolder.pollName.setText(object.getPollName());
            pieChartViewHolder.profileDescription.setText(object.getProfileDescription());
            pieChartViewHolder.profileName.setText(object.getProfileName());
            if (object.getLikesCount() != null && object.getLikesCount().intValue() > 1) {
                pieChartViewHolder.likeText.setText("Likes");
            }
            pieChartViewHolder.likeCount.setText("" + object.getLikesCount());
            pieChartViewHolder.voteCount.setText("" + object.getVotesCount());
            pieChartViewHolder.totalVotes.setText("(" + object.getVotesCount() + " Votes)");
            if (object.getPollDescription() != null && !object.getPollDescription().isEmpty()) {
                pieChartViewHolder.pollDescription.setVisibility(0);
                pieChartViewHolder.pollDescription.setText(object.getPollDescription());
            } else {
                pieChartViewHolder.pollDescription.setVisibility(8);
            }
            ImageLoader.loadBitmapDrawable(object.getPollIcon(), pieChartViewHolder.pollIcon, new ColorDrawable(-1), "ViewHolderPolls");
            ImageLoader.loadBitmapDrawable(object.getProfileImage(), pieChartViewHolder.profilePic, new ColorDrawable(-1), "ViewHolderPolls");
            LayoutUtils.setWidthAndHeightByRatio(context, pieChartViewHolder.profilePic, 10.2857f, 1.0f);
            LayoutUtils.setWidthAndHeightByRatio(context, pieChartViewHolder.pollTag, 3.428f, 3.1818f);
            // The adapter and list are private to the holder and reached through its static
            // accessors; the adapter is replaced only when options exist.
            if (object.getPollsOptionsList() != null && object.getPollsOptionsList().size() > 0) {
                PieChartViewHolder.setPieAdapter(pieChartViewHolder, new PieColumnAdapter(context, object.getPollsOptionsList()));
                PieChartViewHolder.getPieList(pieChartViewHolder).setAdapter(PieChartViewHolder.getPieAdapter(pieChartViewHolder));
            }
            // One slice per option: the value becomes the slice size and the option index is
            // stored as the entry's data object. The chart sizes each slice by its share of the
            // sum, so values 50, 30 and 20 cover half, 30 % and 20 % of the circle.
            ArrayList pollOptionArrayList = object.getPollsOptionsList();
            ArrayList<PieEntry> arrayList2 = new ArrayList<>();
            if (pollOptionArrayList != null && pollOptionArrayList.size() > 0) {
                for (int i10 = 0; i10 < object.getPollsOptionsList().size(); i10++) {
                    arrayList2.add(new PieEntry((float) ((PollOption) pollOptionArrayList.get(i10)).getValue(), Integer.valueOf(i10)));
                }
            }
            PieDataSet pieDataSets = new PieDataSet(arrayList2, "");
            PieData pieData = new PieData(pieDataSets);
            pieChartViewHolder.pieChart.setData(pieData);
            // The seven chartColors repeat by slice index, as on the column card.
            pieDataSets.setColors(pieChartViewHolder.chartColors);
            pieDataSets.setSliceSpace(AppUtils.dpToPxByDensity(context, 1.0f));
            pieDataSets.setValueTextColor(-1);
            pieDataSets.setValueTextSize(10.0f);
            // Both radii set to 0 remove the center hole and the ring around it, so the chart
            // draws a full pie rather than a ring.
            pieChartViewHolder.pieChart.setTransparentCircleRadius(0.0f);
            pieChartViewHolder.pieChart.setHoleRadius(0.0f);
            pieData.setDrawValues(false);
            pieData.setHighlightEnabled(true);
            pieChartViewHolder.pieChart.getDescription().setEnabled(false);
            pieChartViewHolder.pieChart.getLegend().setEnabled(false);
            // Touch is off, so the pie is a static picture that ignores taps.
            pieChartViewHolder.pieChart.setTouchEnabled(false);
            // Image block handled as on the other result cards.
            if (object.getPollImage() == null || object.getPollImage().isEmpty()) {
                pieChartViewHolder.imageLayout.setVisibility(8);
            } else {
                pieChartViewHolder.imageLayout.setVisibility(0);
                LayoutUtils.setWidthAndHeightByRatio(context, pieChartViewHolder.imageLayoutRel, 1.05f, 1.8111f);
                try {
                    ImageLoader.loadBitmapDrawable(object.getPollImage().trim(), pieChartViewHolder.pollImage, new ColorDrawable(-1), "ViewHolderPolls");
                } catch (Exception e8) {
                    pieChartViewHolder.imageLayout.setVisibility(8);
                    e8.printStackTrace();
                }
            }
            pieChartViewHolder.pollDescription.post(new Runnable() {
                public void run() {
                    if (!object.getIsPollDescriptionExpanded()) {
                        if (pieChartViewHolder.pollDescription.getLineCount() <= 2) {
                            pieChartViewHolder.pollDescription.setMaxLines(2);
                            pieChartViewHolder.readMoreLess.setVisibility(8);
                        } else if (pieChartViewHolder.pollDescription.getLineCount() > 2) {
                            pieChartViewHolder.pollDescription.setMaxLines(2);
                            pieChartViewHolder.readMoreLess.setVisibility(0);
                            pieChartViewHolder.readMoreLess.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readmore) + "</u>"));
                        } else if (pieChartViewHolder.pollDescription.getLineCount() < 2) {
                            pieChartViewHolder.readMoreLess.setVisibility(8);
                        }
                    } else {
                        pieChartViewHolder.pollDescription.setMaxLines(Integer.MAX_VALUE);
                        if (pieChartViewHolder.pollDescription.getLineCount() > 2) {
                            pieChartViewHolder.readMoreLess.setVisibility(0);
                        } else {
                            pieChartViewHolder.readMoreLess.setVisibility(8);
                        }
                        pieChartViewHolder.readMoreLess.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readless) + "</u>"));
                    }
                }
            });
            // A liked poll only changes the icon color here; an unliked one gets the gray icon and
            // the like handler.
            if (object.getIsLike()) {
                pieChartViewHolder.likeIcon.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            } else {
                pieChartViewHolder.likeIcon.setTextColor(ContextCompat.getColor(context, ColorResources.gray800));
                pieChartViewHolder.likesLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        AppUtils.hideKeyboard((Activity) context);
                        if (PollViewHelper.isClickAllowed()) {
                            PollViewHelper.setClickAllowed(false);
                            if (PollViewHelper.requireLoginForPolls(context, context.getString(StringIds.login_register_like_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
                                if (AppUtils.isNetworkConnected(context)) {
                                    if (PieChartViewHolder.getListener(pieChartViewHolder) != null) {
                                        if (object != null && !object.getIsLike()) {
                                            PieChartViewHolder.getListener(pieChartViewHolder).showPollMessage(position, object.getPollId());
                                            object.setIsLike(Boolean.TRUE);
                                            object.setLikesCount(object.getLikesCount().intValue() + 1);
                                            EventTracker.trackPollAction("Poll Questions \u2013 Like", "", pieChartViewHolder.pollSource);
                                        }
                                    }
                                } else {
                                    DialogUtils.showNoConnectionDialog(context);
                                }
                            }
                        }
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                PollViewHelper.setClickAllowed(true);
                            }
                        }, 1000L);
                    }
                });
            }
            // Share for the pie card, logged as a result-card share.
            pieChartViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppUtils.hideKeyboard((Activity) context);
                    if (PieChartViewHolder.getListener(pieChartViewHolder) != null) {
                        pieChartViewHolder.bottomView.setVisibility(8);
                        PieChartViewHolder.getListener(pieChartViewHolder).showPollItem(pieChartViewHolder.getAdapterPosition(), object, pieChartViewHolder.shareView);
                        pieChartViewHolder.bottomView.setVisibility(0);
                        EventTracker.trackPollAction("page_type-Polls_Results", object.getRedirectionUrl(), pieChartViewHolder.pollSource);
                    }
                }
            });
            // commonShare sends the same showPollItem call and logs the same action as
            // shareLayout.
            pieChartViewHolder.commonShare.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (PieChartViewHolder.getListener(pieChartViewHolder) != null) {
                        pieChartViewHolder.bottomView.setVisibility(8);
                        PieChartViewHolder.getListener(pieChartViewHolder).showPollItem(pieChartViewHolder.getAdapterPosition(), object, pieChartViewHolder.shareView);
                        pieChartViewHolder.bottomView.setVisibility(0);
                        EventTracker.trackPollAction("page_type-Polls_Results", object.getRedirectionUrl(), pieChartViewHolder.pollSource);
                    }
                }
            });
        } else if (holder instanceof RatingResultViewHolder) {
            // Rating result card: option results through PollsResultAdapter in a horizontal list,
            // with the vote total.
            final RatingResultViewHolder ratingResultViewHolder = (RatingResultViewHolder) holder;
            if (object.getPollsOptionsList() != null && object.getPollsOptionsList().size() > 0) {
                // The choice-based flag is passed along with the options, as on the rating answer
                // card.
                ratingResultViewHolder.ratingResultAdapter = new PollsResultAdapter(context, object.getIsChoiceBased(), object.getPollsOptionsList());
                ratingResultViewHolder.ratingList.setAdapter(ratingResultViewHolder.ratingResultAdapter);
            }
            ImageLoader.loadBitmapDrawable(object.getPollIcon(), ratingResultViewHolder.pollIcon, new ColorDrawable(-1), "ViewHolderPolls");
            ImageLoader.loadBitmapDrawable(object.getProfileImage(), ratingResultViewHolder.profilePic, new ColorDrawable(-1), "ViewHolderPolls");
            LayoutUtils.setWidthAndHeightByRatio(context, ratingResultViewHolder.profilePic, 10.2857f, 1.0f);
            LayoutUtils.setWidthAndHeightByRatio(context, ratingResultViewHolder.pollTag, 3.428f, 3.1818f);
            ratingResultViewHolder.createdDate.setText(AppUtils.reformatDate(object.getCreatedDate(), "dd MMM yyyy", "yyyy-MM-dd HH:mm:ss"));
            ratingResultViewHolder.pollName.setText(object.getPollName());
            ratingResultViewHolder.profileDescription.setText(object.getProfileDescription());
            ratingResultViewHolder.profileName.setText(object.getProfileName());
            if (object.getLikesCount() != null && object.getLikesCount().intValue() > 1) {
                ratingResultViewHolder.likeText.setText("Likes");
            }
            ratingResultViewHolder.likeCount.setText("" + object.getLikesCount());
            ratingResultViewHolder.voteCount.setText("" + object.getVotesCount());
            // Total votes in parentheses, as on the other result cards.
            ratingResultViewHolder.totalVotes.setText("(" + object.getVotesCount() + " Votes)");
            // Image block handled as on the other result cards.
            if (object.getPollImage() == null || object.getPollImage().isEmpty()) {
                ratingResultViewHolder.imageLayout.setVisibility(8);
            } else {
                ratingResultViewHolder.imageLayout.setVisibility(0);
                LayoutUtils.setWidthAndHeightByRatio(context, ratingResultViewHolder.imageLayoutRel, 1.05f, 1.8111f);
                try {
                    ImageLoader.loadBitmapDrawable(object.getPollImage().trim(), ratingResultViewHolder.pollImage, new ColorDrawable(-1), "ViewHolderPolls");
                } catch (Exception e9) {
                    ratingResultViewHolder.imageLayout.setVisibility(8);
                    e9.printStackTrace();
                }
            }
            if (object.getPollDescription() != null && !object.getPollDescription().isEmpty()) {
                ratingResultViewHolder.pollDescription.setVisibility(0);
                ratingResultViewHolder.pollDescription.setText(object.getPollDescription());
            } else {
                ratingResultViewHolder.pollDescription.setVisibility(8);
            }
            // Same read-more rule as the other cards.
            ratingResultViewHolder.pollDescription.post(new Runnable() {
                public void run() {
                    if (!object.getIsPollDescriptionExpanded()) {
                        if (ratingResultViewHolder.pollDescription.getLineCount() <= 2) {
                            ratingResultViewHolder.pollDescription.setMaxLines(2);
                            ratingResultViewHolder.readMoreLess.setVisibility(8);
                        } else if (ratingResultViewHolder.pollDescription.getLineCount() > 2) {
                            ratingResultViewHolder.pollDescription.setMaxLines(2);
                            ratingResultViewHolder.readMoreLess.setVisibility(0);
                            ratingResultViewHolder.readMoreLess.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readmore) + "</u>"));
                        } else if (ratingResultViewHolder.pollDescription.getLineCount() < 2) {
                            ratingResultViewHolder.readMoreLess.setVisibility(8);
                        }
                    } else {
                        ratingResultViewHolder.pollDescription.setMaxLines(Integer.MAX_VALUE);
                        if (ratingResultViewHolder.pollDescription.getLineCount() > 2) {
                            ratingResultViewHolder.readMoreLess.setVisibility(0);
                        } else {
                            ratingResultViewHolder.readMoreLess.setVisibility(8);
                        }
                        ratingResultViewHolder.readMoreLess.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readless) + "</u>"));
                    }
                }
            });
            // A liked poll only changes the icon color here.
            if (object.getIsLike()) {
                ratingResultViewHolder.likeIcon.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            } else {
                ratingResultViewHolder.likeIcon.setTextColor(ContextCompat.getColor(context, ColorResources.gray800));
                ratingResultViewHolder.likesLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        AppUtils.hideKeyboard((Activity) context);
                        if (PollViewHelper.isClickAllowed()) {
                            PollViewHelper.setClickAllowed(false);
                            if (PollViewHelper.requireLoginForPolls(context, context.getString(StringIds.login_register_like_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
                                if (AppUtils.isNetworkConnected(context)) {
                                    if (RatingResultViewHolder.getListener(ratingResultViewHolder) != null) {
                                        if (object != null && !object.getIsLike()) {
                                            RatingResultViewHolder.getListener(ratingResultViewHolder).showPollMessage(position, object.getPollId());
                                            object.setIsLike(Boolean.TRUE);
                                            object.setLikesCount(object.getLikesCount().intValue() + 1);
                                            EventTracker.trackPollAction("Poll Questions \u2013 Like", "", ratingResultViewHolder.pollSource);
                                        }
                                    }
                                } else {
                                    DialogUtils.showNoConnectionDialog(context);
                                }
                            }
                        }
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                PollViewHelper.setClickAllowed(true);
                            }
                        }, 1000L);
                    }
                });
            }
            // bottomView is private on this holder and reached through getBottomView; the hide,
            // share, show sequence matches the other cards.
            ratingResultViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppUtils.hideKeyboard((Activity) context);
                    if (RatingResultViewHolder.getListener(ratingResultViewHolder) != null) {
                        RatingResultViewHolder.getBottomView(ratingResultViewHolder).setVisibility(8);
                        RatingResultViewHolder.getListener(ratingResultViewHolder).showPollItem(ratingResultViewHolder.getAdapterPosition(), object, ratingResultViewHolder.shareView);
                        RatingResultViewHolder.getBottomView(ratingResultViewHolder).setVisibility(0);
                        EventTracker.trackPollAction("page_type-Polls_Results", object.getRedirectionUrl(), ratingResultViewHolder.pollSource);
                    }
                }
            });
            // commonShare, reached through getCommonShare, repeats shareLayout's handler.
            RatingResultViewHolder.getCommonShare(ratingResultViewHolder).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppUtils.hideKeyboard((Activity) context);
                    if (RatingResultViewHolder.getListener(ratingResultViewHolder) != null) {
                        RatingResultViewHolder.getBottomView(ratingResultViewHolder).setVisibility(8);
                        RatingResultViewHolder.getListener(ratingResultViewHolder).showPollItem(ratingResultViewHolder.getAdapterPosition(), object, ratingResultViewHolder.shareView);
                        RatingResultViewHolder.getBottomView(ratingResultViewHolder).setVisibility(0);
                        EventTracker.trackPollAction("page_type-Polls_Results", object.getRedirectionUrl(), ratingResultViewHolder.pollSource);
                    }
                }
            });
        } else if (holder instanceof ImageResultViewHolder) {
            // Image result card: option results through ImageResultAdapter in a vertical list.
            final ImageResultViewHolder imageResultViewHolder = (ImageResultViewHolder) holder;
            if (object.getPollsOptionsList() != null && object.getPollsOptionsList().size() > 0) {
                // The adapter is replaced only when the poll has options.
                imageResultViewHolder.imageResultAdapter = new ImageResultAdapter(context, object.getPollsOptionsList());
                imageResultViewHolder.imageList.setAdapter(imageResultViewHolder.imageResultAdapter);
            }
            ImageLoader.loadBitmapDrawable(object.getPollIcon(), imageResultViewHolder.pollIcon, new ColorDrawable(-1), "ViewHolderPolls");
            ImageLoader.loadBitmapDrawable(object.getProfileImage(), imageResultViewHolder.profilePic, new ColorDrawable(-1), "ViewHolderPolls");
            LayoutUtils.setWidthAndHeightByRatio(context, imageResultViewHolder.profilePic, 10.2857f, 1.0f);
            LayoutUtils.setWidthAndHeightByRatio(context, imageResultViewHolder.pollTag, 3.428f, 3.1818f);
            imageResultViewHolder.createdDate.setText(AppUtils.reformatDate(object.getCreatedDate(), "dd MMM yyyy", "yyyy-MM-dd HH:mm:ss"));
            imageResultViewHolder.pollName.setText(object.getPollName());
            imageResultViewHolder.profileDescription.setText(object.getProfileDescription());
            imageResultViewHolder.profileName.setText(object.getProfileName());
            if (object.getLikesCount() != null && object.getLikesCount().intValue() > 1) {
                imageResultViewHolder.likeText.setText("Likes");
            }
            imageResultViewHolder.likeCount.setText("" + object.getLikesCount());
            imageResultViewHolder.voteCount.setText("" + object.getVotesCount());
            // Total votes in parentheses, as on the other result cards.
            imageResultViewHolder.totalVotes.setText("(" + object.getVotesCount() + " Votes)");
            // Image block handled as on the other result cards.
            if (object.getPollImage() == null || object.getPollImage().isEmpty()) {
                imageResultViewHolder.imageLayout.setVisibility(8);
            } else {
                imageResultViewHolder.imageLayout.setVisibility(0);
                LayoutUtils.setWidthAndHeightByRatio(context, imageResultViewHolder.imageLayoutRel, 1.05f, 1.8111f);
                try {
                    ImageLoader.loadBitmapDrawable(object.getPollImage().trim(), imageResultViewHolder.pollImage, new ColorDrawable(-1), "ViewHolderPolls");
                } catch (Exception e10) {
                    imageResultViewHolder.imageLayout.setVisibility(8);
                    e10.printStackTrace();
                }
            }
            if (object.getPollDescription() != null && !object.getPollDescription().isEmpty()) {
                imageResultViewHolder.pollDescription.setVisibility(0);
                imageResultViewHolder.pollDescription.setText(object.getPollDescription());
            } else {
                imageResultViewHolder.pollDescription.setVisibility(8);
            }
            // Same read-more rule as the other cards.
            imageResultViewHolder.pollDescription.post(new Runnable() {
                public void run() {
                    if (!object.getIsPollDescriptionExpanded()) {
                        if (imageResultViewHolder.pollDescription.getLineCount() <= 2) {
                            imageResultViewHolder.pollDescription.setMaxLines(2);
                            imageResultViewHolder.readMoreLess.setVisibility(8);
                        } else if (imageResultViewHolder.pollDescription.getLineCount() > 2) {
                            imageResultViewHolder.pollDescription.setMaxLines(2);
                            imageResultViewHolder.readMoreLess.setVisibility(0);
                            imageResultViewHolder.readMoreLess.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readmore) + "</u>"));
                        } else if (imageResultViewHolder.pollDescription.getLineCount() < 2) {
                            imageResultViewHolder.readMoreLess.setVisibility(8);
                        }
                    } else {
                        imageResultViewHolder.pollDescription.setMaxLines(Integer.MAX_VALUE);
                        if (imageResultViewHolder.pollDescription.getLineCount() > 2) {
                            imageResultViewHolder.readMoreLess.setVisibility(0);
                        } else {
                            imageResultViewHolder.readMoreLess.setVisibility(8);
                        }
                        imageResultViewHolder.readMoreLess.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readless) + "</u>"));
                    }
                }
            });
            // A liked poll only changes the icon color here.
            if (object.getIsLike()) {
                imageResultViewHolder.likeIcon.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            } else {
                imageResultViewHolder.likeIcon.setTextColor(ContextCompat.getColor(context, ColorResources.gray800));
                imageResultViewHolder.likesLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        AppUtils.hideKeyboard((Activity) context);
                        if (PollViewHelper.isClickAllowed()) {
                            PollViewHelper.setClickAllowed(false);
                            if (PollViewHelper.requireLoginForPolls(context, context.getString(StringIds.login_register_like_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
                                if (AppUtils.isNetworkConnected(context)) {
                                    if (ImageResultViewHolder.getListener(imageResultViewHolder) != null) {
                                        if (object != null && !object.getIsLike()) {
                                            ImageResultViewHolder.getListener(imageResultViewHolder).showPollMessage(position, object.getPollId());
                                            object.setIsLike(Boolean.TRUE);
                                            object.setLikesCount(object.getLikesCount().intValue() + 1);
                                            EventTracker.trackPollAction("Poll Questions \u2013 Like", "", imageResultViewHolder.pollSource);
                                        }
                                    }
                                } else {
                                    DialogUtils.showNoConnectionDialog(context);
                                }
                            }
                        }
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                PollViewHelper.setClickAllowed(true);
                            }
                        }, 1000L);
                    }
                });
            }
            // Share for the image result card, with bottomView reached through getBottomView.
            imageResultViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppUtils.hideKeyboard((Activity) context);
                    if (ImageResultViewHolder.getListener(imageResultViewHolder) != null) {
                        ImageResultViewHolder.getBottomView(imageResultViewHolder).setVisibility(8);
                        ImageResultViewHolder.getListener(imageResultViewHolder).showPollItem(imageResultViewHolder.getAdapterPosition(), object, imageResultViewHolder.shareView);
                        ImageResultViewHolder.getBottomView(imageResultViewHolder).setVisibility(0);
                        EventTracker.trackPollAction("page_type-Polls_Results", object.getRedirectionUrl(), imageResultViewHolder.pollSource);
                    }
                }
            });
            // commonShare repeats shareLayout's handler.
            imageResultViewHolder.commonShare.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppUtils.hideKeyboard((Activity) context);
                    if (ImageResultViewHolder.getListener(imageResultViewHolder) != null) {
                        ImageResultViewHolder.getBottomView(imageResultViewHolder).setVisibility(8);
                        ImageResultViewHolder.getListener(imageResultViewHolder).showPollItem(imageResultViewHolder.getAdapterPosition(), object, imageResultViewHolder.shareView);
                        ImageResultViewHolder.getBottomView(imageResultViewHolder).setVisibility(0);
                        EventTracker.trackPollAction("page_type-Polls_Results", object.getRedirectionUrl(), imageResultViewHolder.pollSource);
                    }
                }
            });
        }
    }

    /**
     * Trims leading and trailing whitespace from any CharSequence, as String.trim would, but keeps
     * styled text styled. Example: "  Hi\n\n" has length 6; the first loop moves st to 2, the
     * second moves len from 6 to 4, and subSequence(2, 4) gives "Hi". An empty input gives an
     * empty result. A null input throws on length().
     */
    public static CharSequence trimWhitespace(CharSequence charSequence) {
        int len = charSequence.length();
        int st = 0;

        // Character.isWhitespace covers spaces, tabs and line breaks.
        while (st < len && Character.isWhitespace(charSequence.charAt(st))) {
            st++;
        }
        // The loop stops at st, so an all-whitespace input ends with the empty range st..st
        // instead of running past the start.
        while (len > st && Character.isWhitespace(charSequence.charAt(len - 1))) {
            len--;
        }
        // subSequence on styled text such as the Spanned from Html.fromHtml keeps the spans inside
        // the range, so bold text or links in the trimmed part survive.
        return charSequence.subSequence(st, len);
    }

    /**
     * Gate run before each like and vote. Returns true only when the device is online and the
     * profile is complete. Offline, it shows the no-connection dialog; online with an incomplete
     * profile, it starts the profile screen for a result with the given message and flow type. In
     * both cases it returns false and the caller drops the action.
     */
    public static boolean requireLoginForPolls(Context context, String message, MyProfileActivity.ProfileFlowType loginSource) {
        if (AppUtils.isNetworkConnected(context)) {
            if (UserProfileManager.getInstance(context).isProfileComplete()) {
                return true;
            }
            // context must be an Activity, since the profile screen is started for a result from
            // it; any other Context throws ClassCastException here.
            IntentUtils.startMyProfileWithRedirectForResult((Activity) context, loginSource, message, "", false, "");
        } else {
            DialogUtils.showNoConnectionDialog(context);
        }
        return false;
    }

    /**
     * Holds the thank-you card's views and the listener, read-more listener and poll source that
     * bindPollViewHolder's handlers use. Its own onClick serves the click-here link.
     */
    public static class ThankYouViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView topCardView;
        private Context context;
        private PollView listener;
        public PositionListener readMoreListener;
        public ImageView pollIcon;
        public ImageView profilePic;
        public RelativeLayout bottomView;
        public TextView profileDescription;
        public TextView profileName;
        public ImageView thankYouIcon;
        public LinearLayout likesLayout;
        String pollSource;
        public TextView clickHere;
        public TextView likeCount;
        public TextView likeIcon;
        public TextView likeText;
        public TextView voteCount;
        public TextView thankYouTitle;
        public LinearLayout shareLayout;
        public LinearLayout shareView;

        /**
         * Looks up every view once per holder; bindPollViewHolder only fills them. The context is
         * kept for hiding the keyboard, which casts it to Activity.
         */
        public ThankYouViewHolder(View view, Context context2, PollView listener2, PositionListener readMoreListener2,
                                  boolean isCardFor3, Padding padding, String pollSource2) {
            super(view);
            listener = listener2;
            readMoreListener = readMoreListener2;
            context = context2;
            pollSource = pollSource2;
            thankYouIcon = (ImageView) view.findViewById(ViewIds.ivThankUIcon);
            profilePic = (ImageView) view.findViewById(ViewIds.ivProfilePic);
            pollIcon = (ImageView) view.findViewById(ViewIds.ivPollIcon);
            profileName = (TextView) view.findViewById(ViewIds.tvProfileName);
            profileDescription = (TextView) view.findViewById(ViewIds.tvProfileDescription);
            likesLayout = (LinearLayout) view.findViewById(ViewIds.llLikes);
            likeIcon = (TextView) view.findViewById(ViewIds.tvLikeIcon);
            likeCount = (TextView) view.findViewById(ViewIds.tvLikeCount);
            likeText = (TextView) view.findViewById(ViewIds.tvLikeText);
            voteCount = (TextView) view.findViewById(ViewIds.tvVoteCount);
            shareLayout = (LinearLayout) view.findViewById(ViewIds.llShare);
            shareView = (LinearLayout) view.findViewById(ViewIds.viewShare);
            bottomView = (RelativeLayout) view.findViewById(ViewIds.rlBottomView);
            clickHere = (TextView) view.findViewById(ViewIds.tvClickHere);
            thankYouTitle = (TextView) view.findViewById(ViewIds.tvThankYouTitle);
            topCardView = (CardView) view.findViewById(ViewIds.topCardView);
            // With the card flag set, the top CardView gets the margins from padding.
            if (isCardFor3) {
                PollViewHelper.applyCardMargins(context, topCardView, padding);
            }
            // Only clickHere is wired to this holder's onClick; likes and share are attached by
            // bindPollViewHolder.
            clickHere.setOnClickListener(this);
        }

        /**
         * Static accessor for the private listener field, used by the handlers in
         * bindPollViewHolder.
         */
        static PollView getListener(ThankYouViewHolder holder) {
            return holder.listener;
        }

        /**
         * Hides the keyboard on any tap it receives. A click-here tap calls showPollLoadError with
         * the current adapter position and logs it, doing nothing when no listener was given.
         */
        public void onClick(View view) {
            AppUtils.hideKeyboard((Activity) context);
            int id = view.getId();
            if (id == ViewIds.tvClickHere) {
                if (listener != null) {
                    listener.showPollLoadError(getAdapterPosition());
                    EventTracker.trackPollAction("Thank You Page", "Click here", pollSource);
                }
            } else if (id == ViewIds.tvPollsReadMoreLess
                    && readMoreListener != null) {
                readMoreListener.onPositionChanged(getAdapterPosition());
            }
        }
    }

    /**
     * Holds the choice card's views, the per-bind optionsAdapter and the listeners. Its onClick
     * forwards read-more taps.
     */
    public static class SingleChoiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView topCardView;
        public TextView createdDate;
        public PollsSingleChoiceAdapter optionsAdapter;
        public Context context;
        public TextView endTag;
        public LinearLayout endTagLayout;
        public LinearLayout gradientLayout;
        public View gradientView;
        public LinearLayout imageLayout;
        public RelativeLayout imageLayoutRel;
        public RecyclerView choiceList;
        public PollView listener;
        public LinearLayout likesLayout;
        public TextView likeCount;
        public TextView likeIcon;
        public TextView likeText;
        public PositionListener readMoreListener;
        public TextView pollDescription;
        public TextView pollName;
        public ImageView pollIcon;
        public ImageView pollImage;
        public TextView pollTag;
        public RelativeLayout bottomView;
        public TextView profileDescription;
        public TextView profileName;
        public ImageView profilePic;
        String pollSource;
        public TextView readMoreLess;
        public LinearLayout shareLayout;
        public LinearLayout shareView;
        public TextView totalSelection;
        public TextView voteCount;
        public TextView voteNow;

        /**
         * Looks up every view once, colors the tag and gradient, and sets up the options list;
         * bindPollViewHolder fills the rest.
         */
        public SingleChoiceViewHolder(View view, Context context2, PollView listener2, PositionListener readMoreListener2,
                                      boolean isCardFor3, Padding padding, String pollSource2) {
            super(view);
            context = context2;
            listener = listener2;
            readMoreListener = readMoreListener2;
            pollSource = pollSource2;
            gradientLayout = (LinearLayout) view.findViewById(ViewIds.linLayGradientView);
            readMoreLess = (TextView) view.findViewById(ViewIds.tvPollsReadMoreLess);
            pollTag = (TextView) view.findViewById(ViewIds.tvPollTag);
            profilePic = (ImageView) view.findViewById(ViewIds.ivProfilePic);
            pollIcon = (ImageView) view.findViewById(ViewIds.ivPollIcon);
            profileName = (TextView) view.findViewById(ViewIds.tvProfileName);
            profileDescription = (TextView) view.findViewById(ViewIds.tvProfileDescription);
            imageLayoutRel = (RelativeLayout) view.findViewById(ViewIds.rlPollsImageLayout);
            imageLayout = (LinearLayout) view.findViewById(ViewIds.llPollsImageLayout);
            likeIcon = (TextView) view.findViewById(ViewIds.tvLikeIcon);
            likesLayout = (LinearLayout) view.findViewById(ViewIds.llLikes);
            likeCount = (TextView) view.findViewById(ViewIds.tvLikeCount);
            likeText = (TextView) view.findViewById(ViewIds.tvLikeText);
            voteCount = (TextView) view.findViewById(ViewIds.tvVoteCount);
            shareLayout = (LinearLayout) view.findViewById(ViewIds.llShare);
            shareView = (LinearLayout) view.findViewById(ViewIds.viewShare);
            bottomView = (RelativeLayout) view.findViewById(ViewIds.rlBottomView);
            createdDate = (TextView) view.findViewById(ViewIds.tvPollsCreatedDate);
            pollName = (TextView) view.findViewById(ViewIds.tvPollsName);
            pollDescription = (TextView) view.findViewById(ViewIds.tvPollDescription);
            voteNow = (TextView) view.findViewById(ViewIds.tvVoteNow);
            pollImage = (ImageView) view.findViewById(ViewIds.ivPollsImage);
            gradientView = view.findViewById(ViewIds.viewGradientView);
            endTagLayout = (LinearLayout) view.findViewById(ViewIds.llEndTag);
            endTag = (TextView) view.findViewById(ViewIds.tvEndTag);
            totalSelection = (TextView) view.findViewById(ViewIds.tvTotalOptionSelection);
            topCardView = (CardView) view.findViewById(ViewIds.topCardView);
            pollTag.setTextColor(context.getResources().getColor(ColorResources.polls_malibu));
            // The gradient runs from white on the bottom third to polls_malibu on the top third,
            // the same color as the tag text.
            int[] pollColor = new int[]{context.getResources().getColor(ColorResources.white), context.getResources().getColor(ColorResources.white), context.getResources().getColor(ColorResources.polls_malibu), context.getResources().getColor(ColorResources.polls_malibu)};
            PollViewHelper.setGradientBackground(gradientLayout, pollColor);
            choiceList = (RecyclerView) view.findViewById(ViewIds.rvSingleChoice);
            // Options are shown in a vertical list.
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
            choiceList.setLayoutManager(linearLayoutManager2);
            // Disables splitting of multi-touch events across children, so two fingers cannot tap
            // two options at the same moment.
            choiceList.setMotionEventSplittingEnabled(false);
            if (isCardFor3) {
                PollViewHelper.applyCardMargins(context, topCardView, padding);
            }
            // readMoreLess taps go to onClick, which forwards the adapter position to
            // readMoreListener; the expanded flag is not changed here.
            readMoreLess.setOnClickListener(this);
        }

        /**
         * A null readMoreListener makes read-more taps only hide the keyboard.
         */
        public void onClick(View view) {
            AppUtils.hideKeyboard((Activity) context);
            int id = view.getId();
            if (id == ViewIds.tvPollsReadMoreLess
                    && readMoreListener != null) {
                readMoreListener.onPositionChanged(getAdapterPosition());
            }
        }
    }

    /**
     * Holds the text card's views plus the TextWatcher currently attached to commentInput, so
     * bindPollViewHolder can remove it before adding the next one.
     */
    public static class TextInputViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The watcher last attached by bindPollViewHolder, or null before the first bind.
         */
        private TextWatcher textWatcher;
        private Context context;
        public TextView createdDate;
        public EditText commentInput;
        public LinearLayout imageLayout;
        public RelativeLayout imageLayoutRel;
        public PollView listener;
        public LinearLayout likesLayout;
        public TextView likeCount;
        public TextView likeIcon;
        public TextView likeText;
        public PositionListener readMoreListener;
        public TextView pollDescription;
        public TextView pollName;
        public ImageView pollIcon;
        public ImageView pollImage;
        public TextView pollTag;
        public RelativeLayout bottomView;
        public TextView profileDescription;
        public TextView profileName;
        public ImageView profilePic;
        String pollSource;
        public TextView readMoreLess;
        public LinearLayout endTagLayout;
        public LinearLayout shareLayout;
        public LinearLayout shareView;
        public TextView voteCount;
        public TextView endTag;
        public TextView voteNow;
        CardView topCardView;

        /**
         * Looks up every view once; the flag named isFeed plays the same role as the other
         * holders' card flag.
         */
        public TextInputViewHolder(View view, Context context2, PollView listener2, PositionListener readMoreListener2,
                                   boolean isFeed, Padding padding, String pollSource2) {
            super(view);
            listener = listener2;
            readMoreListener = readMoreListener2;
            context = context2;
            pollSource = pollSource2;
            pollTag = (TextView) view.findViewById(ViewIds.tvPollTag);
            profilePic = (ImageView) view.findViewById(ViewIds.ivProfilePic);
            pollIcon = (ImageView) view.findViewById(ViewIds.ivPollIcon);
            profileName = (TextView) view.findViewById(ViewIds.tvProfileName);
            profileDescription = (TextView) view.findViewById(ViewIds.tvProfileDescription);
            endTagLayout = (LinearLayout) view.findViewById(ViewIds.llEndTag);
            endTag = (TextView) view.findViewById(ViewIds.tvEndTag);
            likesLayout = (LinearLayout) view.findViewById(ViewIds.llLikes);
            likeIcon = (TextView) view.findViewById(ViewIds.tvLikeIcon);
            likeCount = (TextView) view.findViewById(ViewIds.tvLikeCount);
            likeText = (TextView) view.findViewById(ViewIds.tvLikeText);
            voteCount = (TextView) view.findViewById(ViewIds.tvVoteCount);
            shareLayout = (LinearLayout) view.findViewById(ViewIds.llShare);
            shareView = (LinearLayout) view.findViewById(ViewIds.viewShare);
            bottomView = (RelativeLayout) view.findViewById(ViewIds.rlBottomView);
            voteNow = (TextView) view.findViewById(ViewIds.tvVoteNow);
            createdDate = (TextView) view.findViewById(ViewIds.tvPollsCreatedDate);
            pollName = (TextView) view.findViewById(ViewIds.tvPollsName);
            commentInput = (EditText) view.findViewById(ViewIds.etComment);
            pollDescription = (TextView) view.findViewById(ViewIds.tvPollDescription);
            readMoreLess = (TextView) view.findViewById(ViewIds.tvPollsReadMoreLess);
            imageLayout = (LinearLayout) view.findViewById(ViewIds.llPollsImageLayout);
            imageLayoutRel = (RelativeLayout) view.findViewById(ViewIds.rlPollsImageLayout);
            pollImage = (ImageView) view.findViewById(ViewIds.ivPollsImage);
            topCardView = (CardView) view.findViewById(ViewIds.topCardView);
            if (isFeed) {
                PollViewHelper.applyCardMargins(context, topCardView, padding);
            }
            // Starts empty; the bind restores the poll's saved text.
            commentInput.setText("");
            commentInput.setTextIsSelectable(true);
        }

        /**
         * Static accessors for the private watcher field, used by bindPollViewHolder.
         */
        static TextWatcher getTextWatcher(PollViewHelper.TextInputViewHolder holder) {
            return holder.textWatcher;
        }

        static void setTextWatcher(PollViewHelper.TextInputViewHolder holder, TextWatcher value) {
            holder.textWatcher = value;
        }

        public void onClick(View view) {
            view.getId();
        }
    }

    /**
     * Holds the rating card's views, the per-bind ratingAdapter and the listeners. Its onClick
     * forwards read-more taps.
     */
    public static class RatingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public PollsRatingAdapter ratingAdapter;
        CardView topCardView;
        public TextView createdDate;
        private Context context;
        public LinearLayout endTagLayout;
        public LinearLayout imageLayout;
        public RelativeLayout imageLayoutRel;
        private PollView listener;
        public TextView likeIcon;
        public TextView likeCount;
        public TextView likeText;
        public LinearLayout likesLayout;
        public PositionListener readMoreListener;
        public RecyclerView ratingList;
        public TextView pollDescription;
        public TextView pollName;
        public ImageView pollIcon;
        public ImageView pollImage;
        public RelativeLayout bottomView;
        public TextView pollTag;
        public TextView profileDescription;
        public TextView profileName;
        public ImageView profilePic;
        public TextView readMoreLess;
        public TextView endTag;
        String pollSource;
        public LinearLayout shareLayout;
        public LinearLayout shareView;
        public TextView voteCount;
        public TextView voteNow;

        /**
         * Looks up every view once and sets up the horizontal rating row.
         */
        public RatingViewHolder(View view, Context context2, PollView listener2, PositionListener readMoreListener2,
                                boolean isFeed, Padding padding, String pollSource2) {
            super(view);
            context = context2;
            listener = listener2;
            readMoreListener = readMoreListener2;
            pollSource = pollSource2;
            pollTag = (TextView) view.findViewById(ViewIds.tvPollTag);
            profilePic = (ImageView) view.findViewById(ViewIds.ivProfilePic);
            pollIcon = (ImageView) view.findViewById(ViewIds.ivPollIcon);
            createdDate = (TextView) view.findViewById(ViewIds.tvPollsCreatedDate);
            pollName = (TextView) view.findViewById(ViewIds.tvPollsName);
            pollDescription = (TextView) view.findViewById(ViewIds.tvPollDescription);
            readMoreLess = (TextView) view.findViewById(ViewIds.tvPollsReadMoreLess);
            profileName = (TextView) view.findViewById(ViewIds.tvProfileName);
            profileDescription = (TextView) view.findViewById(ViewIds.tvProfileDescription);
            pollName = (TextView) view.findViewById(ViewIds.tvPollsName);
            ratingList = (RecyclerView) view.findViewById(ViewIds.rvRatingView);
            bottomView = (RelativeLayout) view.findViewById(ViewIds.rlBottomView);
            likesLayout = (LinearLayout) view.findViewById(ViewIds.llLikes);
            likeIcon = (TextView) view.findViewById(ViewIds.tvLikeIcon);
            likeCount = (TextView) view.findViewById(ViewIds.tvLikeCount);
            likeText = (TextView) view.findViewById(ViewIds.tvLikeText);
            voteCount = (TextView) view.findViewById(ViewIds.tvVoteCount);
            shareLayout = (LinearLayout) view.findViewById(ViewIds.llShare);
            shareView = (LinearLayout) view.findViewById(ViewIds.viewShare);
            voteNow = (TextView) view.findViewById(ViewIds.tvVoteNow);
            endTagLayout = (LinearLayout) view.findViewById(ViewIds.llEndTag);
            endTag = (TextView) view.findViewById(ViewIds.tvEndTag);
            imageLayout = (LinearLayout) view.findViewById(ViewIds.llPollsImageLayout);
            imageLayoutRel = (RelativeLayout) view.findViewById(ViewIds.rlPollsImageLayout);
            pollImage = (ImageView) view.findViewById(ViewIds.ivPollsImage);
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so rating options run in one row;
            // false keeps the normal left-to-right order.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, 0, false);
            // margin20dp is read as whole pixels for the current screen and handed to
            // SpacingItemDecoration for the gaps between items.
            int outRectSpacing = context.getResources().getDimensionPixelSize(DimenIds.margin20dp);
            ratingList.addItemDecoration(new SpacingItemDecoration(outRectSpacing));
            ratingList.setLayoutManager(layoutManager);
            // Multi-touch is not split across rating items, so two options cannot be tapped
            // together.
            ratingList.setMotionEventSplittingEnabled(false);
            topCardView = (CardView) view.findViewById(ViewIds.topCardView);
            if (isFeed) {
                PollViewHelper.applyCardMargins(context, topCardView, padding);
            }
            readMoreLess.setOnClickListener(this);
        }

        /**
         * Static accessor for the private listener field.
         */
        static PollView getListener(RatingViewHolder holder) {
            return holder.listener;
        }

        public void onClick(View view) {
            int id = view.getId();
            AppUtils.hideKeyboard((Activity) context);
            if (id == ViewIds.tvPollsReadMoreLess
                    && readMoreListener != null) {
                readMoreListener.onPositionChanged(getAdapterPosition());
            }
        }
    }

    /**
     * Holds the image card's views, the per-bind imageAdapter and the listeners. Its onClick
     * forwards read-more taps.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageOptionAdapter imageAdapter;
        CardView topCardView;
        private Context context;
        public View gradientView;
        public LinearLayout imageLayout;
        public RelativeLayout imageLayoutRel;
        public RecyclerView imageList;
        private PollView listener;
        public PositionListener readMoreListener;
        public TextView likeIcon;
        public TextView likeCount;
        public TextView likeText;
        public LinearLayout likesLayout;
        public TextView readMoreLess;
        public TextView createdDate;
        public TextView pollDescription;
        public TextView pollName;
        public LinearLayout endTagLayout;
        public ImageView pollIcon;
        public ImageView pollImage;
        public TextView pollTag;
        public TextView profileDescription;
        public TextView profileName;
        public ImageView profilePic;
        String pollSource;
        public LinearLayout shareLayout;
        public LinearLayout shareView;
        public RelativeLayout bottomView;
        public TextView totalSelection;
        public TextView endTag;
        public TextView voteCount;
        public TextView voteNow;

        /**
         * Looks up every view once, colors the tag and gradient, and sets up the two-column option
         * grid.
         */
        public ImageViewHolder(View view, Context context2, PollView listener2, PositionListener readMoreListener2,
                               boolean isFeed, Padding padding, String pollSource2) {
            super(view);
            int[] gradientColor = new int[4];
            context = context2;
            listener = listener2;
            readMoreListener = readMoreListener2;
            pollSource = pollSource2;
            profilePic = (ImageView) view.findViewById(ViewIds.ivProfilePic);
            pollIcon = (ImageView) view.findViewById(ViewIds.ivPollIcon);
            profileName = (TextView) view.findViewById(ViewIds.tvProfileName);
            profileDescription = (TextView) view.findViewById(ViewIds.tvProfileDescription);
            pollTag = (TextView) view.findViewById(ViewIds.tvPollTag);
            likesLayout = (LinearLayout) view.findViewById(ViewIds.llLikes);
            likeIcon = (TextView) view.findViewById(ViewIds.tvLikeIcon);
            likeCount = (TextView) view.findViewById(ViewIds.tvLikeCount);
            likeText = (TextView) view.findViewById(ViewIds.tvLikeText);
            voteCount = (TextView) view.findViewById(ViewIds.tvVoteCount);
            shareLayout = (LinearLayout) view.findViewById(ViewIds.llShare);
            shareView = (LinearLayout) view.findViewById(ViewIds.viewShare);
            bottomView = (RelativeLayout) view.findViewById(ViewIds.rlBottomView);
            totalSelection = (TextView) view.findViewById(ViewIds.tvTotalOptionSelection);
            gradientView = view.findViewById(ViewIds.viewGradientView);
            createdDate = (TextView) view.findViewById(ViewIds.tvPollsCreatedDate);
            endTagLayout = (LinearLayout) view.findViewById(ViewIds.llEndTag);
            endTag = (TextView) view.findViewById(ViewIds.tvEndTag);
            pollName = (TextView) view.findViewById(ViewIds.tvPollsName);
            pollDescription = (TextView) view.findViewById(ViewIds.tvPollDescription);
            voteNow = (TextView) view.findViewById(ViewIds.tvVoteNow);
            readMoreLess = (TextView) view.findViewById(ViewIds.tvPollsReadMoreLess);
            imageLayout = (LinearLayout) view.findViewById(ViewIds.llPollsImageLayout);
            imageLayoutRel = (RelativeLayout) view.findViewById(ViewIds.rlPollsImageLayout);
            pollImage = (ImageView) view.findViewById(ViewIds.ivPollsImage);
            imageList = (RecyclerView) view.findViewById(ViewIds.rvImageBased);
            Resources res = context.getResources();
            // Tag and gradient use polls_purple; the four stops put white on the bottom third and
            // purple on the top third.
            int polls_color = ColorResources.polls_purple;
            pollTag.setTextColor(res.getColor(polls_color));
            gradientColor[0] = context.getResources().getColor(ColorResources.white);
            gradientColor[1] = context.getResources().getColor(ColorResources.white);
            gradientColor[2] = context.getResources().getColor(polls_color);
            gradientColor[3] = context.getResources().getColor(polls_color);
            PollViewHelper.setGradientBackground(gradientView, gradientColor);
            LayoutUtils.setWidthAndHeightByRatio(context, gradientView, 1.0f, 0.8686f);
            int outRectSpacing = context.getResources().getDimensionPixelSize(DimenIds.margin10dp);
            // Two columns of image options, with margin10dp gaps from SpacingItemDecoration.
            GridLayoutManager gridlayManage = new GridLayoutManager(context, 2);
            imageList.setLayoutManager(gridlayManage);
            imageList.addItemDecoration(new SpacingItemDecoration(outRectSpacing));
            // Multi-touch is not split across options, as on the other answer lists.
            imageList.setMotionEventSplittingEnabled(false);
            topCardView = (CardView) view.findViewById(ViewIds.topCardView);
            if (isFeed) {
                PollViewHelper.applyCardMargins(context, topCardView, padding);
            }
            readMoreLess.setOnClickListener(this);
        }

        static PollView getListener(ImageViewHolder holder) {
            return holder.listener;
        }

        public void onClick(View view) {
            AppUtils.hideKeyboard((Activity) context);
            int id = view.getId();
            if (id == ViewIds.tvPollsReadMoreLess
                    && readMoreListener != null) {
                readMoreListener.onPositionChanged(getAdapterPosition());
            }
        }
    }

    /**
     * Holds the bar-list result card's views, the per-bind barAdapter and the listeners. Both
     * shareLayout and commonShare are kept for the share handlers.
     */
    public static class BarChartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public BarChartAdapter barAdapter;
        CardView topCardView;
        public RecyclerView barList;
        public TextView createdDate;
        private Context context;
        public LinearLayout endTagLayout;
        public LinearLayout gradientLayout;
        public View gradientView;
        public LinearLayout imageLayout;
        public RelativeLayout imageLayoutRel;
        private PollView listener;
        public LinearLayout likesLayout;
        public TextView likeCount;
        public TextView likeIcon;
        public TextView likeText;
        LinearLayout commonShare;
        public PositionListener readMoreListener;
        public TextView pollDescription;
        public TextView pollName;
        public ImageView pollIcon;
        public ImageView pollImage;
        public TextView pollTag;
        public RelativeLayout bottomView;
        public TextView profileDescription;
        public TextView profileName;
        public ImageView profilePic;
        String pollSource;
        public TextView readMoreLess;
        public LinearLayout shareLayout;
        public LinearLayout shareView;
        public TextView totalVotes;
        public TextView voteCount;

        /**
         * Looks up every view once, hides the end tag, colors the tag and gradient, and sets up
         * the vertical bar list.
         */
        public BarChartViewHolder(View itemView, Context context2, PollView listener2, PositionListener readMoreListener2, boolean isCardFor3, Padding padding, String pollSource2) {
            super(itemView);
            int[] pollColor = new int[4];
            context = context2;
            listener = listener2;
            readMoreListener = readMoreListener2;
            pollSource = pollSource2;
            pollTag = (TextView) itemView.findViewById(ViewIds.tvPollTag);
            profilePic = (ImageView) itemView.findViewById(ViewIds.ivProfilePic);
            pollIcon = (ImageView) itemView.findViewById(ViewIds.ivPollIcon);
            profileName = (TextView) itemView.findViewById(ViewIds.tvProfileName);
            profileDescription = (TextView) itemView.findViewById(ViewIds.tvProfileDescription);
            likesLayout = (LinearLayout) itemView.findViewById(ViewIds.llLikes);
            likeIcon = (TextView) itemView.findViewById(ViewIds.tvLikeIcon);
            likeCount = (TextView) itemView.findViewById(ViewIds.tvLikeCount);
            likeText = (TextView) itemView.findViewById(ViewIds.tvLikeText);
            voteCount = (TextView) itemView.findViewById(ViewIds.tvVoteCount);
            shareLayout = (LinearLayout) itemView.findViewById(ViewIds.llShare);
            shareView = (LinearLayout) itemView.findViewById(ViewIds.viewShare);
            bottomView = (RelativeLayout) itemView.findViewById(ViewIds.rlBottomView);
            totalVotes = (TextView) itemView.findViewById(ViewIds.tvTotalPollVoteCount);
            imageLayoutRel = (RelativeLayout) itemView.findViewById(ViewIds.rlPollsImageLayout);
            imageLayout = (LinearLayout) itemView.findViewById(ViewIds.llPollsImageLayout);
            readMoreLess = (TextView) itemView.findViewById(ViewIds.tvPollsReadMoreLess);
            createdDate = (TextView) itemView.findViewById(ViewIds.tvPollsCreatedDate);
            pollName = (TextView) itemView.findViewById(ViewIds.tvPollsName);
            pollDescription = (TextView) itemView.findViewById(ViewIds.tvPollDescription);
            pollImage = (ImageView) itemView.findViewById(ViewIds.ivPollsImage);
            gradientLayout = (LinearLayout) itemView.findViewById(ViewIds.linLayGradientView);
            gradientView = itemView.findViewById(ViewIds.viewGradientView);
            commonShare = (LinearLayout) itemView.findViewById(ViewIds.llCommonShare);
            endTagLayout = (LinearLayout) itemView.findViewById(ViewIds.llEndTag);
            // Result cards hide the end tag once here; bindPollViewHolder never shows it for them.
            endTagLayout.setVisibility(View.GONE);
            Resources res = context.getResources();
            int polls_green = ColorResources.polls_green;
            pollTag.setTextColor(res.getColor(polls_green));
            int start_white = ColorResources.white;
            pollColor[0] = context.getResources().getColor(start_white);
            pollColor[1] = context.getResources().getColor(start_white);
            pollColor[2] = context.getResources().getColor(polls_green);
            pollColor[3] = context.getResources().getColor(polls_green);
            // The gradient runs from white on the bottom third to polls_green on the top third,
            // matching the tag text.
            PollViewHelper.setGradientBackground(gradientLayout, pollColor);
            // Results are listed vertically with multi-touch splitting off.
            barList = (RecyclerView) itemView.findViewById(ViewIds.rvBarChart);
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
            barList.setLayoutManager(layoutManager2);
            barList.setMotionEventSplittingEnabled(false);
            topCardView = (CardView) itemView.findViewById(ViewIds.topCardView);
            if (isCardFor3) {
                PollViewHelper.applyCardMargins(context, topCardView, padding);
            }
            readMoreLess.setOnClickListener(this);
        }

        static PollView getListener(BarChartViewHolder holder) {
            return holder.listener;
        }

        public void onClick(View view) {
            int id = view.getId();
            AppUtils.hideKeyboard((Activity) context);
            if (id == ViewIds.tvPollsReadMoreLess
                    && readMoreListener != null) {
                readMoreListener.onPositionChanged(getAdapterPosition());
            }
        }
    }

    /**
     * Holds the column-chart card's views, the chart, the per-bind list adapter and the bar
     * colors. commonShare is private and reached through getCommonShare.
     */
    public static class ColumnChartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public PieColumnAdapter columnAdapter;
        public BarChart columnChart;
        CardView topCardView;
        public RecyclerView columnList;
        public TextView createdDate;
        private LinearLayout commonShare;
        private Context context;
        public LinearLayout endTagLayout;
        public View gradientView;
        public LinearLayout imageLayout;
        public RelativeLayout imageLayoutRel;
        private PollView listener;
        public LinearLayout likesLayout;
        public TextView likeCount;
        public TextView likeIcon;
        public TextView likeText;
        public PositionListener readMoreListener;
        public TextView pollDescription;
        public TextView pollName;
        public ImageView pollIcon;
        public ImageView pollImage;
        public TextView pollTag;
        public RelativeLayout bottomView;
        public TextView profileDescription;
        public TextView profileName;
        public ImageView profilePic;
        String pollSource;
        public TextView readMoreLess;
        public LinearLayout shareLayout;
        public LinearLayout shareView;
        public TextView totalVotes;
        public TextView voteCount;
        /**
         * Seven fixed colors applied to bars by index; with more options they repeat from the
         * first. The pie holder keeps an identical array of its own.
         */
        public int[] chartColors = new int[]{Color.rgb(113, 220, 204),
                Color.rgb(252, 136, 175), Color.rgb(232, 63, 120), Color.rgb(128, 204, 243),
                Color.rgb(255, 192, 0), Color.rgb(146, 8, 80), Color.rgb(192, 0, 0)};

        /**
         * Looks up every view once, hides the end tag, colors the tag and gradient, and sets up
         * the two-column list under the chart.
         */
        public ColumnChartViewHolder(View view, Context context2, PollView listener2, PositionListener readMoreListener2,
                                     boolean isFeed, Padding padding, String pollSource2) {
            super(view);
            context = context2;
            listener = listener2;
            readMoreListener = readMoreListener2;
            pollSource = pollSource2;
            pollTag = (TextView) view.findViewById(ViewIds.tvPollTag);
            profilePic = (ImageView) view.findViewById(ViewIds.ivProfilePic);
            pollIcon = (ImageView) view.findViewById(ViewIds.ivPollIcon);
            profileName = (TextView) view.findViewById(ViewIds.tvProfileName);
            profileDescription = (TextView) view.findViewById(ViewIds.tvProfileDescription);
            readMoreLess = (TextView) view.findViewById(ViewIds.tvPollsReadMoreLess);
            imageLayout = (LinearLayout) view.findViewById(ViewIds.llPollsImageLayout);
            imageLayoutRel = (RelativeLayout) view.findViewById(ViewIds.rlPollsImageLayout);
            columnList = (RecyclerView) view.findViewById(ViewIds.rvColumnChart);
            likesLayout = (LinearLayout) view.findViewById(ViewIds.llLikes);
            likeIcon = (TextView) view.findViewById(ViewIds.tvLikeIcon);
            likeCount = (TextView) view.findViewById(ViewIds.tvLikeCount);
            likeText = (TextView) view.findViewById(ViewIds.tvLikeText);
            voteCount = (TextView) view.findViewById(ViewIds.tvVoteCount);
            shareLayout = (LinearLayout) view.findViewById(ViewIds.llShare);
            shareView = (LinearLayout) view.findViewById(ViewIds.viewShare);
            bottomView = (RelativeLayout) view.findViewById(ViewIds.rlBottomView);
            createdDate = (TextView) view.findViewById(ViewIds.tvPollsCreatedDate);
            pollName = (TextView) view.findViewById(ViewIds.tvPollsName);
            pollDescription = (TextView) view.findViewById(ViewIds.tvPollDescription);
            pollImage = (ImageView) view.findViewById(ViewIds.ivPollsImage);
            gradientView = view.findViewById(ViewIds.viewGradientView);
            commonShare = (LinearLayout) view.findViewById(ViewIds.llCommonShare);
            endTagLayout = (LinearLayout) view.findViewById(ViewIds.llEndTag);
            // The end tag stays hidden for result cards.
            endTagLayout.setVisibility(View.GONE);
            totalVotes = (TextView) view.findViewById(ViewIds.tvTotalPollVoteCount);
            // The chart view is filled on every bind by bindPollViewHolder.
            columnChart = (BarChart) view.findViewById(ViewIds.columnChart);
            Resources res = context.getResources();
            int[] gradient = new int[4];
            int polls_color = ColorResources.polls_malibu;
            pollTag.setTextColor(res.getColor(polls_color));
            int start_white = ColorResources.white;
            gradient[0] = context.getResources().getColor(start_white);
            gradient[1] = context.getResources().getColor(start_white);
            gradient[2] = context.getResources().getColor(polls_color);
            gradient[3] = context.getResources().getColor(polls_color);
            PollViewHelper.setGradientBackground(gradientView, gradient);
            LayoutUtils.setWidthAndHeightByRatio(context, gradientView, 1.0f, 1.4393f);
            topCardView = (CardView) view.findViewById(ViewIds.topCardView);
            if (isFeed) {
                PollViewHelper.applyCardMargins(context, topCardView, padding);
            }
            readMoreLess.setOnClickListener(this);
            int outRectSpacing = context.getResources().getDimensionPixelSize(DimenIds.margin14dp);
            // Two columns with margin14dp gaps.
            GridLayoutManager gridlayManage = new GridLayoutManager(context, 2);
            columnList.setLayoutManager(gridlayManage);
            columnList.addItemDecoration(new SpacingItemDecoration(outRectSpacing));
        }

        static PollView getListener(ColumnChartViewHolder holder) {
            return holder.listener;
        }

        /**
         * Static accessor for the private commonShare field.
         */
        static LinearLayout getCommonShare(ColumnChartViewHolder holder) {
            return holder.commonShare;
        }

        public void onClick(View view) {
            int id = view.getId();
            AppUtils.hideKeyboard((Activity) context);
            if (id == ViewIds.tvPollsReadMoreLess
                    && readMoreListener != null) {
                readMoreListener.onPositionChanged(getAdapterPosition());
            }
        }
    }

    /**
     * Holds the pie card's views, the chart, the private list and adapter, and the slice colors.
     * The private members are reached through the static accessors below.
     */
    public static class PieChartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private PieColumnAdapter pieAdapter;
        /**
         * Seven fixed slice colors, repeating by index when there are more options.
         */
        public int[] chartColors = new int[]{Color.rgb(113, 220, 204),
                Color.rgb(252, 136, 175), Color.rgb(232, 63, 120), Color.rgb(128, 204, 243),
                Color.rgb(255, 192, 0), Color.rgb(146, 8, 80), Color.rgb(192, 0, 0)};
        private Context context;
        private PollView listener;
        public PositionListener readMoreListener;
        String pollSource;
        public TextView pollTag;
        public ImageView profilePic;
        public ImageView pollIcon;
        public TextView profileName;
        public TextView profileDescription;
        public TextView readMoreLess;
        public RelativeLayout imageLayoutRel;
        public LinearLayout imageLayout;
        public LinearLayout likesLayout;
        public TextView likeIcon;
        public TextView likeCount;
        public TextView likeText;
        public TextView voteCount;
        public LinearLayout shareLayout;
        public LinearLayout shareView;
        public RelativeLayout bottomView;
        public TextView createdDate;
        public TextView pollName;
        public TextView pollDescription;
        public ImageView pollImage;
        public View gradientView;
        LinearLayout commonShare;
        public LinearLayout endTagLayout;
        public TextView totalVotes;
        private RecyclerView pieList;
        public PieChart pieChart;
        CardView topCardView;

        /**
         * Looks up every view once, hides the end tag, colors the tag and gradient, sizes the pie
         * and sets up the two-column list.
         */
        public PieChartViewHolder(View view, Context context2, PollView listener2, PositionListener readMoreListener2,
                                  boolean isFeed, Padding padding, String pollSource2) {
            super(view);
            context = context2;
            listener = listener2;
            readMoreListener = readMoreListener2;
            pollSource = pollSource2;
            pollTag = (TextView) view.findViewById(ViewIds.tvPollTag);
            profilePic = (ImageView) view.findViewById(ViewIds.ivProfilePic);
            pollIcon = (ImageView) view.findViewById(ViewIds.ivPollIcon);
            profileName = (TextView) view.findViewById(ViewIds.tvProfileName);
            profileDescription = (TextView) view.findViewById(ViewIds.tvProfileDescription);
            readMoreLess = (TextView) view.findViewById(ViewIds.tvPollsReadMoreLess);
            imageLayoutRel = (RelativeLayout) view.findViewById(ViewIds.rlPollsImageLayout);
            imageLayout = (LinearLayout) view.findViewById(ViewIds.llPollsImageLayout);
            likesLayout = (LinearLayout) view.findViewById(ViewIds.llLikes);
            likeIcon = (TextView) view.findViewById(ViewIds.tvLikeIcon);
            likeCount = (TextView) view.findViewById(ViewIds.tvLikeCount);
            likeText = (TextView) view.findViewById(ViewIds.tvLikeText);
            voteCount = (TextView) view.findViewById(ViewIds.tvVoteCount);
            shareLayout = (LinearLayout) view.findViewById(ViewIds.llShare);
            shareView = (LinearLayout) view.findViewById(ViewIds.viewShare);
            bottomView = (RelativeLayout) view.findViewById(ViewIds.rlBottomView);
            createdDate = (TextView) view.findViewById(ViewIds.tvPollsCreatedDate);
            pollName = (TextView) view.findViewById(ViewIds.tvPollsName);
            pollDescription = (TextView) view.findViewById(ViewIds.tvPollDescription);
            pollImage = (ImageView) view.findViewById(ViewIds.ivPollsImage);
            gradientView = view.findViewById(ViewIds.viewGradientView);
            commonShare = (LinearLayout) view.findViewById(ViewIds.llCommonShare);
            endTagLayout = (LinearLayout) view.findViewById(ViewIds.llEndTag);
            endTagLayout.setVisibility(View.GONE);
            totalVotes = (TextView) view.findViewById(ViewIds.tvTotalPollVoteCount);
            pieList = (RecyclerView) view.findViewById(ViewIds.rvPieChart);
            Resources res = context.getResources();
            int[] gradient = new int[4];
            // Tag and gradient use comm_pink on this card.
            int polls_color = ColorResources.comm_pink;
            pollTag.setTextColor(res.getColor(polls_color));
            pieChart = (PieChart) view.findViewById(ViewIds.pieChart);
            int start_white = ColorResources.white;
            gradient[0] = context.getResources().getColor(start_white);
            gradient[1] = context.getResources().getColor(start_white);
            gradient[2] = context.getResources().getColor(polls_color);
            gradient[3] = context.getResources().getColor(polls_color);
            PollViewHelper.setGradientBackground(gradientView, gradient);
            LayoutUtils.setWidthAndHeightByRatio(context, gradientView, 1.0f, 1.4393f);
            // The pie view's size is set through LayoutUtils from fixed ratios, like the gradient
            // view above it.
            LayoutUtils.setWidthAndHeightByRatio(context, pieChart, 2.27f, 1.0f);
            topCardView = (CardView) view.findViewById(ViewIds.topCardView);
            if (isFeed) {
                PollViewHelper.applyCardMargins(context, topCardView, padding);
            }
            readMoreLess.setOnClickListener(this);
            int outRectSpacing = context.getResources().getDimensionPixelSize(DimenIds.margin14dp);
            // Two columns with margin14dp gaps.
            pieList.setLayoutManager(new GridLayoutManager(context, 2));
            pieList.addItemDecoration(new SpacingItemDecoration(outRectSpacing));
        }

        static PollView getListener(PieChartViewHolder holder) {
            return holder.listener;
        }

        /**
         * Static accessors for the private adapter and list, used when binding.
         */
        static PieColumnAdapter getPieAdapter(PieChartViewHolder holder) {
            return holder.pieAdapter;
        }

        static RecyclerView getPieList(PieChartViewHolder holder) {
            return holder.pieList;
        }

        /**
         * Stores the adapter built during binding so getPieAdapter can hand it to the list.
         */
        static void setPieAdapter(PieChartViewHolder holder, PieColumnAdapter adapter) {
            holder.pieAdapter = adapter;
        }

        public void onClick(View view) {
            int id = view.getId();
            AppUtils.hideKeyboard((Activity) context);
            if (id == ViewIds.tvPollsReadMoreLess
                    && readMoreListener != null) {
                readMoreListener.onPositionChanged(getAdapterPosition());
            }
        }
    }

    /**
     * Holds the rating result card's views, the per-bind ratingResultAdapter and the listeners;
     * bottomView and commonShare are private and reached through accessors.
     */
    public static class RatingResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public PollsResultAdapter ratingResultAdapter;
        CardView topCardView;
        public TextView createdDate;
        private Context context;
        public LinearLayout endTagLayout;
        public LinearLayout imageLayout;
        public RelativeLayout imageLayoutRel;
        private PollView listener;
        public LinearLayout likesLayout;
        public TextView likeCount;
        public TextView likeIcon;
        public TextView likeText;
        private LinearLayout commonShare;
        public PositionListener readMoreListener;
        public RecyclerView ratingList;
        public TextView pollDescription;
        public TextView pollName;
        public ImageView pollIcon;
        public ImageView pollImage;
        private RelativeLayout bottomView;
        public TextView pollTag;
        public TextView profileDescription;
        public TextView profileName;
        public ImageView profilePic;
        public TextView readMoreLess;
        String pollSource;
        public LinearLayout shareLayout;
        public LinearLayout shareView;
        public TextView totalVotes;
        public TextView voteCount;

        /**
         * Looks up every view once, hides the end tag and sets up the horizontal results row.
         */
        public RatingResultViewHolder(View view, Context context2, PollView listener2, PositionListener readMoreListener2,
                                      boolean isFeed, Padding padding, String pollSource2) {
            super(view);
            context = context2;
            listener = listener2;
            readMoreListener = readMoreListener2;
            pollSource = pollSource2;
            profilePic = (ImageView) view.findViewById(ViewIds.ivProfilePic);
            pollIcon = (ImageView) view.findViewById(ViewIds.ivPollIcon);
            profileName = (TextView) view.findViewById(ViewIds.tvProfileName);
            profileDescription = (TextView) view.findViewById(ViewIds.tvProfileDescription);
            pollTag = (TextView) view.findViewById(ViewIds.tvPollTag);
            likesLayout = (LinearLayout) view.findViewById(ViewIds.llLikes);
            likeIcon = (TextView) view.findViewById(ViewIds.tvLikeIcon);
            likeCount = (TextView) view.findViewById(ViewIds.tvLikeCount);
            likeText = (TextView) view.findViewById(ViewIds.tvLikeText);
            voteCount = (TextView) view.findViewById(ViewIds.tvVoteCount);
            shareLayout = (LinearLayout) view.findViewById(ViewIds.llShare);
            shareView = (LinearLayout) view.findViewById(ViewIds.viewShare);
            // itemView is the view passed to super, so this finds the same bottom bar as
            // view.findViewById would.
            bottomView = (RelativeLayout) this.itemView.findViewById(ViewIds.rlBottomView);
            endTagLayout = (LinearLayout) view.findViewById(ViewIds.llEndTag);
            // The end tag stays hidden for result cards.
            endTagLayout.setVisibility(View.GONE);
            totalVotes = (TextView) view.findViewById(ViewIds.tvTotalPollVoteCount);
            createdDate = (TextView) view.findViewById(ViewIds.tvPollsCreatedDate);
            pollName = (TextView) view.findViewById(ViewIds.tvPollsName);
            pollDescription = (TextView) view.findViewById(ViewIds.tvPollDescription);
            commonShare = (LinearLayout) view.findViewById(ViewIds.llCommonShare);
            readMoreLess = (TextView) view.findViewById(ViewIds.tvPollsReadMoreLess);
            pollImage = (ImageView) view.findViewById(ViewIds.ivPollsImage);
            imageLayout = (LinearLayout) view.findViewById(ViewIds.llPollsImageLayout);
            imageLayoutRel = (RelativeLayout) view.findViewById(ViewIds.rlPollsImageLayout);
            ratingList = (RecyclerView) view.findViewById(ViewIds.rvRatingView);
            // Orientation 0 is horizontal; results run in one row with margin10dp gaps.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, 0, false);
            int outSpacing = context.getResources().getDimensionPixelSize(DimenIds.margin10dp);
            ratingList.addItemDecoration(new SpacingItemDecoration(outSpacing));
            ratingList.setLayoutManager(layoutManager);
            topCardView = (CardView) view.findViewById(ViewIds.topCardView);
            if (isFeed) {
                PollViewHelper.applyCardMargins(context, topCardView, padding);
            }
            readMoreLess.setOnClickListener(this);
        }

        static PollView getListener(RatingResultViewHolder holder) {
            return holder.listener;
        }

        static LinearLayout getCommonShare(RatingResultViewHolder holder) {
            return holder.commonShare;
        }

        /**
         * Static accessor for the private bottomView, used by both share handlers.
         */
        static RelativeLayout getBottomView(RatingResultViewHolder holder) {
            return holder.bottomView;
        }

        public void onClick(View view) {
            int id = view.getId();
            AppUtils.hideKeyboard((Activity) context);
            if (id == ViewIds.tvPollsReadMoreLess
                    && readMoreListener != null) {
                readMoreListener.onPositionChanged(getAdapterPosition());
            }
        }
    }

    /**
     * Holds the image result card's views, the per-bind imageResultAdapter and the listeners;
     * bottomView is private and reached through getBottomView.
     */
    public static class ImageResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageResultAdapter imageResultAdapter;
        CardView topCardView;
        public TextView createdDate;
        private Context context;
        public View gradientView;
        public LinearLayout imageLayout;
        public RelativeLayout imageLayoutRel;
        public RecyclerView imageList;
        private PollView listener;
        public LinearLayout likesLayout;
        public TextView likeCount;
        public TextView likeIcon;
        public TextView likeText;
        private RelativeLayout bottomView;
        LinearLayout commonShare;
        public PositionListener readMoreListener;
        public TextView pollDescription;
        public TextView pollName;
        public LinearLayout endTagLayout;
        public ImageView pollIcon;
        public ImageView pollImage;
        public TextView pollTag;
        public TextView profileDescription;
        public TextView profileName;
        public ImageView profilePic;
        public TextView shareLabel;
        public TextView shareIcon;
        String pollSource;
        public TextView readMoreLess;
        public TextView resultLabel;
        public LinearLayout shareLayout;
        public LinearLayout shareView;
        public TextView totalVotes;
        public TextView voteCount;

        /**
         * Looks up every view once, hides the end tag, colors the tag and gradient, and sets up
         * the vertical results list.
         */
        public ImageResultViewHolder(View view, Context context2, PollView listener2, PositionListener readMoreListener2,
                                     boolean isFeed, Padding padding, String pollSource2) {
            super(view);
            // Three stops fall at 0, 1/2 and 1 of the height: white at the bottom edge blends into
            // polls_purple by the middle, with purple above.
            int[] gradientColor = new int[3];
            context = context2;
            listener = listener2;
            readMoreListener = readMoreListener2;
            pollSource = pollSource2;
            profilePic = (ImageView) view.findViewById(ViewIds.ivProfilePic);
            pollTag = (TextView) view.findViewById(ViewIds.tvPollTag);
            pollIcon = (ImageView) view.findViewById(ViewIds.ivPollIcon);
            profileName = (TextView) view.findViewById(ViewIds.tvProfileName);
            profileDescription = (TextView) view.findViewById(ViewIds.tvProfileDescription);
            readMoreLess = (TextView) view.findViewById(ViewIds.tvPollsReadMoreLess);
            likesLayout = (LinearLayout) view.findViewById(ViewIds.llLikes);
            likeIcon = (TextView) view.findViewById(ViewIds.tvLikeIcon);
            likeCount = (TextView) view.findViewById(ViewIds.tvLikeCount);
            likeText = (TextView) view.findViewById(ViewIds.tvLikeText);
            voteCount = (TextView) view.findViewById(ViewIds.tvVoteCount);
            shareLayout = (LinearLayout) view.findViewById(ViewIds.llShare);
            shareView = (LinearLayout) view.findViewById(ViewIds.viewShare);
            bottomView = (RelativeLayout) itemView.findViewById(ViewIds.rlBottomView);
            createdDate = (TextView) view.findViewById(ViewIds.tvPollsCreatedDate);
            pollName = (TextView) view.findViewById(ViewIds.tvPollsName);
            pollDescription = (TextView) view.findViewById(ViewIds.tvPollDescription);
            gradientView = view.findViewById(ViewIds.viewGradientView);
            commonShare = (LinearLayout) view.findViewById(ViewIds.llCommonShare);
            endTagLayout = (LinearLayout) view.findViewById(ViewIds.llEndTag);
            endTagLayout.setVisibility(View.GONE);
            pollImage = (ImageView) view.findViewById(ViewIds.ivPollsImage);
            imageLayout = (LinearLayout) view.findViewById(ViewIds.llPollsImageLayout);
            imageLayoutRel = (RelativeLayout) view.findViewById(ViewIds.rlPollsImageLayout);
            resultLabel = (TextView) view.findViewById(ViewIds.tvLblPollsResult);
            totalVotes = (TextView) view.findViewById(ViewIds.tvTotalPollVoteCount);
            shareIcon = (TextView) view.findViewById(ViewIds.tvCommonResultShareIcon);
            shareLabel = (TextView) view.findViewById(ViewIds.tvCommonResultLblShare);
            Resources res = context.getResources();
            int polls_color = ColorResources.polls_purple;
            pollTag.setTextColor(res.getColor(polls_color));
            gradientColor[0] = context.getResources().getColor(ColorResources.white);
            gradientColor[1] = context.getResources().getColor(polls_color);
            gradientColor[2] = context.getResources().getColor(polls_color);
            PollViewHelper.setGradientBackground(gradientView, gradientColor);
            LayoutUtils.setWidthAndHeightByRatio(context, gradientView, 1.0f, 1.4393f);
            // Results are listed vertically.
            imageList = (RecyclerView) view.findViewById(ViewIds.rvResultImageBased);
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
            imageList.setLayoutManager(layoutManager2);
            topCardView = (CardView) view.findViewById(ViewIds.topCardView);
            if (isFeed) {
                PollViewHelper.applyCardMargins(context, topCardView, padding);
            }
            readMoreLess.setOnClickListener(this);
        }

        static PollView getListener(ImageResultViewHolder holder) {
            return holder.listener;
        }

        /**
         * Static accessor for the private bottomView, used by both share handlers.
         */
        static RelativeLayout getBottomView(ImageResultViewHolder holder) {
            return holder.bottomView;
        }

        public void onClick(View view) {
            int id = view.getId();
            AppUtils.hideKeyboard((Activity) context);
            if (id == ViewIds.tvPollsReadMoreLess
                    && readMoreListener != null) {
                readMoreListener.onPositionChanged(getAdapterPosition());
            }
        }
    }
}
