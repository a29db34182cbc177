/*
 * Turns a bookmarked-articles JSON response into MyBookmarkArticleModel objects, each with an
 * optional list of CommentModel entries, and reports the outcome through ArticleBookmarkListener.
 * Parsing happens synchronously inside parse, so the callback runs on the caller's thread before
 * parse returns. Missing fields fall back to empty strings, zero or fixed image sizes rather than
 * failing, so each object element of result becomes a model.
 */
package app.network.parser;

import eltalia.parenting.network.model.my_bookmark.CommentModel;
import eltalia.parenting.network.model.my_bookmark.MyBookmarkArticleModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleBookmarkParser {

    private final String TAG = ArticleBookmarkParser.class.getSimpleName();

    /**
     * One callback fires per call unless an exception escapes a setter or the listener; that
     * exception is printed and the listener hears nothing.
     */
    public void parse(JSONObject jsonObject, ArticleBookmarkListener articleBookmarkListener){
        try{
            if (jsonObject != null){

                MyBookmarkArticleModel myBookmarkArticleModel ;
                ArrayList<MyBookmarkArticleModel> articleModels = new ArrayList<>();

                // The status is trimmed and compared case-insensitively, so " 1" also counts as
                // success. Any other value, or a missing msg, still reports onSuccess, but with an
                // empty list.
                if(jsonObject.optString("msg","").trim().equalsIgnoreCase("1")) {

                    JSONArray jsonArray = jsonObject.optJSONArray("result");
                    if(jsonArray != null){
                        // Elements that are not JSON objects make optJSONObject return null and
                        // are skipped, so the output list can be shorter than the array.
                        for(int i = 0; i < jsonArray.length(); i++){
                            JSONObject mainObject = jsonArray.optJSONObject(i);
                            if(mainObject != null){
                                myBookmarkArticleModel = new MyBookmarkArticleModel();

                                myBookmarkArticleModel.setTitle(mainObject.optString("title", ""));
                                myBookmarkArticleModel.setDecription(mainObject.optString("decription", ""));
                                myBookmarkArticleModel.setDate(mainObject.optString("date", "").trim());
                                myBookmarkArticleModel.setPlainDescription(mainObject.optString("plainDescription", ""));
                                // The image height defaults to 315 and the width to 460 when the
                                // keys are absent or not numeric.
                                myBookmarkArticleModel.setImgHeight(mainObject.optInt("imgHeight", 315));
                                myBookmarkArticleModel.setImgWidth(mainObject.optInt("imgWidth", 460));
                                myBookmarkArticleModel.setArticleImage(mainObject.optString("articleImage", ""));
                                myBookmarkArticleModel.setPlainTitle(mainObject.optString("plainTitle", ""));
                                myBookmarkArticleModel.setArticleUrl(mainObject.optString("articleUrl", ""));
                                myBookmarkArticleModel.setId(mainObject.optString("id", ""));
                                myBookmarkArticleModel.setBlogId(mainObject.optString("blogId", ""));
                                myBookmarkArticleModel.setUserId(mainObject.optString("userId", ""));
                                myBookmarkArticleModel.setBookmarkCount(mainObject.optInt("bookmarkCount", 0));
                                myBookmarkArticleModel.setBlogLanguage(mainObject.optInt("blogLanguage", 0));
                                myBookmarkArticleModel.setStatus(mainObject.optInt("status", 0));
                                myBookmarkArticleModel.setIsRejected(mainObject.optInt("isRejected", 0));
                                myBookmarkArticleModel.setLikeCount(mainObject.optInt("likeCount", 0));
                                myBookmarkArticleModel.setViewCount(mainObject.optInt("viewCount", 0));
                                myBookmarkArticleModel.setCommentCount(mainObject.optInt("commentCount", 0));
                                myBookmarkArticleModel.setLiked(mainObject.optBoolean("isLike", false));

                                JSONArray jsonArray1 = mainObject.optJSONArray("comment");
                                // With no comment array, the model's comment list is never set and
                                // keeps whatever value MyBookmarkArticleModel starts with. An
                                // empty array gives an empty list.
                                if(jsonArray1 != null){
                                    ArrayList<CommentModel> commentModels = new ArrayList<>();

                                    int commentArrayLength = jsonArray1.length();
                                    for(int j= 0; j < commentArrayLength; j++){
                                        JSONObject commentObject = jsonArray1.optJSONObject(j);
                                        if(commentObject != null){
                                            CommentModel commentModel = new CommentModel();

                                            commentModel.setComment(commentObject.optString("comment", ""));
                                            commentModel.setCommentId(commentObject.optString("commentId",""));
                                            commentModel.setCommentUserId(commentObject.optString("commentUserId",""));
                                            commentModel.setCommentUserName(commentObject.optString("commentUserName",""));
                                            commentModels.add(commentModel);
                                        }
                                    }
                                    myBookmarkArticleModel.setCommentModelArrayList(commentModels);
                                }
                                articleModels.add(myBookmarkArticleModel);
                            }
                        }
                    }
                    articleBookmarkListener.onSuccess(articleModels);
                }else{
                    articleBookmarkListener.onSuccess(articleModels);
                }
            }else{
                // A null response is the only path to onError, with code 20.
                articleBookmarkListener.onError(20,"ArticleBookmarkParser Response is null");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Callback contract for parse. onSuccess may receive an empty list, both for an empty result
     * and for a non-success msg.
     */
    public interface ArticleBookmarkListener {
        void onSuccess(ArrayList<MyBookmarkArticleModel> articleModels);
        void onError(int errorCode,String errorMsg);
    }
}
