/*
 * Renders a list of ModelQuiz entries as bookmark cards in a RecyclerView and reports taps on them
 * to a QuizActionListener. Each bind sizes the banner, image and date card by ratio from the quiz
 * tab and type, then fills category, counts, hurry-up tag, reminder text, image or colour
 * placeholder, date and time labels and the bookmark icon. For an ACTIVE quiz of type 0, the card
 * at selectedPosition also gets a live one-second countdown. That countdown runs through shared
 * adapter fields: boundPosition, countdownDisposable, countdownView and hours, minutes and
 * seconds. The list is held by reference, and setQuizList and removeItem change it and notify the
 * adapter.
 */
package app.quiz.bookmark;

import app.address.ImageLoader;
import app.address.TrackingScreen;

import reactive.Observable;
import reactive.Observer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.SvgImageLoader;
import eltalia.parenting.app.quiz.QuizDateUtils;
import eltalia.parenting.app.quiz.model.ModelQuiz;
import eltalia.parenting.app.quiz.quiz_base.QuizBaseActivity;
import torvanor.ExpiredQuizBookmarkFragment;

import disposables.Disposable;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.resources2.ArrayIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;

public class QuizBookmarkAdapter2 extends RecyclerView.Adapter {
    /**
     * Chosen afresh on every bind as random.nextInt(15), so it ranges over 0 to 14 and indexes
     * placeholderColors.
     */
    int randomColorIndex;
    private ArrayList<ModelQuiz> quizList;
    private Context context;
    private QuizActionListener actionListener;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Scratch value overwritten on every bind; it only carries the parsed participant count into
     * the abbreviation step.
     */
    private long participantCount;
    /**
     * Position whose card owns the live countdown. It starts at 0, so the first card is the one
     * that counts down.
     */
    private int selectedPosition = 0;
    private int boundPosition = -1; // track which position is currently bound with a running timer
    private Disposable countdownDisposable; // keep reference of current countdown so we can dispose it
    private TextView countdownView; // visible view to update countdown text
    /**
     * Shared countdown state: startCountdown seeds it and tick decrements it, and the runnable
     * posted to the UI thread reads it when it runs.
     */
    private int hours, minutes, seconds;
    /**
     * Copied into the holder's quizKey for ACTIVE type-0 cards and passed to QuizDateUtils in the
     * place the start date takes for other cards.
     */
    private String dateKey;
    /**
     * Colours read from a resource array; because the index can reach 14, the array must hold at
     * least 15 entries.
     */
    int[] placeholderColors;
    private String viewCountText;
    private String participantCountText;
    /**
     * Pads each clock part to two digits, e.g. 5 becomes "05" and 12 stays "12".
     */
    private final DecimalFormat twoDigitFormat = new DecimalFormat("00");
    /**
     * Chooses which layout ratios apply and whether a countdown may run (only when ACTIVE).
     */
    private QuizBaseActivity.QuizTab quizState;
    private int lastClickIndex = 0;

    Random random;

    private int scrollState = 0;
    private int selectedIndex = 0;
    private int expandedIndex = 0;

