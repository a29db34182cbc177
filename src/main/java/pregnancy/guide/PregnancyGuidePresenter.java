/*
 * Holds the guide screen's state and turns screen actions into loader requests, analytics events
 * and callbacks. loadWeek passes a week string to PregnancyGuideLoader. Its onLoaded handler
 * rebuilds the article rows, stores the current week and suggested tools, and pushes them to the
 * callback in a fixed order. Later actions (open, like, share, select image type, open tool) index
 * into the lists from the latest load and report back through the callback, often by asking for
 * one row to be refreshed. Analytics calls sit in try blocks, so a failure there is only printed.
 */
package pregnancy.guide;

import android.os.Handler;

import app.AppManager;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.blog.request.BlogLikeUnlikeRequestHelper;
import app.config4.CommunityUrls;
import eltalia.parenting.network.model.pregnancy_guide.PregnacyGuideMainListModel;
import eltalia.parenting.network.model.pregnancy_guide.PregnancyGuideArticleModel;
import eltalia.parenting.network.model.pregnancy_guide.PregnancyGuideModel;
import eltalia.parenting.network.model.pregnancy_guide.SuggestedToolModel;
import eltalia.parenting.network.model.pregnancy_guide.WeekImagesModel;
import model.ShareModel;
import loader.PregnancyGuideLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PregnancyGuidePresenter {
    /**
     * Screen label passed to every EventTracker call in this class.
     */
    public static String SCREEN_NAME = "Week By Week Pregnancy Guide|Landing|Community";

    private PregnancyGuideCallback view;
    private PregnancyGuideLoader dataLoader;
    /**
     * Replaced by a new list on each successful load; the positions given to the action methods
     * index into it.
     */
    private ArrayList<PregnacyGuideMainListModel> articles;
    private ArrayList<SuggestedToolModel> suggestedTools;
    /**
     * Built once from the first load's total week count and kept afterwards.
     */
    private ArrayList weekList;
    private int currentWeek = 1;
    /**
     * True until the first onLoaded completes. It gates the one-time tracker event and the
     * week-selection tracking in loadWeek.
     */
    private boolean firstLoad = true;
    private WeekImagesModel.IMAGE_TYPE imageType;

    public PregnancyGuidePresenter(PregnancyGuideCallback view) {
        this.view = view;
        try {
            EventTracker.trackRawMessage(SCREEN_NAME);
            AnalyticsEvents2.sendPregnancyWeekTabClick(AppManager.getInstance().getAppContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        suggestedTools = new ArrayList<>();
        articles = new ArrayList<>();
        dataLoader = new PregnancyGuideLoader(new PregnancyGuideLoader.LoadListener() {
            @Override
            public void onLoadError(int errorCode, String errorMessage) {
                view.onLoadError(errorCode,errorMessage);
            }

            @Override
            public void onLoaded(PregnancyGuideModel data) {
                // For example, a total of 40 gives the strings "1" to "40". A list that already
                // has entries is reused, so a later change in the total is not picked up.
                if (weekList == null || weekList.size() <= 0) {
                    weekList = new ArrayList<>();
                    for (int i = 1; i <= data.getTotalWeek(); i++) {
                        weekList.add(i + "");
                    }

                }
                // Each article model is wrapped in a row flagged as an article, in the loader's
                // order.
                articles = new ArrayList<>();
                for (int j = 0; j < data.getPregnancyGuideArticleModelArrayList().size(); j++) {
                    PregnacyGuideMainListModel ff = new PregnacyGuideMainListModel();
                    ff.setArticle(true);
                    ff.setPregnancyGuideArticleModel((PregnancyGuideArticleModel) data.getPregnancyGuideArticleModelArrayList().get(j));
                    articles.add(ff);
                }
                currentWeek = data.getCurrentWeek();
                suggestedTools = data.getSuggestedToolModels();
                // setCurrentWeek runs before showWeeks. The controller relies on this order and
                // posts its scroll so that it runs after the weeks are shown.
                view.setCurrentWeek(data.getCurrentWeek());
                view.showWeeks(weekList);
                view.showSuggestedToolIcon(data.getSuggestedToolIcon());

                view.showArticles(articles);
                view.showSuggestedTools(suggestedTools);
                // The tracker action is sent only after the first successful load; firstLoad is
                // cleared after every load, the first one included.
                if (firstLoad) {

                    try {
                        AnalyticsEvents2.sendPregnancyTrackerAction(AppManager.getInstance().getAppContext(), currentWeek + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                firstLoad = false;

            }
        });

    }

    public void loadWeek(String weeks) {
        // An empty string means the default week, so no selection event is sent and the loader
        // receives the empty string. A week such as "12" is reported as "12 Weeks", and
        // EventTracker is told only after a load has completed.
        if (!weeks.equalsIgnoreCase("")) {
            try {
                AnalyticsEvents2.sendPregnancyWeekByWeekWeeksSelected(AppManager.getInstance().getAppContext(), weeks + " Weeks");
                if (!firstLoad) {
                    EventTracker.trackWeekByWeekGuide(weeks + " Weeks","2D Scan",SCREEN_NAME);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dataLoader.load(weeks+"");
    }

    public void openArticle(final int pos) {
        try {
            EventTracker.trackWeekByWeekGuide("Article Clicks|Open","",SCREEN_NAME);


            AnalyticsEvents2.sendPregnancyArticleClick(AppManager.getInstance().getAppContext(), articles.get(pos).getPregnancyGuideArticleModel().getId(), articles.get(pos).getPregnancyGuideArticleModel().getTitle(), "" + articles.get(pos).getPregnancyGuideArticleModel().getCurrentWeek());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // pos must be a valid index into articles; this line is outside the try, so an invalid
        // index throws here. The view count is raised only in the in-memory model, and the row
        // refresh is posted 300 ms later.
        view.openUrl(articles.get(pos).getPregnancyGuideArticleModel().getArticleUrl());
        articles.get(pos).getPregnancyGuideArticleModel().setViewCount(articles.get(pos).getPregnancyGuideArticleModel().getViewCount() + 1);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.refreshItem(pos);
            }
        }, 300);

    }

    public void selectImageType(int pos, WeekImagesModel.IMAGE_TYPE imageType) {
        this.imageType = imageType;
        try {
            String imageTypeString = "";
            // Any type other than the three listed leaves the label empty, and the empty label is
            // still sent.
            if (imageType == WeekImagesModel.IMAGE_TYPE.TWO_D) {
                imageTypeString = "2D Scan";
            } else if (imageType == WeekImagesModel.IMAGE_TYPE.THREE_D) {
                imageTypeString = "3D Scan";
            } else if (imageType == WeekImagesModel.IMAGE_TYPE.IMAGE) {
                imageTypeString = "Belly Image";
            }
            AnalyticsEvents2.sendPregnancyImageSelected(AppManager.getInstance().getAppContext(), imageTypeString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The chosen type is written into the row's image model and the row is redrawn at once.
        articles.get(pos).getWeekImagesModel().setImageType(imageType);
        view.refreshItem(pos);


    }

    public void likeArticle(final int pos) {
        try {
            EventTracker.trackWeekByWeekGuide("Article Clicks|Like","",SCREEN_NAME);
            AnalyticsEvents2.sendPregnancyArticleLike(AppManager.getInstance().getAppContext(), articles.get(pos).getPregnancyGuideArticleModel().getId(), articles.get(pos).getPregnancyGuideArticleModel().getTitle(), "" + articles.get(pos).getPregnancyGuideArticleModel().getCurrentWeek());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A request goes out only while the local model is not liked. Several taps before the
        // first reply can each send a request.
        if (!articles.get(pos).getPregnancyGuideArticleModel().isLiked()) {
            BlogLikeUnlikeRequestHelper helper = new BlogLikeUnlikeRequestHelper(new BlogLikeUnlikeRequestHelper.BlogLikeUnlikeListener() {
                @Override
                public void onSuccess(int resultCode) {
                    // Checked again on reply so repeated successes count once. With a like count
                    // of 5 and two pending requests, the first success sets 6 and marks the
                    // article liked, and the second leaves it at 6. The row is refreshed either
                    // way.
                    if (!articles.get(pos).getPregnancyGuideArticleModel().isLiked()) {
                        articles.get(pos).getPregnancyGuideArticleModel().setLikeCount(articles.get(pos).getPregnancyGuideArticleModel().getLikeCount() + 1);
                        articles.get(pos).getPregnancyGuideArticleModel().setLiked(true);
                    }
                    view.refreshItem(pos);
                }

                @Override
                public void onError(int errorResultCode, String sError) {

                }
            }, "19", "" + articles.get(pos).getPregnancyGuideArticleModel().getCurrentWeek());
            helper.sendLikeAction(articles.get(pos).getPregnancyGuideArticleModel().getId(), 1, "momdietplan");
        }


    }

    public void shareArticle(final int pos) {
        String shareUrl = articles.get(pos).getPregnancyGuideArticleModel().getArticleUrl();
        // The share request carries the article URL, the id, the week as stage id, and a JSON
        // object with the article id and name. A JSONException is printed and the share still goes
        // ahead with whatever was already put.
        ShareModel shareModel = new ShareModel(23, shareUrl, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("articleId", articles.get(pos).getPregnancyGuideArticleModel().getId());
            jsonObject.put("articleName", articles.get(pos).getPregnancyGuideArticleModel().getTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        shareModel.setContentId(articles.get(pos).getPregnancyGuideArticleModel().getId());
        shareModel.setStageId(articles.get(pos).getPregnancyGuideArticleModel().getCurrentWeek() + "");


        shareModel.setParamFromJson(jsonObject);

        shareModel.setArticleUrl(shareUrl);
        view.executeRequest(shareModel);
    }

    public void openWeekLink(String week, String extraText, String thumbnailLink) {
        // The week is appended without encoding, so week "12" gives the share URL followed by
        // "?week=12".
        String pageUrl = CommunityUrls.getInstance().getPregnancyWeekByWeekGuideShareUrl() + "?week=" + week;
        ShareModel shareModel = new ShareModel(36, pageUrl, null);
        shareModel.setWeek(week);
        shareModel.setThumbnailLink(thumbnailLink);
        shareModel.setExtraText(extraText);
        view.executeRequest(shareModel);
    }

    public void openSuggestedTool(final int pos) {

        try {
            EventTracker.trackSuggestedTools(suggestedTools.get(pos).getEventName(), "Ref2=Week By Week Pregnancy Guide", SCREEN_NAME);
            AnalyticsEvents2.sendPregnancySuggestionClick(AppManager.getInstance().getAppContext(), suggestedTools.get(pos).getEventName());

        } catch (Exception e) {
            e.printStackTrace();

        }
        // pos indexes the suggested tools from the latest load; the page opens even if the
        // analytics calls fail.
        view.openPage(suggestedTools.get(pos).getPageTypeModel());

    }

    public void onSuggestedToolSelected(int pos) {

    }
}
