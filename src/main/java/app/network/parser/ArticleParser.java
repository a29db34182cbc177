/*
 * Turns an article-list JSON response into ArticleModel objects and hands the outcome to an
 * ArticleCallback. parse checks three things in turn: that the response exists, that its msg field
 * equals "1" ignoring case, and that its result array has entries. Each failed check ends in
 * onParsingError with its own message. Otherwise every array element becomes one model, in array
 * order, and the whole list goes to onParsingSuccess.
 */
package app.network.parser;

import eltalia.parenting.network.model.vaccination.ArticleModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleParser {

    /**
     * Receives the outcome of parse; the list given to onParsingSuccess holds ArticleModel objects
     * even though its type is raw.
     */
    public  interface ArticleCallback{
        void onParsingSuccess(ArrayList arrayList);
        void onParsingError(String msg);
    }

    public void parse(JSONObject response, ArticleCallback articleCallback) {

        try {

            if(response!=null)
            {
                String msg = response.optString("msg", "");
                if(msg.equalsIgnoreCase("1"))
                {
                    // getJSONArray throws JSONException when result is missing or is not an array,
                    // and the first catch turns that into a parsing error.
                    JSONArray jsonArray = response.getJSONArray("result");
                    ArrayList<ArticleModel> articleModelArrayList = new ArrayList<>();

                    if (jsonArray !=null && jsonArray.length()>0)
                    {
                        for (int i=0;i<jsonArray.length();i++)
                        {
                            // Each element is fetched again for every field; an element that is
                            // not a JSON object yields null, and the resulting
                            // NullPointerException lands in the general catch.
                            ArticleModel articleModel = new ArticleModel();
                            articleModel.setId(jsonArray.optJSONObject(i).optString("wpArticleid"));
                            articleModel.setImageUrl(jsonArray.optJSONObject(i).optString("articleImage"));
                            // Missing numeric or boolean fields fall back to 0 or false, and
                            // missing strings to the empty string.
                            articleModel.setImgHeight(jsonArray.optJSONObject(i).optInt("imgHeight",0));
                            articleModel.setImgWidth(jsonArray.optJSONObject(i).optInt("imgWidth",0));
                            articleModel.setLikeCount(jsonArray.optJSONObject(i).optInt("likeCount",0));
                            articleModel.setViewCount(jsonArray.optJSONObject(i).optInt("viewCount",0));
                            articleModel.setText(jsonArray.optJSONObject(i).optString("articleText"));
                            articleModel.setHeading(jsonArray.optJSONObject(i).optString("articleTitle"));
                            articleModel.setTitle(jsonArray.optJSONObject(i).optString("title1"));
                            articleModel.setArticleUrl(jsonArray.optJSONObject(i).optString("articleUrl"));
                            articleModel.setLiked(jsonArray.optJSONObject(i).optBoolean("isLiked",false));
                            articleModel.setViewed(jsonArray.optJSONObject(i).optBoolean("isViewed",false));

                            articleModelArrayList.add(articleModel);
                        }
                    }
                    else
                        {
                            // An empty result reports an error here and returns without
                            // calling onParsingSuccess.
                            articleCallback.onParsingError("reusul object is null");
                            return;
                        }
                    articleCallback.onParsingSuccess(articleModelArrayList);
                }
                else
                {
                    articleCallback.onParsingError("msg not equal to 1");
                }
            }
            else
            {
                articleCallback.onParsingError("Response object is null");
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            articleCallback.onParsingError("Error While parsing the response");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            articleCallback.onParsingError("Error While parsing the response");
        }




    }
}
