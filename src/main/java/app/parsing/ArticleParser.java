/*
 * Converts an article-list JSON response into ModelBabyTeethArticles objects and hands them to a
 * callback. The items come from result.ArticleInfo, and missing fields take fixed defaults. A null
 * response or any exception reports a fixed message through onParsingError.
 */
package app.parsing;

import eltalia.parenting.network.model.baby_tooth.ModelBabyTeethArticles;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ArticleParser {

    /**
     * The list passed to onParsingSuccess holds ModelBabyTeethArticles items.
     */
    public interface ArticleCallback {
        void onParsingSuccess(ArrayList items);
        void onParsingError(String message);
    }

    public static void parseArticles(JSONObject response, ArticleCallback callback) {
        try {
            if (response != null) {

                ArrayList<ModelBabyTeethArticles> list = new ArrayList<>();
                JSONObject mainObj = response.optJSONObject("result");

                // A missing or empty "result" object is not an error; the callback still gets an
                // empty list.
                if (mainObj != null && mainObj.length() > 0) {

                    // Read once and copied onto every item.
                    String showmoreUrl = mainObj.optString("ShowmoreUrl", "");
                    JSONArray articles = mainObj.optJSONArray("ArticleInfo");

                    if (articles != null && articles.length() > 0) {

                        for (int i = 0; i < articles.length(); i++) {

                            // A non-object element throws ClassCastException; the generic handler
                            // then reports an error, and items parsed so far are discarded.
                            JSONObject obj = (JSONObject) articles.get(i);
                            ModelBabyTeethArticles item = new ModelBabyTeethArticles();

                            item.setId(obj.optString("articleId", ""));
                            item.setArticleType(obj.optString("articleType", ""));
                            item.setViewCount(obj.optInt("viewCount", 0));
                            item.setTitle(obj.optString("articleTitle", ""));
                            item.setDiscription(obj.optString("articleText", ""));
                            item.setImgUrl(obj.optString("articleImage", ""));
                            item.setLikeCount(obj.optInt("likeCount", 0));
                            item.setStatus(obj.optInt("status", 0));
                            item.setCreatedDate(obj.optString("createdDate", ""));
                            item.setReleaseDate(obj.optString("releaseDate", ""));
                            item.setUpdatedDate(obj.optString("updatedDate", ""));
                            item.setIslike(obj.optBoolean("isLiked", false));
                            item.setArticleUrl(obj.optString("articleUrl", ""));
                            item.setSharelink(obj.optString("sharelink", ""));
                            // -1 marks an unknown image dimension, kept distinct from a real 0.
                            item.setImgWidth(obj.optInt("imgWidth", -1));
                            item.setImgHeight(obj.optInt("imgHeight", -1));
                            item.setShowmoreUrl(showmoreUrl);

                            list.add(item);
                        }
                    }
                }

                // Reached with an empty list when there are no articles.
                callback.onParsingSuccess(list);

            } else {
                callback.onParsingError("Response object is null");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            callback.onParsingError("Error While parsing the response");
        } catch (Exception e) {
            e.printStackTrace();
            callback.onParsingError("Error While parsing the response");
        }
    }
}
