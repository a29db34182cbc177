/*
 * Shows a list of quiz bookmark entries as RecyclerView cards, all inflated from one layout. Each
 * card is filled from its ModelQuiz: part sizes by ratio that depend on the tab (quizStatus) and
 * quiz type, plus colours, counts, image, date labels and bookmark icons. On the active tab, a
 * type-0 quiz carries an H:M:S value, and a single shared countdown runs for the row at
 * timerPosition. The countdown state lives in hours, minutes, seconds, timerTextView,
 * timerActivePosition and timerDisposable, which bindQuizItem and startTimer both read and write.
 * Clicks inside a card are turned into adapter positions and passed to ActionListener.
 */
package app.quiz.bookmark;

import app.address.ImageLoader;
import app.address.TrackingScreen;

import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import disposables.Disposable;

import torvanor.ActiveQuizBookmarkFragment;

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

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import reactive.Observable;
import reactive.Observer;

/**
 * The adapter keeps the caller's list itself, not a copy. Changes made through updateList,
 * removeItem or getQuizList all act on that one list.
 */
public class QuizBookmarkAdapter extends RecyclerView.Adapter {
    /**
     * The remaining countdown time. startTimer sets these fields and each interval tick lowers
     * them. They are read again when the text is built on the UI thread.
     */
    private int hours, minutes, seconds;
    /**
     * The view the running countdown writes into. bindQuizItem compares it by identity with a
     * holder's view to tell when a recycled holder now shows another row.
     */
    private TextView timerTextView;
    /**
     * These count fields are rewritten on every bind and keep no meaning between binds.
     */
    private String viewCountText;
    private long participantCount;
    private String participantCountText;
    private Context context;
    private ArrayList<ModelQuiz> quizList;
    /**
     * Decides which sizing ratios and date label rules a bind uses, and whether a countdown may
     * run.
     */
    private QuizBaseActivity.QuizTab quizStatus;

    private ActionListener listener;
    /**
     * Pads whole numbers to at least two digits, so 5 becomes "05" and 12 stays "12".
     */
    private final DecimalFormat twoDigitFormat;
    private final SimpleDateFormat dateFormat;
    /**
     * Copied into each holder's dateKey for active type-0 quizzes. There it takes the start date's
     * place as the first date given to QuizDateUtils.
     */
    private String selectedDateKey;
    private ArrayList quizCategories = new ArrayList();
    /**
     * The only position that gets a live countdown. It starts at 0 and nothing here changes it, so
     * only the first row counts down.
     */
    private int timerPosition = 0;
    /**
     * The position the running countdown belongs to, or -1 when none is tied to a row. It stops a
     * rebind of the same row from restarting the timer.
     */
    private int timerActivePosition = -1;
    Random random;
    int[] placeHolderColors;
    /**
     * Set again on each bind from nextInt(15), so it ranges from 0 to 14 and placeHolderColors is
     * indexed only in that range.
     */
    int randomColorIndex;
    /**
     * The subscription handle taken in onSubscribe. Disposing it stops the ticks. Each new
     * startTimer overwrites it, so only the latest timer can be stopped from here.
     */
    private Disposable timerDisposable;
    private int pendingPosition = 0;
    private int isdPending = 0;
    private int ispDone = 0;
    private int isdCompleted = 0;

