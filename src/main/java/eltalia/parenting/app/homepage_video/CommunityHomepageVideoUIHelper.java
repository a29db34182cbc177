/*
 * Inflates a homepage video section into this LinearLayout, shows an optional title, and connects
 * an ExoPlayerRecyclerView that reports back to this view for both player events and scrubbing.
 * setConfigData must be called after construction. It stores the page reference used by the
 * finish-video analytics event, keeps the host activity when the context is a
 * CommunityLandingActivity, and sets up the player on its first call only. Scrub callbacks pass
 * false to that activity while the time bar is dragged and true when dragging stops; the other
 * player events do nothing.
 */
package eltalia.parenting.app.homepage_video;

import app.community.AbstractListAdapter;

import pregnancy.adapter.BaseInspectionAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ui.TimeBar;

import eltalia.parenting.app.community.CommunityLandingActivity;
import eltalia.parenting.app.customexoplayerview.ExoPlayerRecyclerView;
import eltalia.parenting.network.model.ConfigHomePageVideoModel;

import app.analytics2.EventTracker;

import app.resources2.ViewIds;
import app.resources2.LayoutIds;

public class CommunityHomepageVideoUIHelper extends LinearLayout implements ExoPlayerRecyclerView.PlayerCallback, ExoPlayerRecyclerView.ScrubListener {

  private ExoPlayerRecyclerView videoRecyclerView;
  private TextView titleText;

  private ConfigHomePageVideoModel configModel;

  private final String statusOff = "0";
  private final String statusOn = "1";

  /**
   * Defaults to empty so onEnded can still report before setConfigData runs; each setConfigData
   * call replaces it.
   */
  private String pageRef = "";
  /**
   * Guards the one-time player setup and is never reset, so later setConfigData calls only refresh
   * the title and page reference.
   */
  private boolean isInitialized = false;

  private Context context;
  /**
   * Stays null unless setConfigData gets a CommunityLandingActivity context; the scrub callbacks
   * skip the activity call while it is null.
   */
  private CommunityLandingActivity landingActivity;

  public CommunityHomepageVideoUIHelper(Context context) {
    super(context);
    this.context = context;
    initViews();
  }

  public CommunityHomepageVideoUIHelper(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initViews();
  }

  public CommunityHomepageVideoUIHelper(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initViews();
  }

  private void initViews() {
    // Passing this as the root attaches the layout to this LinearLayout, so the returned view is
    // this layout and both lookups search its new children.
    View view = LayoutInflater.from(context).inflate(LayoutIds.comm_homepage_video, this);
    videoRecyclerView = view.findViewById(ViewIds.videoExoRecyclerView);
    titleText = view.findViewById(ViewIds.txtTitle);
  }

  @Override
  public void onPlaying(int position) {
  }

  @Override
  public void onIdle() {}

  @Override
  public void onBuffering() {}

  @Override
  public void onPaused(int position) {
  }

  @Override
  public void onMuteChanged(boolean isMute) {
  }

  @Override
  public void onError(PlaybackException error) {}

  @Override
  public void onEnded() {

    // A tracking failure is caught and printed, so it cannot escape into the player's
    // end-of-playback callback.
    try {
      EventTracker.trackEventRaw("Parenting Homepage Actions", "Videos", "Finish Video", pageRef);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public BaseInspectionAdapter getAdapter() {
    return null;
  }

  @Override
  public void onScrubMove(TimeBar timebar, long position) {

    if (landingActivity != null) {
      landingActivity.cc(false);
    }
  }

  @Override
  public void onScrubStart(TimeBar timebar, long position) {

    if (landingActivity != null) {
      landingActivity.cc(false);
    }
  }

  @Override
  public void onScrubStop(TimeBar timebar, long position, boolean canceled) {

    // A cancelled scrub also passes true, the same as a completed one.
    if (landingActivity != null) {
      landingActivity.cc(true);
    }
  }

  public void setConfigData(Context context, AbstractListAdapter abstractListAdapter, ConfigHomePageVideoModel configHomePageVideoModeldata,
      String pageRef) {
    this.pageRef = pageRef;
    this.configModel = configHomePageVideoModeldata;

    if (context != null) {
      try {
        // A context of any other type throws ClassCastException, which is caught and clears the
        // field; a null context leaves the earlier value in place.
        landingActivity = (CommunityLandingActivity) context;
      } catch (Exception e) {
        landingActivity = null;
      }
    }

    // getTitle must not be null. An empty title hides the text view, while "Videos" shows and sets
    // it.
    if (configHomePageVideoModeldata.getTitle().equalsIgnoreCase("")) {
      titleText.setVisibility(View.GONE);
    } else {
      titleText.setVisibility(View.VISIBLE);
      titleText.setText(configHomePageVideoModeldata.getTitle());
    }

    // The player is only set up on the first call.
    if (!isInitialized) {
      videoRecyclerView.setControllerHideOnTouch(false);

      videoRecyclerView.setScrubListener(this);
      videoRecyclerView.setMediaObjects(configHomePageVideoModeldata, configHomePageVideoModeldata.getVideosArrayList());
      // Only the first call's pageRef reaches the player layout; later values change only what
      // onEnded reports.
      videoRecyclerView.setLayoutType(configHomePageVideoModeldata.getLayoutDesignType(), abstractListAdapter, pageRef);
      videoRecyclerView.setPlayerCallback(this);

      isInitialized = true;
    }
  }
}
