/*
 * Keeps one in-memory list of discussion items for a paged feed and mixes ad entries into it. Each
 * page load started by DiscussionPageLoader ends in populateFeed. That method merges the page,
 * adds a header ad entry on page 1 and places pending ads at their target index. Each placed ad
 * starts its own fetch, whose callback writes the loaded ad or its error code back into the same
 * list. The list and the ad cursor adIndex are shared by all of these paths and by likeDiscussion,
 * which edits an item in place and re-emits the list.
 */
package app.discussion.quickread;

import app.AppManager;

import reactive.Observable;
import reactive.Emitter;
import reactive.ObservableOnSubscribe;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;
import eltalia.parenting.network.model.discussion.ModelUrls;

import java.util.ArrayList;

import app.ads.CustomTemplateAdFetcher;
import app.config4.UserProfileManager;

import app.community.comment.CommentLikeRequestHelper;

public class DiscussionFeed {

    /**
     * Index in the ads list of the next ad not yet placed; insertAds only moves it forward, across
     * pages, and setAdIndex can reset it.
     */
    private int adIndex = 0;

    /**
     * List handed to subscribers; it holds discussions, the page-1 header entry and placed ads,
     * all read as ModelDiscussionDetail.
     */
    private ArrayList discussions;
    /**
     * Ads from the page-1 response, kept so later pages can still place the ones whose index was
     * past the end of the list.
     */
    private ArrayList ads;

    private final int adInterval = 3;

    public DiscussionFeed(){

    }

    /**
     * These package-level helpers let the loader, the page callback and the anonymous listeners
     * reach the private list and methods.
     */
    static ArrayList getDiscussionsOf(DiscussionFeed feed) {
        return feed.discussions;
    }

    static void callPopulateFeed(DiscussionFeed feed, int pageNo, ArrayList discussions, ArrayList ads, String headerAdUnitId, String headerNativeResId, String nativeResId, Emitter emitter) {
        feed.populateFeed(pageNo, discussions, ads, headerAdUnitId, headerNativeResId, nativeResId, emitter);
    }

    static void callAttachNativeAd(DiscussionFeed feed, NativeCustomFormatAd nativeCustomFormatAd, int position, Emitter emitter) {
        feed.attachNativeAd(nativeCustomFormatAd, position, emitter);
    }

    static void callMarkAdError(DiscussionFeed feed, LoadAdError adError, int position) {
        feed.markAdError(adError, position);
    }

    // Inserts the pending ads whose position already fits in the feed and requests their content
    private void insertAds(ArrayList ads1, String nativeResId, Emitter emitter) {
        // The loop resumes at adIndex and stops at the first ad whose index is past the list end,
        // so ads are expected in ascending index order. Example: with 10 items and ads at 4, 8 and
        // 15, the first two are inserted and the size becomes 12. The ad at 15 stops the loop and
        // adIndex becomes 2; once the next page brings the size to 22, the ad at 15 is placed.
        int AdsSize = ads1 == null ? 0 : ads1.size();
        for (int i = adIndex; i < AdsSize; i++) {
            if (((ModelDiscussionDetail) ads1.get(i)).getDfpPosition() <= discussions.size()) {

                ((ModelDiscussionDetail) ads1.get(i)).setNativeId(nativeResId);
                // Inserting at the ad's own index shifts the items after it to the right, which is
                // why each later ad index is checked against the growing size.
                discussions.add((((ModelDiscussionDetail) ads1.get(i)).getDfpPosition()), ((ModelDiscussionDetail) ads1.get(i))); //Add Ad

                // Copy of the loop index so the anonymous callbacks can look this ad up later.
                int position = i;

                new CustomTemplateAdFetcher(
                        ((ModelDiscussionDetail) ads1.get(i)).getDfpAdUnitId(),
                        nativeResId, "communityparentingqueries", ((ModelDiscussionDetail) ads1.get(i)).getDfpPosition())
                        .requestAdOnExecutor(AppManager.getInstance().getAppContext(), new CustomTemplateAdFetcher.AdCallback() {
                            @Override
                            public void onCustomClick3(NativeCustomFormatAd nativeCustomFormatAd, String key, String value, int adPosition) {
                            }

                            @Override
                            public void onAdLoaded(NativeCustomFormatAd nativeCustomFormatAd) {
                                // The loaded ad is matched to a list slot by the ad's target
                                // index, not by a reference to the inserted entry.
                                callAttachNativeAd(DiscussionFeed.this, nativeCustomFormatAd, (((ModelDiscussionDetail) ads1.get(position)).getDfpPosition()), emitter);
                            }

                            @Override
                            public void onAdFailed(LoadAdError loadAdError) {
                                callMarkAdError(DiscussionFeed.this, loadAdError, (((ModelDiscussionDetail) ads1.get(position)).getDfpPosition()));
                            }
                        });
                // Advanced only for placed ads, so an ad that does not fit yet is tried again on
                // the next call.
                adIndex++;
            } else {
                break;
            }
        }
    }

