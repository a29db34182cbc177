/*
 * Embeds a video inside a RelativeLayout. loadVideo inflates the player layout and picks one of
 * two paths by URL. YouTube links show a thumbnail and a play button that opens the separate
 * YouTube player, while any other URL is set up in the layout's CustomExoPlayerView, which is
 * returned to the caller. The activity, source name and tracking flag stored by loadVideo are
 * reused later when the play button is clicked.
 */
package eltalia.parenting.app.customexoplayerview;

import app.ui.ImageUrlHelper;
import fc.admin.fcexpressadmin.youtube.YoutubeActivity;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.image.ImageLoader;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.parenting.app.utils.IntentUtils;

public class VideoPlayerView extends RelativeLayout {

    private RelativeLayout youtubeView;
    private ImageView thumbnail, playButton;
    private String videoUrl = "";
    private Activity activity;
    private String sourceName = "";
    private boolean trackingFlag = false;
    private String videoUniqueId = "";

    public VideoPlayerView(Context context) {
        super(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns null on the YouTube path, so callers must check before using the player. Each call
     * inflates and adds one more child view.
     */
    public CustomExoPlayerView loadVideo(Activity cont, String vidUrl,String thumbnailUrl, boolean playStatus, boolean showFullScreen, String sourceName, boolean isYouTubeApiCallTrackingRequire) {
        CustomExoPlayerView videoView = null;
        View view = View.inflate(getContext(), LayoutIds.videoplayerview, null);
        activity = cont;
        this.sourceName = sourceName;
        this.trackingFlag = isYouTubeApiCallTrackingRequire;

        // String.matches must match the whole URL, so the leading and trailing .* let the host
        // name appear anywhere in it.
        if (vidUrl.matches(".*(youtube|youtu.be).*")) {
            this.videoUrl = vidUrl;
            youtubeView = (RelativeLayout) view.findViewById(ViewIds.rlYoutubeView);
            thumbnail = (ImageView) view.findViewById(ViewIds.imgThumbnail);
            playButton = (ImageView) view.findViewById(ViewIds.btnPlayVideo);
            youtubeView.setVisibility(View.VISIBLE);

            final String youtubeId = YoutubeActivity.extractVideoId(this.videoUrl);
            // An empty thumbnail URL falls back to a high-quality thumbnail built from the
            // extracted video id.
            if(thumbnailUrl.equalsIgnoreCase("")){
                String youtubeThumbnailUrl = ImageUrlHelper.getThumbnailUrl(youtubeId, ImageUrlHelper.ImageQuality.HIGH);
                ImageLoader.withActivity(cont).load(youtubeThumbnailUrl).into(thumbnail);
            }else{
                ImageLoader.withActivity(cont).load(thumbnailUrl).into(thumbnail);
            }

            playButton.setVisibility(View.VISIBLE);

            playButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openYoutubeVideo(youtubeId);
                }
            });
        } else {
            videoView = (CustomExoPlayerView) view.findViewById(ViewIds.video_view);
            // videoUniqueId is read here at setup time, so setVideouniqueid must be called before
            // loadVideo to reach the player. The YouTube path reads it only when the button is
            // clicked.
            videoView.setup(cont, vidUrl, playStatus, showFullScreen, videoUniqueId,0,0);
        }
        addView(view);

        return videoView;
    }

    public void openYoutubeVideo(String youtubeVideoId) {
        IntentUtils.startYouTubePlayer(activity, youtubeVideoId, "Youtube", "", trackingFlag, sourceName, getVideouniqueid());
    }

    public String getVideouniqueid() {
        return videoUniqueId;
    }

    public void setVideouniqueid(String videouniqueid) {
        this.videoUniqueId = videouniqueid;
    }
}
