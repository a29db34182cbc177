/*
 * Turns a search response into a list of similar-question entries, each holding a title, answer
 * count and id. The list is passed to a SimilarQuestionParserCallback together with the search_cnt
 * total.
 */
package app.community.expert;

import eltalia.parenting.network.model.CommunitySimilarQuestionData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommunitySimilarQuestionParser {
    private final String logTag = "CommunitySimilarQuestionParser";



    public CommunitySimilarQuestionParser() {
    }

    public void parse(JSONObject response, SimilarQuestionParserCallback callback) {
        // A null response reports failure with code 20. A non-null response reaches success only
        // when msg is "1" and QuestionData is an array. In every other case, no callback method
        // runs.
        if(response != null) {
            ArrayList simList = new ArrayList();

            boolean isValidResponse = false;
            String pageMsg = response.optString("msg", "").trim();
            // Read before the msg check and defaults to 0. It is only delivered through the
            // success call.
            int searchCount = response.optInt("search_cnt", 0);
            if (pageMsg.equalsIgnoreCase("1")) {
                isValidResponse = true;
                JSONArray questionDataArray = response.optJSONArray("QuestionData");
                if (questionDataArray != null) {
                    int length = questionDataArray.length();
                    for (int i = 0; i < length; ++i) {
                        JSONObject questionDataJson = questionDataArray.optJSONObject(i);
                        if (questionDataJson != null) {
                            CommunitySimilarQuestionData similarQuestionDataModel = new CommunitySimilarQuestionData();
                            // Unlike in CommunityMyQnAParser, the title is not trimmed here.
                            similarQuestionDataModel.setQuestionTitle(questionDataJson.optString("question_title", ""));
                            similarQuestionDataModel.setAnswerCount(questionDataJson.optInt("answer_count", 0));
                            similarQuestionDataModel.setQuestionId(questionDataJson.optString("question_id", ""));
                            simList.add(similarQuestionDataModel);
                        }
                    }
                    // isValidResponse is always true at this point, because this line is only
                    // reached inside the msg check.
                    callback.onCommunitySimilarQuestionParserSuccess(simList, isValidResponse, searchCount);
                }

            }
        } else {
            callback.onCommunitySimilarQuestionParserFailure(20, "CommunitySimilarQuestionParser Response is null");
        }
    }

    public interface SimilarQuestionParserCallback {
        public void onCommunitySimilarQuestionParserSuccess(ArrayList simList, boolean isValidResponse, int searchCount);
        public void onCommunitySimilarQuestionParserFailure(int errCode, String errMsg);
    }

}
