/*
 * Compound LinearLayout that inflates a profile-strip layout into itself. It shows a user's lead
 * value, rank and up to three badge images. Child views are looked up once in onFinishInflate, and
 * each setter then only toggles visibility, sets text or starts image loads. Any setter that shows
 * content also makes the memory rank container visible. None of these setters hides that container
 * again. Both badge setters first hide the separator and all three badges, so each call replaces
 * what the previous one showed.
 */
package eltalia.parenting.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.address.ImageLoader;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.parenting.app.memories.likes.models.TopBadge;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GamificationUserProfileStrip extends LinearLayout {
    private ImageView bronzeBadgeView;
    private ImageView silverBadgeView;
    private ImageView goldBadgeView;
    public TextView leadByText;
    public TextView rankText;
    private LinearLayout pointsContainer;
    private LinearLayout rankContainer;
    private LinearLayout memoryRankContainer;
    private View rankSeparator;
    /**
     * Passed as the cache tag on every ImageLoader call in this view.
     */
    private String imageCacheTag = "gamificationUserProfileString";
    public GamificationUserProfileStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflateLayout(context);
    }

    public GamificationUserProfileStrip(Context context) {
        super(context);
        this.inflateLayout(context);
        onFinishInflate();
    }

    private void inflateLayout(Context context) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly to this layout.
        li.inflate(LayoutIds.gamification_user_profile_strip, this);
    }

    /**
     * Child views are resolved here. The context-only constructor calls this directly, since no
     * XML inflation runs for it. Any setter called before this finds null fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bronzeBadgeView = findViewById(ViewIds.ivBronzLevelBadges);
        silverBadgeView = findViewById(ViewIds.ivSilverLevelBadges);
        goldBadgeView = findViewById(ViewIds.ivGoldLevelBadges);
        leadByText = findViewById(ViewIds.tvFPLUserLeadByText);
        rankText = findViewById(ViewIds.tvFPLUserRank);
        pointsContainer = findViewById(ViewIds.llPointMoreContainer);
        rankContainer = findViewById(ViewIds.ll_userRankContainer);
        memoryRankContainer = findViewById(ViewIds.llgamification_memory_rank_container);
        rankSeparator = findViewById(ViewIds.rankSeparator);


    }

    public void setUserLead(String userLead) {
        // A null or empty value, or exactly "0", counts as no lead. Only the points container is
        // hidden; the separator and memory container keep their current state.
        if (userLead == null || userLead.isEmpty() || userLead.equals("0")) {
            pointsContainer.setVisibility(View.GONE);
        } else {
            memoryRankContainer.setVisibility(View.VISIBLE);
            pointsContainer.setVisibility(View.VISIBLE);
            rankSeparator.setVisibility(View.VISIBLE);
            leadByText.setText("" + userLead);
        }
    }

    public void setUserRank(String userRank) {
        if (userRank == null || userRank.isEmpty()) {
            // Only the rank container is hidden here; the memory container keeps whatever state an
            // earlier call gave it.
            rankContainer.setVisibility(View.GONE);
        } else {
            memoryRankContainer.setVisibility(View.VISIBLE);
            rankContainer.setVisibility(View.VISIBLE);
            rankText.setText("" + userRank);
        }
    }
    public void setUserTopBadge(JSONArray jsonTopBadgeList) {
        // These views are reset before the loop, so a null or empty list leaves the separator and
        // all badges hidden.
        rankSeparator.setVisibility(View.GONE);
        bronzeBadgeView.setVisibility(View.GONE);
        silverBadgeView.setVisibility(View.GONE);
        goldBadgeView.setVisibility(View.GONE);
        if (jsonTopBadgeList != null) {

            for (int i = 0; i < jsonTopBadgeList.length(); i++) {
                // Runs for every item, even one without a URL, so any non-empty list shows the
                // container and the separator.
                memoryRankContainer.setVisibility(View.VISIBLE);
                rankSeparator.setVisibility(View.VISIBLE);
                JSONObject item = null;
                try {
                    item = jsonTopBadgeList.getJSONObject(i);
                    // A missing key gives an empty string, which skips that badge slot.
                    String badgeImageUrl = item.optString("badgeImageUrl");

                    // The list position picks the slot: index 0 is bronze, 1 silver and 2 gold.
                    // Items past index 2 load nothing, but they still set the visibility calls
                    // above.
                    if (i == 0 && !badgeImageUrl.equals("")) {
                        bronzeBadgeView.setVisibility(View.VISIBLE);
                        ImageLoader.loadBitmap(badgeImageUrl, bronzeBadgeView, ColorResources.place_holder_color1, imageCacheTag);
                    } else if (i == 1 && !badgeImageUrl.equals("")) {
                        silverBadgeView.setVisibility(View.VISIBLE);
                        ImageLoader.loadBitmap(badgeImageUrl, silverBadgeView, ColorResources.place_holder_color1, imageCacheTag);
                    } else if (i == 2 && !badgeImageUrl.equals("")) {
                        goldBadgeView.setVisibility(View.VISIBLE);
                        ImageLoader.loadBitmap(badgeImageUrl, goldBadgeView, ColorResources.place_holder_color1, imageCacheTag);
                    }

                } catch (JSONException e) {
                    // An entry that is not a JSON object throws here. It is only logged, its slot
                    // stays hidden, and the loop moves on to the next index.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same slot rules as the JSON version. A null element or null URL throws NullPointerException,
     * which the broad catch logs, and that slot stays hidden.
     */
    public void setUserTopBadgeList(List<TopBadge> topBadgeList) {
        rankSeparator.setVisibility(View.GONE);
        bronzeBadgeView.setVisibility(View.GONE);
        silverBadgeView.setVisibility(View.GONE);
        goldBadgeView.setVisibility(View.GONE);
        if (topBadgeList != null) {

            for (int i = 0; i < topBadgeList.size(); i++) {
                memoryRankContainer.setVisibility(View.VISIBLE);
                rankSeparator.setVisibility(View.VISIBLE);
                try {
                    String badgeImageUrl = topBadgeList.get(i).getBadgeImageUrl();
                    if (i == 0 && !badgeImageUrl.equals("")) {
                        bronzeBadgeView.setVisibility(View.VISIBLE);
                        ImageLoader.loadBitmap(badgeImageUrl, bronzeBadgeView, ColorResources.place_holder_color1, imageCacheTag);
                    } else if (i == 1 && !badgeImageUrl.equals("")) {
                        silverBadgeView.setVisibility(View.VISIBLE);
                        ImageLoader.loadBitmap(badgeImageUrl, silverBadgeView, ColorResources.place_holder_color1, imageCacheTag);
                    } else if (i == 2 && !badgeImageUrl.equals("")) {
                        goldBadgeView.setVisibility(View.VISIBLE);
                        ImageLoader.loadBitmap(badgeImageUrl, goldBadgeView, ColorResources.place_holder_color1, imageCacheTag);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
