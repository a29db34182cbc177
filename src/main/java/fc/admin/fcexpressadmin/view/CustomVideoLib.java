/*
 * A collapsible product-video panel: a title row that toggles a details section, the video name, a
 * description and a thumbnail that opens the video. initViews inflates the layout, binds views and
 * makes this class the click handler for the title, description, read-more row and thumbnail.
 * setProductInfo fills the texts and thumbnail, then after a short delay measures the
 * description's line count, clamps it to one line and collapses the details. onClick decides each
 * toggle from that stored line count and from the current visibility of the details and read-more
 * views.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import models.VideoModel;

import adapters.VideoAdapter;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.IntentUtils;

import eltalia.commonlibrary.app.utils.RobotoTextView;

import java.util.ArrayList;

import app.address.ImageLoader;
import app.address.TrackingScreen;

import app.analytics2.AnalyticsTracker;

import helpers.ViewSizeUtils;

public class CustomVideoLib extends LinearLayout implements View.OnClickListener {
    public String TAG = "CustomVideoLib";
    private LinearLayout detailsLayout;
    private android.widget.RelativeLayout RLViewTitle;
    private RobotoTextView tvViewTitle;
    private RobotoTextView tvVideoName;
    private RobotoTextView tvVideoDescp;
    private RobotoTextView readMoreView;

    private TextView arrowView;

    private android.widget.LinearLayout llVideoReadMore;

    private View shadowView;

    private View shadowView1;

    private RelativeLayout rlProductVideo;
    private ImageView thumbnail;
    private ImageView ytPlayImage;


    private Context context;
    /**
     * Passed to IntentUtils.openVideo on a thumbnail tap and used to derive the thumbnail image
     * URL; empty until setProductInfo runs.
     */
    private String videoUrl = "";
    /**
     * Description line count measured at full height after setProductInfo; it stays 0 until then,
     * which leaves description taps doing nothing.
     */
    private int lineCount = 0;



    public CustomVideoLib(Context context) {
        super(context);
        this.context = context;

        initViews(context);
    }

    public CustomVideoLib(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initViews(context);

    }

    public CustomVideoLib(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        initViews(context);
    }

    public void setListener(VideoListener videoListener) {
    }

    public interface VideoListener {

    }

    public void setOnTitlteClickListener(TitleClickListener titleClickListener) {
    }

    public interface TitleClickListener {
    }

    public void setOnVideoClickListener(VideoClickListener videoClickListener) {
    }

    public interface VideoClickListener {
    }

    private void initViews(Context context) {
        setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        View view = LayoutInflater.from(context).inflate(R.layout.cus_lay_video_galary, null);

        // Lookups and listener setup run inside try, so a missing or mismatched view is printed
        // and the rest skipped while the inflated layout is still added below.
        try {
            RLViewTitle = (RelativeLayout) view.findViewById(R.ViewIds.rlViewTitle);
            tvViewTitle = (RobotoTextView) view.findViewById(R.ViewIds.tvViewTitle);
            tvVideoName = (RobotoTextView) view.findViewById(R.ViewIds.tvVideoName);
            tvVideoDescp = (RobotoTextView) view.findViewById(R.ViewIds.tvVideoDescp);
            readMoreView = (RobotoTextView) view.findViewById(R.ViewIds.tvVideoDescp);
            detailsLayout = (LinearLayout) view.findViewById(R.ViewIds.llVideoDetails);
            arrowView = (TextView) view.findViewById(R.ViewIds.imgVideoViewArrow);
            rlProductVideo = (RelativeLayout) view.findViewById(R.ViewIds.rlProductVideo);
            ytPlayImage = (ImageView) view.findViewById(R.ViewIds.yt_play_image);
            thumbnail = (ImageView) view.findViewById(R.ViewIds.imgVideoThumbnail);
            shadowView = view.findViewById(R.ViewIds.viewShadow);
            shadowView1 = view.findViewById(R.ViewIds.viewShadow1);
            thumbnail.setImageResource(R.drawable.place_holder_selector);
            // The thumbnail listener is set here directly; setClickListeners covers the other
            // three views.
            thumbnail.setOnClickListener(this);
            llVideoReadMore = (LinearLayout) view.findViewById(R.ViewIds.llVideoReadMore);


            ViewSizeUtils.setViewSize(this.context,  thumbnail, 1.12676f,1.837f);

            setClickListeners();

            onInitFinished();
        } catch (Exception e) {
            e.printStackTrace();
        }

        addView(view);
    }

    /**
     * True for both GONE and INVISIBLE.
     */
    private boolean isReadMoreHidden() {
        return llVideoReadMore.getVisibility() != View.VISIBLE;
    }

    private boolean isDetailsVisible() {
        return detailsLayout.getVisibility() == View.VISIBLE;
    }

    private void onInitFinished() {

    }

    /**
     * Sends the category with empty action and label; tracking errors are printed and never reach
     * the click handler.
     */
    private void trackEvent(String category) {
        try {
            AnalyticsTracker.getInstance(context).trackEvent(category, "", "", TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



 private void setClickListeners() {
    try {
        // All three listeners are registered together or not at all, so one missing view leaves
        // the title, read-more row and description unclickable.
        if(RLViewTitle != null && llVideoReadMore != null && tvVideoDescp != null) {
            RLViewTitle.setOnClickListener(this);
            llVideoReadMore.setOnClickListener(this);
            tvVideoDescp.setOnClickListener(this);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
}


    /**
     * Collapsed description state: one line with the read-more row shown, which makes
     * isReadMoreHidden false.
     */
    private void clampDescription()
    {
        tvVideoDescp.setLines(1);
        llVideoReadMore.setVisibility(View.VISIBLE);
    }

    /**
     * Collapsed panel: details hidden, the first shadow shown in place of the second, and the
     * arrow set to the right-arrow string.
     */
    private void showArrowCollapsed(){
        shadowView.setVisibility(View.VISIBLE);
        shadowView1.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.GONE);
        arrowView.setText(context.getString(R.string.com_right_arrow));
    }
    /**
     * Expanded description state: unlimited lines with the read-more row hidden, which
     * isReadMoreHidden reads as expanded.
     */
    private void unclampDescription()
    {

        tvVideoDescp.setMaxLines(Integer.MAX_VALUE);
        llVideoReadMore.setVisibility(View.GONE);
    }
    private void showArrowExpanded(){
        shadowView.setVisibility(View.GONE);
        shadowView1.setVisibility(View.VISIBLE);
        detailsLayout.setVisibility(View.VISIBLE);
        arrowView.setText(context.getString(R.string.comm_down_arrow));
    }
    public void setProductInfo(String videoName, String videoDescription, String videoUrl) {
        this.videoUrl = videoUrl;
        tvVideoName.setText(videoName);
        tvVideoDescp.setText(videoDescription);
        // Lines are unlimited at first so getLineCount in the delayed task reports the full
        // wrapped length.
        tvVideoDescp.setMaxLines(Integer.MAX_VALUE);

        String url = AppUtils.getVideoThumbnailUrl(this.videoUrl);


        ImageLoader.loadImage(context, url, thumbnail, R.drawable.place_holder_selector, TrackingScreen.OTHER, TAG);
        ytPlayImage.setVisibility(VISIBLE);

        // The 200 ms delay gives the text time to lay out so getLineCount has a value; the task
        // then leaves the description clamped and the details collapsed whatever the count.
        // Example: text wrapping to 3 lines gives lineCount 3 and shows read-more, while a single
        // line hides it.
        tvVideoDescp.postDelayed(new Runnable() {
            @Override
            public void run() {

                llVideoReadMore.setVisibility(View.GONE);
                lineCount = tvVideoDescp.getLineCount();
                // clampDescription always shows the read-more row, so the branch below sets its
                // final visibility.
                clampDescription();

                if (lineCount > 1) {
                    llVideoReadMore.setVisibility(View.VISIBLE);

                } else {

                    llVideoReadMore.setVisibility(View.GONE);
                }
               showArrowCollapsed();
            }
        }, 200);

    }

    public void setTitle()
    {

    }

    public void setVideos(ArrayList<VideoModel> videoList) {
       VideoAdapter videoAdapter =  new VideoAdapter(context, videoList);
       videoAdapter.setOnVideoClickListener(new VideoAdapter.OnVideoClickListener() {
           @Override
           public void onVideoClick(VideoModel videosModel) {

           }
       });

       if(videoList.size() > 0)
       {
           // A non-empty list always ends in an exception here.
           android.support.v4.media.a_2.a(videoList.get(0));
           throw null;
       }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.ViewIds.rlViewTitle:

                    // The details visibility is the toggle state: visible collapses, anything else
                    // expands.
                    if (isDetailsVisible()) {
                        showArrowCollapsed();
                    } else {
                        showArrowExpanded();
                    }
                trackEvent("Product Video Click");

                break;
            case R.ViewIds.tvVideoDescp:
            case R.ViewIds.llVideoReadMore:

                // Only descriptions longer than one line toggle. A hidden read-more row means
                // expanded, so the tap clamps; a shown one means clamped, so the tap expands. A
                // tap on the description text acts the same as one on read-more.
                if(lineCount > 1){
                    if(isReadMoreHidden()) {
                        clampDescription();
                    }
                    else
                    {
                        unclampDescription();
                    }
                }

                break;

            case R.ViewIds.imgVideoThumbnail:

                // Opens whatever videoUrl holds, including the empty default if setProductInfo was
                // never called.
                IntentUtils.openVideo(context,videoUrl);


                break;
            default:
                break;
        }
    }
}