    /**
     * The fragment is stored as a QuizActionListener, so it must implement that interface. The
     * context must be an Activity because tick casts it to call runOnUiThread.
     */
    public QuizBookmarkAdapter2(Activity context, ExpiredQuizBookmarkFragment actionListener, ArrayList<ModelQuiz> arrItemslist, QuizBaseActivity.QuizTab quizState) {
        this.quizList = new ArrayList<>();
        this.quizList = arrItemslist;
        this.context = context;
        this.actionListener = actionListener;
        this.quizState = quizState;
        random = new Random();

        // Loaded once here and reused for every placeholder drawable.
        placeholderColors =context.getResources().getIntArray(ArrayIds.place_holder_colors);
    }
    /**
     * Seeds the shared hours, minutes and seconds and subscribes to a one-second interval. The
     * first tick comes after one second, so the caller sets the starting text itself. Only one
     * countdown is tracked: a new call overwrites countdownDisposable, so bindQuizView disposes
     * the old one first.
     */
    private void startCountdown(int h, int m, int s, TextView timeTxt) {
        hours = h;
        minutes = m;
        seconds = s;
        Observable.interval(1L, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the disposable is what lets bindQuizView stop this countdown
                        // when the card is rebound or another timer starts.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The emission count is ignored; each emission only means one second has
                        // passed.
                        tick(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is only printed, and the displayed time stays at its last
                        // value.
                        System.out.println("onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Counts the shared hours, minutes and seconds down by one second per emission
                    // and holds at 00:00:00 once reached. Example: 00:00:05 becomes 00:00:04, and
                    // 00:01:00 becomes 00:00:59 because the seconds wrap to 59 and one minute
                    // is borrowed.
                    public void tick(Long aLong) {
                        // Once zero is reached the fields stay at zero, so the text holds at
                        // 00:00:00 while emissions keep arriving.
                        if (hours == 0 && minutes == 0 && seconds == 0) {
                            hours = 0;
                            minutes = 0;
                            seconds = 0;
                        } else {
                            // Borrowing cascades: 01:00:00 becomes 00:59:59, because seconds and
                            // minutes both wrap to 59 and one hour is taken.
                            if (seconds == 0) {
                                seconds = 59;
                                if (minutes == 0) {
                                    minutes = 59;
                                    hours = hours - 1;
                                } else {
                                    minutes = minutes - 1;
                                }
                            } else {
                                seconds = seconds - 1;
                            }
                        }

                        if (context != null && context != null) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The string is built when the runnable runs, so it shows the
                                    // field values at that moment rather than at posting time.
                                    String time = twoDigitFormat.format(hours) + ":" + twoDigitFormat.format(minutes) + ":" + twoDigitFormat.format(seconds);
                                    if (timeTxt != null) {
                                        timeTxt.setText(time);
                                    }
                                }
                            });
                        }

                    }
                });
    }

     /**
      * Swaps in the caller's list and rebinds every visible card.
      */
     public void setQuizList(ArrayList<ModelQuiz> quizList) {
        this.quizList = quizList;
        notifyDataSetChanged();
    }




    /**
     * Removes by index, so position must be within 0 to size minus 1. notifyItemRemoved lets the
     * following cards move up without a full rebind.
     */
    public void removeItem(int position,String quizID,int floatQuizPos) {
        if (quizList != null && quizList.size() > 0 ) {
            quizList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * A null or empty list both report zero items.
     */
    @Override
    public int getItemCount() {
        if (quizList != null && quizList.size() > 0) {
            return quizList.size();
        }
        return 0;
    }

    @Override
    public QuizViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_quiz_bookmark_layout
                        , parent, false);
        return new QuizViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder here only ever creates QuizViewHolder.
        QuizViewHolder viewHolder = (QuizViewHolder) holder;
        bindQuizView(viewHolder, position);
    }

    /**
     * Fills one card from quizList at quizPosition. A null entry skips everything, so the recycled
     * view keeps whatever the previous bind set.
     */
    public void bindQuizView(QuizViewHolder holder, int quizPosition) {
        if (quizList.get(quizPosition) != null) {
            //setting height and width for dummy view
            LayoutUtils.setWidthAndHeightByRatio(holder.dummyView.getContext(), holder.dummyView, 1.0465F, 1.9545F);

            // Expired cards hide the reminder, bottom action and hurry-up views. Their date card
            // is shorter (1.4333 by 2.46) only when a daily time is present and the type is not 0.
            if (quizState == QuizBaseActivity.QuizTab.EXPIRED) {
                holder.reminderLayout.setVisibility(View.GONE);
                holder.bottomAction.setVisibility(View.GONE);
                holder.hurryUpText.setVisibility(View.GONE);

                if (quizList.get(quizPosition).getDailyQuizTime() != null && quizList.get(quizPosition).getQuizType() != 0) {
                    LayoutUtils.setWidthAndHeightByRatio(holder.bannerContainer.getContext(), holder.bannerContainer, 1.05F, 1.14F);
                    LayoutUtils.setWidthAndHeightByRatio(holder.quizImage.getContext(), holder.quizImage, 1.05F, 1.34F);
                    LayoutUtils.setWidthAndHeightByRatio(holder.dateTimeCard.getContext(), holder.dateTimeCard, 1.4333F, 2.46F);
                } else {
                    LayoutUtils.setWidthAndHeightByRatio(holder.bannerContainer.getContext(), holder.bannerContainer, 1.05F, 1.14F);
                    LayoutUtils.setWidthAndHeightByRatio(holder.quizImage.getContext(), holder.quizImage, 1.05F, 1.34F);
                    LayoutUtils.setWidthAndHeightByRatio(holder.dateTimeCard.getContext(), holder.dateTimeCard, 1.5333F, 3.0F);
                }

            } else {
                if (quizList.get(quizPosition).getQuizType() == 0) {
                    if (quizList.get(quizPosition).getDailyQuizTime() != null && quizList.get(quizPosition).getQuizType() != 0) {
                        LayoutUtils.setWidthAndHeightByRatio(holder.bannerContainer.getContext(), holder.bannerContainer, 1.05F, 1.14F);
                        LayoutUtils.setWidthAndHeightByRatio(holder.quizImage.getContext(), holder.quizImage, 1.05F, 1.34F);
                        LayoutUtils.setWidthAndHeightByRatio(holder.dateTimeCard.getContext(), holder.dateTimeCard, 1.4333F, 2.46F);
                    } else {

                        LayoutUtils.setWidthAndHeightByRatio(holder.bannerContainer.getContext(), holder.bannerContainer, 1.05F, 1.14F);
                        LayoutUtils.setWidthAndHeightByRatio(holder.quizImage.getContext(), holder.quizImage, 1.05F, 1.34F);
                        LayoutUtils.setWidthAndHeightByRatio(holder.dateTimeCard.getContext(), holder.dateTimeCard, 1.5333F, 3.0F);
                    }


                } else {
                    // Non-zero types also size the reminder layout. The date card height ratio is
                    // 2.3252 with a daily time and 3.409 without one.
                    LayoutUtils.setWidthAndHeightByRatio(holder.reminderLayout.getContext(), holder.reminderLayout, 2.8196F, 3.4857F);
                    if (quizList.get(quizPosition).getDailyQuizTime() != null) {
                        LayoutUtils.setWidthAndHeightByRatio(holder.bannerContainer.getContext(), holder.bannerContainer, 1.05F, 1.14F);
                        LayoutUtils.setWidthAndHeightByRatio(holder.quizImage.getContext(), holder.quizImage, 1.05F, 1.34F);
                        LayoutUtils.setWidthAndHeightByRatio(holder.dateTimeCard.getContext(), holder.dateTimeCard, 1.5333F, 2.3252F);
                    } else {
                        LayoutUtils.setWidthAndHeightByRatio(holder.bannerContainer.getContext(), holder.bannerContainer, 1.05F, 1.14F);
                        LayoutUtils.setWidthAndHeightByRatio(holder.quizImage.getContext(), holder.quizImage, 1.05F, 1.34F);
                        LayoutUtils.setWidthAndHeightByRatio(holder.dateTimeCard.getContext(), holder.dateTimeCard, 1.5333F, 3.409F);
                    }


                }
            }


            // Any exception in this block is printed and ends the content binding for this card,
            // while the bookmark and clock steps after it still run.
            try {
                String timerColorHex = "";

                // Normalises the server colour: "1A2B3C" becomes "#1A2B3C", "#1A2B3C" is used as
                // is, and null or any other length falls back to grey "#BBBBBB".
                if (quizList.get(quizPosition).getTimerColor() != null && (quizList.get(quizPosition).getTimerColor().length() == 6 || quizList.get(quizPosition).getTimerColor().length() == 3)) {
                    timerColorHex = "#" + quizList.get(quizPosition).getTimerColor();
                } else if (quizList.get(quizPosition).getTimerColor() != null && quizList.get(quizPosition).getTimerColor().length() == 7) {
                    timerColorHex = quizList.get(quizPosition).getTimerColor();
                } else {
                    timerColorHex = "#BBBBBB";
                }

                // A colour string that Color.parseColor rejects is caught here, so the card keeps
                // its previous background and the rest of binding continues.
                try {
                    holder.dateTimeCard.setCardBackgroundColor(Color.parseColor(timerColorHex));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                holder.quizCategoryText.setText(holder.itemView.getContext().getResources().getString(StringIds.category) + ": " + quizList.get(quizPosition).getQuizCategory());
                participantCount = AppUtils.parseLongSafe(quizList.get(quizPosition).getParticipantCount());
                participantCountText = AppUtils.formatCountAbbreviated(participantCount);
                holder.participantCountText.setText(participantCountText + " " + holder.itemView.getResources().getString(StringIds.participants));

                holder.participantCountText.setText(participantCountText);
                long count = AppUtils.parseLongSafe(quizList.get(quizPosition).getViewCount());
                viewCountText = AppUtils.formatCountAbbreviated(count);

                holder.viewCountText.setText(viewCountText + " " + holder.itemView.getResources().getString(StringIds.views));
                holder.viewCountText.setText("Bookmark");


                // The tag is shown only when it is non-null and non-empty; otherwise the view is
                // hidden so a recycled card does not keep an old tag.
                if (quizList.get(quizPosition).getHurryUpTag() != null && !quizList.get(quizPosition).getHurryUpTag().isEmpty()) {
                    holder.hurryUpText.setText(quizList.get(quizPosition).getHurryUpTag());
                    holder.hurryUpText.setVisibility(View.VISIBLE);
                } else {
                    holder.hurryUpText.setVisibility(View.GONE);
                }

                // A null reminder flag counts as not set, so the card shows the "remind me" text.
                if (quizList.get(quizPosition).getIsReminderSet() != null && quizList.get(quizPosition).getIsReminderSet()) {
                    holder.remindMeText.setText(holder.remindMeText.getContext().getResources().getString(StringIds.remind_set));
                } else {
                    holder.remindMeText.setText(holder.remindMeText.getContext().getResources().getString(StringIds.remind_me));
                }
                // A new index on every bind means a card without an image may change placeholder
                // colour each time it is rebound.
                randomColorIndex = random.nextInt(15);

                // The image is loaded only for a non-empty URL other than the "NA" marker.
                // Otherwise the view shows only the placeholder colour.
                if (quizList.get(quizPosition).getCreativesLanding() != null && quizList.get(quizPosition).getCreativesLanding().length() > 0 && !quizList.get(quizPosition).getCreativesLanding().equalsIgnoreCase("NA")) {
                    ImageLoader.loadImageWithColorPlaceholder(holder.quizImage.getContext(), quizList.get(quizPosition).getCreativesLanding(), holder.quizImage, new ColorDrawable(placeholderColors[randomColorIndex]), TrackingScreen.OTHER, "TorvaNorAdapter");
                } else {
                    holder.quizImage.setImageDrawable(new ColorDrawable(placeholderColors[randomColorIndex]));
                }

                String quizDate[];
                String quizTime[];
                // ACTIVE type-0 cards pass dateKey and the start date. All other cards pass the
                // start and end dates. Each call returns a pair, with index 0 the label and index
                // 1 the value, the boolean selecting the date pair or the time pair.
                if (quizState == QuizBaseActivity.QuizTab.ACTIVE && quizList.get(quizPosition).getQuizType() == 0) {
                    holder.quizKey = dateKey;
                    quizDate = QuizDateUtils.getDateLabels(holder.dateTimeLabel1.getContext(), holder.quizKey, quizList.get(quizPosition).getStartDate(), true, quizState, quizList.get(quizPosition).getQuizType());
                    quizTime = QuizDateUtils.getDateLabels(holder.dateTimeLabel1.getContext(), holder.quizKey, quizList.get(quizPosition).getStartDate(), false, quizState, quizList.get(quizPosition).getQuizType());

                } else {
                    quizDate = QuizDateUtils.getDateLabels(holder.dateTimeLabel1.getContext(), quizList.get(quizPosition).getStartDate(), quizList.get(quizPosition).getEndDate(), true, quizState, quizList.get(quizPosition).getQuizType());
                    quizTime = QuizDateUtils.getDateLabels(holder.dateTimeLabel1.getContext(), quizList.get(quizPosition).getStartDate(), quizList.get(quizPosition).getEndDate(), false,quizState, quizList.get(quizPosition).getQuizType());
                }

                // Both arrays need at least two entries; a shorter array throws and lands in the
                // outer catch.
                holder.dateTimeLabel1.setText(quizDate[0]);
                holder.dateTimeValue1.setText(quizDate[1]);
                holder.dateTimeLabel2.setText(quizTime[0]);



                // INVISIBLE rather than GONE keeps the space of the type text, so the card layout
                // does not shift between cards.
                if (quizList.get(quizPosition).getQuizType() == 0) {
                    holder.quizTypeText.setVisibility(View.INVISIBLE);

                } else if (quizList.get(quizPosition).getDailyQuizTime() != null) {
                    holder.quizTypeText.setVisibility(View.VISIBLE);
                    holder.quizTypeText.setText(quizList.get(quizPosition).getDailyQuizTime());
                } else {
                    holder.quizTypeText.setVisibility(View.INVISIBLE);
                }

                // quizTime[1] is expected as "H:M:S". Example: "5:3:9" splits into three parts and
                // is shown as "05:03:09". Fewer than three parts, or a non-numeric part, throws
                // into the outer catch.
                if (quizState == QuizBaseActivity.QuizTab.ACTIVE  && quizList.get(quizPosition).getQuizType() == 0) {
                    holder.dateTimeValue2.setText(quizTime[1]);
                    String[] endTime = quizTime[1].split(":");
                    if (endTime != null && endTime.length > 0) {
                        if (endTime[0].trim().length() > 0 && endTime[1].trim().length() > 0 && endTime[2].trim().length() > 0) {
                            holder.dateTimeValue2.setText(twoDigitFormat.format(Integer.parseInt(endTime[0])) + ":" + twoDigitFormat.format(Integer.parseInt(endTime[1])) + ":" + twoDigitFormat.format(Integer.parseInt(endTime[2])));
                            // This holder is being rebound to a different position while its view
                            // still receives the countdown, so the timer is stopped. Otherwise it
                            // would keep writing another quiz's time into the reused view.
                            if (selectedPosition != quizPosition && countdownView == holder.dateTimeValue2) {
                                if (countdownDisposable != null) {
                                    countdownDisposable.dispose();
                                }
                                boundPosition = -1;
                                countdownView = null;
                            }
                            // Starting only when no timer is bound to the selected position means
                            // rebinding the same card, for example on scroll, does not restart the
                            // count from the server value.
                            if (selectedPosition == quizPosition && boundPosition != selectedPosition) {
                                // dispose previous timer if any
                                if (countdownDisposable != null) {
                                    countdownDisposable.dispose();
                                }
                                // create a new countdown for this position
                                boundPosition = selectedPosition;
                                // The countdown writes into this specific TextView; the check
                                // above compares against it to detect recycling.
                                countdownView = holder.dateTimeValue2;
                                startCountdown(Integer.parseInt(endTime[0]), Integer.parseInt(endTime[1]), Integer.parseInt(endTime[2]), countdownView);
                            }
                        }
                    }
                } else {

                    // ensure no running timer remains for the recycled view
                    if (countdownDisposable != null) {
                        // Resetting boundPosition lets the selected card start a fresh countdown
                        // the next time it is bound.
                        countdownDisposable.dispose();
                        boundPosition = -1;
                    }

                    holder.dateTimeValue2.setText(quizTime[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only values 1 and 0 change the icons; any other value leaves the visibilities set by
            // the previous bind.
            if (quizList.get(quizPosition).getIsBookmark() == 1) {
                holder.bookmarkIcon.setVisibility(View.VISIBLE);
                holder.unbookmarkIcon.setVisibility(View.GONE);
            } else if (quizList.get(quizPosition).getIsBookmark() == 0) {
                holder.bookmarkIcon.setVisibility(View.GONE);
                holder.unbookmarkIcon.setVisibility(View.VISIBLE);
            }

            // The clock graphic is an SVG string from resources, loaded into the image view on
            // every bind.
            String clockIcon = holder.clockIcon.getContext().getResources().getString(StringIds.clock_svg);

            holder.clockIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            SvgImageLoader.loadSvgInto(this.context, clockIcon,holder.clockIcon, "");


        }
    }

    /**
     * Implemented by the object passed to the constructor. Each callback receives the position
     * taken from the holder when the tap happens.
     */
    public interface QuizActionListener {
        void onShareClick(int position, ImageView ivBanner);

        void onViewCountClick(int position);

        void onQuizClick(int position);

        void onParticipantClick(int position);


    }

    /**
     * Returns the list the adapter itself uses, so changes made through it need a notify call
     * before they show.
     */
    public ArrayList getItems() {
        return quizList;
    }


    /**
     * Looks up every child view once per inflated card, and turns taps on them into listener calls
     * for the current position.
     */
    class QuizViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ShapeableImageView quizImage;
        private LinearLayout viewCountLayout;
        private CardView dateTimeCard;
        private TextView dateTimeLabel1;
        private TextView dateTimeLabel2;
        private TextView dateTimeValue1;
        private TextView dateTimeValue2;
        private TextView participantCountText;
        private TextView viewCountText;
        private TextView quizCategoryText;
        private LinearLayout shareAction;
        private LinearLayout bottomAction;
        private LinearLayout participateLayout;
        private TextView hurryUpText;
        private IconFontFace viewIcon;
        private TextView quizTypeText;
        private LinearLayout viewCountContainer;
        private ImageView unbookmarkIcon;
        private TextView leaderBoardText;
        private ImageView bookmarkIcon;
        private RelativeLayout bannerContainer;
        private LinearLayout timeContainer;
        private RelativeLayout reminderLayout;
        private TextView howItWorksText;
        private TextView remindMeText;
        private ImageView clockIcon;
        private LinearLayout actionTextLayout;
        private LinearLayout dummyView;
        private RelativeLayout viewContainer;

        /**
         * Set only for ACTIVE type-0 cards, from the adapter's dateKey, before being passed to
         * QuizDateUtils.
         */
        String quizKey;

        /**
         * viewCountLayout and viewCountContainer are both looked up from llViewCount, so they
         * refer to the same view. Nine views get this holder as click listener.
         */
        public QuizViewHolder(View realContainer) {
            super(realContainer);
            actionTextLayout = realContainer.findViewById(ViewIds.action_text_lay);
            quizImage = realContainer.findViewById(ViewIds.ivQuizImage);
            dateTimeCard = realContainer.findViewById(ViewIds.quiz_datetime_layout);
            dateTimeLabel1 = realContainer.findViewById(ViewIds.tvDateTimeLable1);
            dateTimeLabel2 = realContainer.findViewById(ViewIds.tvDateTimeLable2);
            dateTimeValue1 = realContainer.findViewById(ViewIds.tvDateTimeValue1);
            dateTimeValue2 = realContainer.findViewById(ViewIds.tvDateTimeValue2);
            quizCategoryText = realContainer.findViewById(ViewIds.tvQuizCategory);
            viewCountText = realContainer.findViewById(ViewIds.tvViewCount);
            viewContainer = realContainer.findViewById(ViewIds.rlViewContainer);
            participantCountText = realContainer.findViewById(ViewIds.tvParticepateCount);
            shareAction = realContainer.findViewById(ViewIds.llShareAction);
            bottomAction = realContainer.findViewById(ViewIds.llBottomAction);
            participateLayout = realContainer.findViewById(ViewIds.llParticapte);
            reminderLayout = realContainer.findViewById(ViewIds.reminder_layout);
            howItWorksText = realContainer.findViewById(ViewIds.tvHowItWorks);
            leaderBoardText = realContainer.findViewById(ViewIds.tvLeaderBoard);
            clockIcon = realContainer.findViewById(ViewIds.ivClockIcon);
            remindMeText = realContainer.findViewById(ViewIds.tvRemindMe);
            quizTypeText = realContainer.findViewById(ViewIds.tvQuizType);
            timeContainer = realContainer.findViewById(ViewIds.llTimeContainer);
            dummyView = realContainer.findViewById(ViewIds.dummyView);
            viewCountLayout = realContainer.findViewById(ViewIds.llViewCount);
            hurryUpText = realContainer.findViewById(ViewIds.rtvHurryUpTag);
            viewIcon = realContainer.findViewById(ViewIds.ivView);
            viewCountContainer = realContainer.findViewById(ViewIds.llViewCount);
            unbookmarkIcon = realContainer.findViewById(ViewIds.ivViewUnbookmark);
            bookmarkIcon = realContainer.findViewById(ViewIds.ivViewbookmark);
            bannerContainer = realContainer.findViewById(ViewIds.rlBannerContainer);
            viewCountLayout.setOnClickListener(this);
            shareAction.setOnClickListener(this);
            bottomAction.setOnClickListener(this);
            howItWorksText.setOnClickListener(this);
            leaderBoardText.setOnClickListener(this);
            participateLayout.setOnClickListener(this);
            reminderLayout.setOnClickListener(this);
            quizImage.setOnClickListener(this);
            viewContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Dispatch is by view id. Ids without a branch, such as the bottom action, reminder,
            // how-it-works and leaderboard views, lead to no action.
            int id = view.getId();
            if(id == ViewIds.llViewCount){
                QuizBookmarkAdapter2.this.actionListener.onViewCountClick(getAdapterPosition());
            }else if(id == ViewIds.llParticapte){
                // The participant tap is forwarded only for a position inside the list and a
                // participant count that is non-null and not "0". This also filters out -1, which
                // the holder reports while it has no position.
                if (quizList != null && getAdapterPosition() >= 0 && getAdapterPosition() < quizList.size() && quizList.get(getAdapterPosition()).getParticipantCount() != null && !(quizList.get(getAdapterPosition()).getParticipantCount().trim().equalsIgnoreCase("0") )) {
                    QuizBookmarkAdapter2.this.actionListener.onParticipantClick(getAdapterPosition());
                }
            }else if(id == ViewIds.llShareAction){
                QuizBookmarkAdapter2.this.actionListener.onShareClick(getAdapterPosition(), quizImage);
            }else if(id == ViewIds.ivQuizImage ||id == ViewIds.rlViewContainer ){
                // This branch uses getBindingAdapterPosition, which is the position within this
                // adapter, and can also be -1 during layout changes.
                QuizBookmarkAdapter2.this.actionListener.onQuizClick(getBindingAdapterPosition());
            }
        }
    }
}