    /**
     * The listener is stored as an ActionListener, so the fragment type must implement it. The
     * placeholder colour array is read once here, not on every bind.
     */
    public QuizBookmarkAdapter(Activity context, ActiveQuizBookmarkFragment listener, ArrayList data, QuizBaseActivity.QuizTab quizStaus) {
        this.quizList = data;
        this.context = context;
        this.listener = listener;
        this.quizStatus = quizStaus;
        twoDigitFormat = new DecimalFormat("00");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        random = new Random();
        placeHolderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);

    }

    // Counts the remaining time down once per second and shows it in the given view
    private void startTimer(int selectedHours, int selectedMinutes, int selectedSeconds, TextView timerTextView) {
        // The fields are set before subscribing, so the first tick counts down from these values.
        this.hours = selectedHours;
        this.minutes = selectedMinutes;
        this.seconds = selectedSeconds;
        // Each tick lowers the time by one second. The ticks go on after the time reaches zero,
        // and only dispose stops them.
        Observable.interval(1L, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // At 00:00:00 the values stay at zero, so later ticks keep showing
                        // "00:00:00".
                        if (hours == 0 && minutes == 0 && seconds == 0) {
                            hours = seconds = minutes = 0;
                        } else {
                            // When the seconds are zero, a minute is borrowed and the minutes may
                            // go to -1 until the hour borrow below fixes them. For example,
                            // 1:00:00 becomes seconds 59 and minutes -1, then hours 0 and minutes
                            // 59, giving 00:59:59.
                            if (seconds == 0) {
                                seconds = 59;
                                minutes--;
                            } else {
                                seconds--;
                            }
                            if (minutes < 0) {
                                if (hours == 0 && minutes == 0) {
                                    hours = minutes = 0;
                                } else {
                                    // Borrows an hour when the minutes have gone below zero. For
                                    // example, 2:-1:59 becomes 1:59:59.
                                    if (hours > 0) {
                                        hours--;
                                        minutes = 59;
                                    } else {
                                        hours = minutes = 0;
                                        minutes = 59;
                                    }
                                }
                            }
                        }
                        // The constructor takes an Activity, so the cast to Activity holds.
                        // runOnUiThread is used because the TextView must be changed on the main
                        // thread.
                        if (context != null && (Activity) context != null) {
                            ((Activity) context).runOnUiThread(() -> {
                                // Each part is padded, so hours 1, minutes 2, seconds 3 give
                                // "01:02:03".
                                String timeString = twoDigitFormat.format(hours) + ":" + twoDigitFormat.format(minutes) + ":" + twoDigitFormat.format(seconds);
                                if (timerTextView != null)
                                    timerTextView.setText(timeString);
                            });

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is only printed. Nothing here restarts the countdown or resets
                        // its state.
                        System.out.println("onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Every view type gets the same layout. attachToRoot is false because RecyclerView
        // attaches the row itself.
        view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_quiz_bookmark_layout, parent, false);

        return new BookmarkViewHolder(view);
    }

    /**
     * Replaces the list reference and redraws every row. The countdown fields are left as they
     * are.
     */
    public void updateList(ArrayList data) {
        this.quizList = data;
        notifyDataSetChanged();
    }

    /**
     * Removes by position only. A null or empty list does nothing, and a position outside the list
     * makes ArrayList.remove throw. notifyItemRemoved lets later rows move up with animation
     * instead of a full redraw.
     */
    public void removeItem(int pos, String quizid, int isBookmark) {
        if (quizList != null && quizList.size() > 0) {
            quizList.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (quizList != null && quizList.size() > 0) ? quizList.size() : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BookmarkViewHolder.
        bindQuizItem((BookmarkViewHolder) holder, position);
    }


    /**
     * Returns the same list the adapter draws from. A caller that changes it must call a notify
     * method itself.
     */
    public ArrayList getQuizList() {
        return quizList;
    }


    /**
     * A null entry skips all binding, so a recycled holder keeps the content of whatever row it
     * last showed. Otherwise the card is sized, then filled, and a countdown may be started or
     * stopped.
     */
    public void bindQuizItem(BookmarkViewHolder holder, final int viewPosition) {
        if (quizList.get(viewPosition) != null) {
            LayoutUtils.setWidthAndHeightByRatio(holder.dummyView.getContext(), holder.dummyView, 1.0465f, 1.9545f);
            // The expired tab hides the reminder, bottom action and hurry-up tag. Its date block
            // ratio is 1.4333/2.46 when a daily time exists on a non-zero type, and 1.5333/3.00
            // otherwise.
            if (quizStatus == QuizBaseActivity.QuizTab.EXPIRED) {
                holder.reminderLayout.setVisibility(View.GONE);
                holder.bottomAction.setVisibility(View.GONE);
                holder.hurryUpTag.setVisibility(View.GONE);
                if (quizList.get(viewPosition).getDailyQuizTime() != null && quizList.get(viewPosition).getQuizType() != 0) {
                    LayoutUtils.setWidthAndHeightByRatio(holder.bannerContainer.getContext(), holder.bannerContainer, 1.05f, 1.14f);
                    LayoutUtils.setWidthAndHeightByRatio(holder.quizImage.getContext(), holder.quizImage, 1.05f, 1.34f);
                    LayoutUtils.setWidthAndHeightByRatio(holder.datetimeLayout.getContext(), holder.datetimeLayout, 1.4333f, 2.46f);
                } else {
                    LayoutUtils.setWidthAndHeightByRatio(holder.bannerContainer.getContext(), holder.bannerContainer, 1.05f, 1.14f);
                    LayoutUtils.setWidthAndHeightByRatio(holder.quizImage.getContext(), holder.quizImage, 1.05f, 1.34f);
                    LayoutUtils.setWidthAndHeightByRatio(holder.datetimeLayout.getContext(), holder.datetimeLayout, 1.5333f, 3.00f);
                }
            } else {
                // Outside the expired tab, type 0 ends with the date block at 1.5333/3.00, since
                // the inner test also needs a non-zero type.
                if (quizList.get(viewPosition).getQuizType() == 0) {
                    if (quizList.get(viewPosition).getDailyQuizTime() != null && quizList.get(viewPosition).getQuizType() != 0) {
                        LayoutUtils.setWidthAndHeightByRatio(holder.bannerContainer.getContext(), holder.bannerContainer, 1.05f, 1.14f);
                        LayoutUtils.setWidthAndHeightByRatio(holder.quizImage.getContext(), holder.quizImage, 1.05f, 1.34f);
                        LayoutUtils.setWidthAndHeightByRatio(holder.datetimeLayout.getContext(), holder.datetimeLayout, 1.4333f, 2.46f);
                    } else {
                        LayoutUtils.setWidthAndHeightByRatio(holder.bannerContainer.getContext(), holder.bannerContainer, 1.05f, 1.14f);
                        LayoutUtils.setWidthAndHeightByRatio(holder.quizImage.getContext(), holder.quizImage, 1.05f, 1.34f);
                        LayoutUtils.setWidthAndHeightByRatio(holder.datetimeLayout.getContext(), holder.datetimeLayout, 1.5333f, 3.00f);
                    }
                } else {
                    // Other types also size the reminder layout. Their date block height ratio is
                    // 2.3252 with a daily time and 3.4090 without one.
                    LayoutUtils.setWidthAndHeightByRatio(holder.reminderLayout.getContext(), holder.reminderLayout, 2.8196f, 3.4857f);
                    if (quizList.get(viewPosition).getDailyQuizTime() != null) {
                        LayoutUtils.setWidthAndHeightByRatio(holder.bannerContainer.getContext(), holder.bannerContainer, 1.05f, 1.14f);
                        LayoutUtils.setWidthAndHeightByRatio(holder.quizImage.getContext(), holder.quizImage, 1.05f, 1.34f);
                        LayoutUtils.setWidthAndHeightByRatio(holder.datetimeLayout.getContext(), holder.datetimeLayout, 1.5333f, 2.3252f);
                    } else {
                        LayoutUtils.setWidthAndHeightByRatio(holder.bannerContainer.getContext(), holder.bannerContainer, 1.05f, 1.14f);
                        LayoutUtils.setWidthAndHeightByRatio(holder.quizImage.getContext(), holder.quizImage, 1.05f, 1.34f);
                        LayoutUtils.setWidthAndHeightByRatio(holder.datetimeLayout.getContext(), holder.datetimeLayout, 1.5333f, 3.4090f);

                    }
                }
            }

            try {
                String timerColor;
                // A six- or three-character value gets a leading "#", so "A1B2C3" becomes
                // "#A1B2C3". A seven-character value is used as it is. Anything else falls back to
                // grey.
                if (quizList.get(viewPosition).getTimerColor() != null && (quizList.get(viewPosition).getTimerColor().length() == 6 || quizList.get(viewPosition).getTimerColor().length() == 3)) {
                    timerColor = "#" + quizList.get(viewPosition).getTimerColor();
                } else if (quizList.get(viewPosition).getTimerColor() != null && quizList.get(viewPosition).getTimerColor().length() == 7) {
                    timerColor = quizList.get(viewPosition).getTimerColor();
                } else {
                    timerColor = "#BBBBBB";
                }
                // This inner catch covers a colour Color.parseColor rejects. The card then keeps
                // its earlier colour and the rest of the bind still runs.
                try {
                    holder.datetimeLayout.setCardBackgroundColor(Color.parseColor(timerColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.quizCategory.setText(holder.itemView.getContext().getResources().getString(StringIds.category) + ": " + quizList.get(viewPosition).getQuizCategory());

                participantCount = AppUtils.parseLongSafe(quizList.get(viewPosition).getParticipantCount());

                participantCountText = AppUtils.formatCountAbbreviated(participantCount);
                // The second setText replaces the first, so the view shows only the abbreviated
                // count.
                holder.participateCount.setText(participantCountText + " " + holder.itemView.getResources().getString(StringIds.participants));
                holder.participateCount.setText(participantCountText);

                long viewCount = AppUtils.parseLongSafe(quizList.get(viewPosition).getViewCount());
                viewCountText = AppUtils.formatCountAbbreviated(viewCount);

                // The next line replaces this text, so the view reads "Bookmark" instead of the
                // view count.
                holder.viewCount.setText(viewCountText + " " + holder.itemView.getResources().getString(StringIds.views));
                holder.viewCount.setText("Bookmark");

                // The tag is shown only for non-empty text. A null tag hides it.
                if (quizList.get(viewPosition).getHurryUpTag() != null && !quizList.get(viewPosition).getHurryUpTag().isEmpty()) {
                    holder.hurryUpTag.setText(quizList.get(viewPosition).getHurryUpTag());
                    holder.hurryUpTag.setVisibility(View.VISIBLE);
                } else {
                    holder.hurryUpTag.setVisibility(View.GONE);
                }

                // The value is a Boolean that may be null, and null is treated the same as false.
                if (quizList.get(viewPosition).getIsReminderSet() != null && quizList.get(viewPosition).getIsReminderSet()) {
                    holder.remindMe.setText(holder.remindMe.getContext().getResources().getString(StringIds.remind_set));
                } else {
                    holder.remindMe.setText(holder.remindMe.getContext().getResources().getString(StringIds.remind_me));
                }

                // A new colour is drawn on every bind, so a row's placeholder can change when it
                // is scrolled back into view.
                randomColorIndex = random.nextInt(15);
                // The image is loaded only for a non-empty value other than "NA". Otherwise the
                // image view shows only the placeholder colour.
                if (quizList.get(viewPosition).getCreativesLanding() != null && quizList.get(viewPosition).getCreativesLanding().length() > 0 && !quizList.get(viewPosition).getCreativesLanding().equalsIgnoreCase("NA")) {
                    ImageLoader.loadImageWithColorPlaceholder(holder.quizImage.getContext(), quizList.get(viewPosition).getCreativesLanding(), holder.quizImage, new ColorDrawable(placeHolderColors[randomColorIndex]), TrackingScreen.OTHER, "ActiveQuizBookmarkAdapt");
                } else {
                    holder.quizImage.setImageDrawable(new ColorDrawable(placeHolderColors[randomColorIndex]));
                }

                String[] startdatelabels;
                String[] enddateLabels;
                //Date converting#
                if (quizStatus == QuizBaseActivity.QuizTab.ACTIVE && quizList.get(viewPosition).getQuizType() == 0) {
                    // For active type-0 quizzes the labels come from the date key and the start
                    // date. Every other case passes the start and end dates. The true or false
                    // argument picks the start or end label pair.
                    holder.dateKey = selectedDateKey;
                    startdatelabels = QuizDateUtils.getDateLabels(holder.dateTimeLabel1.getContext(), holder.dateKey, quizList.get(viewPosition).getStartDate(), true, quizStatus, quizList.get(viewPosition).getQuizType());
                    enddateLabels = QuizDateUtils.getDateLabels(holder.dateTimeLabel1.getContext(), holder.dateKey, quizList.get(viewPosition).getStartDate(), false, quizStatus, quizList.get(viewPosition).getQuizType());
                } else {
                    startdatelabels = QuizDateUtils.getDateLabels(holder.dateTimeLabel1.getContext(), quizList.get(viewPosition).getStartDate(), quizList.get(viewPosition).getEndDate(), true, quizStatus, quizList.get(viewPosition).getQuizType());
                    enddateLabels = QuizDateUtils.getDateLabels(holder.dateTimeLabel1.getContext(), quizList.get(viewPosition).getStartDate(), quizList.get(viewPosition).getEndDate(), false, quizStatus, quizList.get(viewPosition).getQuizType());
                }

                // Each label array is read at index 0 for the label and index 1 for the value. A
                // shorter array throws, and the outer catch then skips everything still to be set
                // in this block.
                holder.dateTimeLabel1.setText(startdatelabels[0]);
                holder.dateTimeValue1.setText(startdatelabels[1]);
                holder.dateTimeLabel2.setText(enddateLabels[0]);

                // INVISIBLE keeps the space of the type view in the layout, unlike GONE.
                if (quizList.get(viewPosition).getQuizType() == 0) {
                    holder.quizType.setVisibility(View.INVISIBLE);
                } else {
                    if (quizList.get(viewPosition).getDailyQuizTime() != null) {
                        holder.quizType.setVisibility(View.VISIBLE);
                        holder.quizType.setText(quizList.get(viewPosition).getDailyQuizTime());
                    } else {
                        holder.quizType.setVisibility(View.INVISIBLE);
                    }
                }

                // The end value is taken as "H:M:S" and padded, so "1:5:9" shows "01:05:09". Fewer
                // than three parts, or a part that is not a number, throws and lands in the outer
                // catch.
                if (quizStatus == QuizBaseActivity.QuizTab.ACTIVE && quizList.get(viewPosition).getQuizType() == 0) {
                    holder.dateTimeValue2.setText(enddateLabels[1]);
                    String[] enddatevlaues = enddateLabels[1].split(":");
                    if (enddatevlaues != null && enddatevlaues.length > 0) {
                        if (enddatevlaues[0].trim().length() > 0 && enddatevlaues[1].trim().length() > 0 && enddatevlaues[2].trim().length() > 0) {
                            holder.dateTimeValue2.setText(twoDigitFormat.format(Integer.parseInt(enddatevlaues[0])) + ":" + twoDigitFormat.format(Integer.parseInt(enddatevlaues[1])) + ":" + twoDigitFormat.format(Integer.parseInt(enddatevlaues[2])));
                            // The holder that held the timer's view now shows another row, so the
                            // timer is stopped and untied. Otherwise it would keep writing over
                            // the new row's text.
                            if (timerPosition != viewPosition && timerTextView == holder.dateTimeValue2) {
                                if (timerDisposable != null) {
                                    timerDisposable.dispose();
                                }
                                timerActivePosition = -1;
                                timerTextView = null;
                            }
                            // The timer starts only once for timerPosition. If the same row is
                            // bound again while its timer runs, the timer is not restarted, and
                            // the next tick overwrites the static text set just above.
                            if (timerPosition == viewPosition && timerActivePosition != timerPosition) {
                                if (timerDisposable != null) {
                                    timerDisposable.dispose();
                                }
                                timerActivePosition = timerPosition;
                                timerTextView = holder.dateTimeValue2;
                                startTimer(Integer.parseInt(enddatevlaues[0]), Integer.parseInt(enddatevlaues[1]), Integer.parseInt(enddatevlaues[2]), timerTextView);
                            }
                        }
                    }
                } else {
                    // Any other tab or type stops a running countdown. timerActivePosition is
                    // reset only when a subscription exists.
                    if (timerDisposable != null) {
                        timerDisposable.dispose();
                        timerActivePosition = -1;
                    }
                    holder.dateTimeValue2.setText(enddateLabels[1]);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Values other than 0 or 1 leave both icons as the recycled holder had them.
            if (quizList.get(viewPosition).getIsBookmark() == 1) {
                holder.bookmarkIcon.setVisibility(View.VISIBLE);
                holder.unbookmarkIcon.setVisibility(View.GONE);
            } else if (quizList.get(viewPosition).getIsBookmark() == 0) {
                holder.bookmarkIcon.setVisibility(View.GONE);
                holder.unbookmarkIcon.setVisibility(View.VISIBLE);
            }

            // The clock is an SVG string from resources, loaded again on every bind.
            String clockSVG = holder.clockIcon.getContext().getResources().getString(StringIds.clock_svg);
            holder.clockIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            SvgImageLoader.loadSvgInto(context, clockSVG, holder.clockIcon, "");
        }
    }


    /**
     * An inner, not static, class, so onClick reads the adapter's quizList and listener directly.
     */
    class BookmarkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CardView datetimeLayout;
        private TextView dateTimeLabel1;
        private TextView dateTimeValue1;
        private TextView dateTimeLabel2;
        private TextView dateTimeValue2;
        private TextView remindMe, quizType;
        private TextView viewCount;
        private TextView participateCount, hurryUpTag;
        private TextView quizCategory;
        private IconFontFace viewIcon;
        private RelativeLayout viewContainer;
        private LinearLayout shareAction;
        private LinearLayout viewCountLayout;
        private ImageView bookmarkIcon, unbookmarkIcon;

        private LinearLayout participateLayout, dummyView;
        private ShapeableImageView quizImage;
        private RelativeLayout reminderLayout;
        private TextView leaderBoard;
        private TextView howItWorks;
        private LinearLayout actionTextLayout;
        private LinearLayout viewCountWrapper;
        private LinearLayout bottomAction, timeContainer;
        private ImageView clockIcon;
        /**
         * Set only when binding an active type-0 quiz. Other binds leave the earlier value in
         * place.
         */
        String dateKey;
        private RelativeLayout bannerContainer;


        /**
         * Views are looked up once per holder. The casts must match the layout's view types.
         * viewCountLayout and viewCountWrapper both point to the same llViewCount view.
         */
        public BookmarkViewHolder(View view) {
            super(view);
            actionTextLayout = (LinearLayout) view.findViewById(ViewIds.action_text_lay);
            quizImage = (ShapeableImageView) view.findViewById(ViewIds.ivQuizImage);
            datetimeLayout = (CardView) view.findViewById(ViewIds.quiz_datetime_layout);
            dateTimeLabel1 = (TextView) view.findViewById(ViewIds.tvDateTimeLable1);
            dateTimeLabel2 = (TextView) view.findViewById(ViewIds.tvDateTimeLable2);
            dateTimeValue1 = (TextView) view.findViewById(ViewIds.tvDateTimeValue1);
            dateTimeValue2 = (TextView) view.findViewById(ViewIds.tvDateTimeValue2);
            quizCategory = (TextView) view.findViewById(ViewIds.tvQuizCategory);
            viewCount = (TextView) view.findViewById(ViewIds.tvViewCount);
            viewContainer = (RelativeLayout) view.findViewById(ViewIds.rlViewContainer);
            participateCount = (TextView) view.findViewById(ViewIds.tvParticepateCount);
            shareAction = (LinearLayout) view.findViewById(ViewIds.llShareAction);
            bottomAction = (LinearLayout) view.findViewById(ViewIds.llBottomAction);
            participateLayout = (LinearLayout) view.findViewById(ViewIds.llParticapte);
            reminderLayout = (RelativeLayout) view.findViewById(ViewIds.reminder_layout);
            howItWorks = (TextView) view.findViewById(ViewIds.tvHowItWorks);
            leaderBoard = (TextView) view.findViewById(ViewIds.tvLeaderBoard);
            clockIcon = (ImageView) view.findViewById(ViewIds.ivClockIcon);
            remindMe = (TextView) view.findViewById(ViewIds.tvRemindMe);
            quizType = (TextView) view.findViewById(ViewIds.tvQuizType);
            timeContainer = (LinearLayout) view.findViewById(ViewIds.llTimeContainer);
            dummyView = (LinearLayout) view.findViewById(ViewIds.dummyView);
            viewCountLayout = (LinearLayout) view.findViewById(ViewIds.llViewCount);
            hurryUpTag = (TextView) view.findViewById(ViewIds.rtvHurryUpTag);
            viewIcon = (IconFontFace) view.findViewById(ViewIds.ivView);
            viewCountWrapper = (LinearLayout) view.findViewById(ViewIds.llViewCount);
            unbookmarkIcon = view.findViewById(ViewIds.ivViewUnbookmark);
            bookmarkIcon = view.findViewById(ViewIds.ivViewbookmark);
            bannerContainer = (RelativeLayout) view.findViewById(ViewIds.rlBannerContainer);

            // bottomAction, howItWorks, leaderBoard and reminderLayout also send clicks to
            // onClick. No branch matches their ids, so those clicks do nothing.
            viewCountLayout.setOnClickListener(this);
            shareAction.setOnClickListener(this);
            bottomAction.setOnClickListener(this);
            howItWorks.setOnClickListener(this);
            leaderBoard.setOnClickListener(this);
            participateLayout.setOnClickListener(this);
            reminderLayout.setOnClickListener(this);
            quizImage.setOnClickListener(this);
            viewContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks are told apart by view id. Only the participant branch checks that the
            // position lies within the list. The others pass the position on as it is, which can
            // be -1 (NO_POSITION) during layout changes.
            int id = view.getId();

            if (id == ViewIds.llViewCount) {
                listener.onQuizCountClicked(getAdapterPosition());
            } else if (id == ViewIds.llParticapte) {
                // The participant click is ignored when the count is null or trims to "0", and
                // when the position is outside the list.
                if (quizList != null && getAdapterPosition() >= 0 && getAdapterPosition() < quizList.size() && quizList.get(getAdapterPosition()).getParticipantCount() != null &&
                        !quizList.get(getAdapterPosition()).getParticipantCount().trim().equalsIgnoreCase("0")) {
                    listener.onParticipateClicked(getAdapterPosition());
                }
            } else if (id == ViewIds.llShareAction) {
                listener.onShareClicked(getAdapterPosition(), quizImage);
            } else if (id == ViewIds.ivQuizImage || id == ViewIds.rlViewContainer) {
                // This branch uses getBindingAdapterPosition while the others use
                // getAdapterPosition. The two agree when this adapter is used on its own.
                listener.onQuizClicked(getBindingAdapterPosition());
            }
        }
    }


    /**
     * The constructor's fragment implements this interface. Each position is an adapter position
     * that indexes the list returned by getQuizList.
     */
    public interface ActionListener {
        void onShareClicked(int position, ImageView imageView);

        void onQuizCountClicked(int position);

        void onQuizClicked(int position);

        void onParticipateClicked(int position);
    }

}