    /**
     * Merges one page into the list: on page 1 a non-empty page replaces earlier items and gets a
     * header entry at index 0, while later pages append. An empty page leaves the list as it is
     * and, on page 1, adds no header.
     */
    private void populateFeed(int pageNo, ArrayList discussions, ArrayList ads, String headerAdUnitId, String headerNativeResId, String nativeResId, Emitter emitter) {

        if (discussions != null && discussions.size() > 0) {
            if (this.discussions == null) {
                this.discussions = new ArrayList();
            }
            if (pageNo == 1 && this.discussions != null && this.discussions.size() > 0)
                this.discussions.clear();
            this.discussions.addAll(discussions);
        }

        // Ads are replaced only from a non-empty page-1 response; other pages keep the stored ads
        // and only continue placing them.
        if (pageNo == 1 && ads != null && ads.size() > 0) {
            if (this.ads == null)
                this.ads = new ArrayList();
            if (this.ads.size() > 0)
                this.ads.clear();
            this.ads.addAll(ads);
        }

        if (this.discussions != null && this.discussions.size() > 0) {
            if (pageNo == 1 && discussions != null && discussions.size() > 0) {
                // The header is a synthetic item flagged as a page-type ad with the header unit
                // and native ids. Adding it before insertAds means ad indexes count it as item 0.
                ModelDiscussionDetail header = new ModelDiscussionDetail();
                header.setDfpPageType(true);
                header.setDfpAdUnitId(headerAdUnitId);
                header.setNativeId(headerNativeResId);
                header.setDfpPageType(true);
                this.discussions.add(0, header);
            }

            insertAds(this.ads, nativeResId, emitter);

            if (discussions != null) {
                int size = discussions.size();
            }
        }
    }

    /**
     * Stores a loaded ad in the entry at position only when that entry reports isVideo() and has
     * no ad response yet, then emits the whole list. An out-of-range position or a null emitter
     * means nothing is emitted.
     */
    private void attachNativeAd(NativeCustomFormatAd nativeCustomFormatAd, int position, Emitter emitter) {
        if (this.discussions != null && this.discussions.size() > position) {

            if (((ModelDiscussionDetail) this.discussions.get(position)).isVideo()) {
                if (((ModelDiscussionDetail) this.discussions.get(position)).getAdResppnse() == null) {
                    ((ModelDiscussionDetail) this.discussions.get(position)).setAdResppnse(nativeCustomFormatAd);
                    if (emitter != null) {
                        emitter.onNext(discussions);
                    }
                }
            }

        }
    }

    /**
     * Records the ad error code on the entry at position, under the same bounds and isVideo()
     * checks as attachNativeAd; nothing is emitted.
     */
    private void markAdError(LoadAdError adError, int position) {
        if (this.discussions != null && this.discussions.size() > position) {
            if (((ModelDiscussionDetail) this.discussions.get(position)).isVideo()) {
                ((ModelDiscussionDetail) this.discussions.get(position)).setAdErrorCode(adError.getCode());
            }
        }
    }

    public ArrayList getAds() {
        return ads;
    }

    public ArrayList getDiscussions() {
        return discussions;
    }

    public void setAdIndex(int adIndex) {
        this.adIndex = adIndex;
    }

    public void setAds(ArrayList ads) {
        this.ads = ads;
    }

    public void setDiscussions(ArrayList discussions) {
        this.discussions = discussions;
    }

    /**
     * No request is made until subscription, and each subscription runs a fresh page load through
     * DiscussionPageLoader.
     */
    public Observable loadDiscussionPage(int postType, int pageNo, int pageSize, String groupId, String headerAdUnitId, String headerNativeId, String nativeId){
        return Observable.create(new DiscussionPageLoader(this, postType, pageSize, groupId, pageNo, headerAdUnitId, headerNativeId, nativeId));
    }

    /**
     * Toggles the like on the item at discussionPosition and emits the updated list once the
     * request succeeds. An out-of-range position or a missing list emits nothing.
     */
    public Observable likeDiscussion(int discussionPosition, UserProfileManager sessionManager){
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(Emitter emitter) {
                if(getDiscussionsOf(DiscussionFeed.this) != null && discussionPosition < getDiscussionsOf(  DiscussionFeed.this ).size()){
                    ModelDiscussionDetail modelDiscussionDetail =
                            (ModelDiscussionDetail) getDiscussionsOf(  DiscussionFeed.this ).get(discussionPosition);
                    int islike;
                    // A stored value of 0 requests a like (1); any other value requests an unlike
                    // (0).
                    if (modelDiscussionDetail.isLike() == 0) islike = 1;//Toggle
                    else islike = 0;
                    // First attached media URL, or an empty string when there is none.
                    final String mediaSrc = modelDiscussionDetail.getListModelUrls() != null
                            && modelDiscussionDetail.getListModelUrls().size() > 0 ?
                            modelDiscussionDetail.getListModelUrls().get(0).getUrl() : "";
                    final CommentLikeRequestHelper commentLikeNetworkRequestHelper = new CommentLikeRequestHelper(new CommentLikeRequestHelper.CommentLikeListener() {
                        @Override
                        public void onLikeSuccess(int likeval) {
                            modelDiscussionDetail.setLike(likeval);

                            // The count follows the value the server accepted, and an unlike never
                            // takes it below zero: a count of 0 stays 0, and a count of 5 becomes
                            // 4.
                            long likeCount = modelDiscussionDetail.getLikeCount();
                            if (likeval == 1) {
                                likeCount++;
                            } else if (likeCount > 0) {
                                likeCount -= 1;
                            }
                            modelDiscussionDetail.setLikeCount(likeCount);
                            emitter.onNext(getDiscussionsOf(  DiscussionFeed.this));
                        }

                        @Override
                        public void onLikeError(int likeval, String error) {
                            //Nothing to do
                        }
                    });
                    int num_icon_id = 3;
                    commentLikeNetworkRequestHelper.likeComment(modelDiscussionDetail.getDiscussionId(),"", islike, "", num_icon_id, "", sessionManager.getUserId(),modelDiscussionDetail.getDiscussionTopic(),mediaSrc,"", modelDiscussionDetail.getGroupId(), modelDiscussionDetail.getGroupCategoryId());
                }
            }
        });
    }
}
