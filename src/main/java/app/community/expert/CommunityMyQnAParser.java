/*
 * Builds the data for a user's questions-and-answers list from one JSON response and hands it to a
 * MyQnAParserCallback. parse first reads the total record count, then walks QuestionData only when
 * msg is "1". Each question entry yields a short similar-question item and a full question model
 * with attachment URLs and answers, paired in a CommunityMyQnAModel. After the loop, the first
 * toolType entry is attached to the last question model built, and each dfp entry becomes an
 * ad-unit and position pair. A null response goes to the failure callback. A non-null response
 * reaches the success callback with a flag saying whether msg was "1".
 */
package app.community.expert;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.community.QuestionDfpModel;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.community.CommunityMyQnAParentModel;
import eltalia.parenting.app.community.CommunityMyQnAModel;
import eltalia.parenting.network.model.CommunityAnswerModel;
import eltalia.parenting.network.model.CommunityQuestionDataModel;
import eltalia.parenting.network.model.CommunitySimilarQuestionData;
import eltalia.parenting.network.model.discussion.ModelUrls;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config4.CommunityUrls;
import app.config4.ContentCategory;
import app.parser2.NotificationParser;

/**
 * Turns a "my questions and answers" response into a CommunityMyQnAParentModel: one similar-question entry
 * and one CommunityMyQnAModel per question, plus tool redirect data and ad slots.
 */
public class CommunityMyQnAParser {
    private final String logTag = "CommunityMyQnAParser";
    /**
     * Builds PageTypeModel2 objects from app-url JSON. It is recreated at the start of each parse
     * call, so nothing carries over between calls.
     */
    private NotificationParser toolRedirectBuilder;

    public CommunityMyQnAParser() {
    }

    /**
     * For a null response, the failure callback gets code 20. Otherwise the success callback gets
     * the model, with isValidResponse true only when the trimmed msg equals "1", ignoring case.
     */
    public void parse(JSONObject response, MyQnAParserCallback callback) {
        toolRedirectBuilder = new NotificationParser();
        if(response != null) {
            CommunityMyQnAParentModel model = new CommunityMyQnAParentModel();
            // search_cnt is read before the msg check, so the total is set even for an invalid
            // response. A missing value gives 0.
            model.setTotalRecordCount(response.optInt("search_cnt", 0));
            ArrayList simList = new ArrayList();
            ArrayList myQnAModelList = new ArrayList();
            ArrayList dfpModelList = new ArrayList();

            boolean isValidResponse = false;
            String pageMsg = response.optString("msg", "").trim();
            // msg is trimmed and compared without case, so " 1 " passes. Any other value skips all
            // parsing and leaves the three lists empty.
            if (pageMsg.equalsIgnoreCase("1")) {
                isValidResponse = true;
                // Declared outside the loop so that afterwards it holds the model of the last
                // question parsed. The toolType block relies on this and is skipped when no
                // question was parsed.
                CommunityQuestionDataModel questionDataModel = null;
                JSONArray questionDataArray = response.optJSONArray("QuestionData");
                if (questionDataArray != null) {
                    int length = questionDataArray.length();
                    ArrayList answermodellist;
                    for (int i = 0; i < length; ++i) {
                        JSONObject questionDataJson = questionDataArray.optJSONObject(i);
                        // Entries that are not objects are skipped, so the built lists can be
                        // shorter than the JSON array.
                        if (questionDataJson != null) {
                            CommunitySimilarQuestionData similarQuestionDataModel = new CommunitySimilarQuestionData();
                            answermodellist = new ArrayList();
                            CommunityMyQnAModel myQnAModel = new CommunityMyQnAModel();
                            similarQuestionDataModel.setQuestionTitle(questionDataJson.optString("question_title", "").trim());
                            similarQuestionDataModel.setAnswerCount(questionDataJson.optInt("answer_count", 0));
                            similarQuestionDataModel.setQuestionId(questionDataJson.optString("question_id", ""));
                            // simList and myQnAModelList each gain exactly one entry per valid
                            // question, so their indexes match.
                            simList.add(similarQuestionDataModel);


                            // A fresh model per question. The shared variable is only reassigned,
                            // so models already added to the list are not changed.
                            questionDataModel = new CommunityQuestionDataModel();

                            questionDataModel.setQuestionTitle(questionDataJson.optString("question_title", "").trim());
                            questionDataModel.setPostedTime(questionDataJson.optString("posted_time", ""));
                            questionDataModel.setCreaterId(questionDataJson.optString("cid", ""));
                            questionDataModel.setAnswerCount(questionDataJson.optInt("answer_count", 0));
                            questionDataModel.setFollowCount(questionDataJson.optInt("follow_count", 0));
                            questionDataModel.setAbuseCount(questionDataJson.optInt("abuse_count", 0));
                            questionDataModel.setMom(questionDataJson.optInt("mom",0));
                            questionDataModel.setLikeCount(questionDataJson.optInt("like_count",0));
                            questionDataModel.setAbuseStatus(questionDataJson.optString("abuse_status", ""));

                            // A missing question_type defaults to 1, which maps to PARENTING. Any
                            // other value, such as 0 or 2, maps to SHOPPING.
                            int question_type = questionDataJson.optInt("question_type", 1);
                            if(question_type == 1) {
                                questionDataModel.setQuestionType(ContentCategory.PARENTING);
                            } else {
                                questionDataModel.setQuestionType(ContentCategory.SHOPPING);
                            }

                            // Only the integer 1 marks permanent abuse. A value of 0 or 2, or a
                            // missing field, gives false.
                            int permantAbuseStatus = questionDataJson.optInt("permant_abuse", 0);
                            if (permantAbuseStatus == 1) {
                                questionDataModel.setQuestionPermanentAbuse(true);
                            } else {
                                questionDataModel.setQuestionPermanentAbuse(false);
                            }


                            questionDataModel.setUserName(questionDataJson.optString("username", ""));
                            questionDataModel.setUserDescription(questionDataJson.optString("user_description", ""));
                            questionDataModel.setQuestionId(questionDataJson.optString("question_id", ""));
                            questionDataModel.setQueAbuse(questionDataJson.optBoolean("que_abuse", false));
                            questionDataModel.setQueFollow(questionDataJson.optBoolean("que_follow", false));
                            questionDataModel.setDraftTitle(questionDataJson.optString("draft_title", "").trim());


                            // Draft attachments. The URL list is always set and is empty when
                            // draft_urls is absent. The draft PDF flag is set only when the array
                            // exists, so otherwise the model keeps its default.
                            ArrayList<ModelUrls> downloadFileDataUrls1 = new ArrayList();
                            JSONArray urlDataJsonArray1 = questionDataJson.optJSONArray("draft_urls");
                            if (urlDataJsonArray1 != null) {
                                boolean isPDFPresentInDraft=false;
                                for (int j = 0; j < urlDataJsonArray1.length(); j++) {
                                    ModelUrls urlDataModels = new ModelUrls();
                                    JSONObject urlDataJson = urlDataJsonArray1.optJSONObject(j);
                                    // One attachment of type "pdf", in any case, is enough to turn
                                    // on the download flag for the whole draft.
                                    if(urlDataJson.optString("type").equalsIgnoreCase("pdf")){
                                        isPDFPresentInDraft=true;
                                    }
                                    String draftUrl = urlDataJson.optString("source");
                                    if (draftUrl.contains("http:/")) {
                                        draftUrl = draftUrl.replace("http:/", "https:/");
                                    }
                                    urlDataModels.setUrl(draftUrl);
                                    urlDataModels.setType(urlDataJson.optString("type"));
                                    // A missing width or height defaults to 1024.
                                    urlDataModels.setImageWidth(urlDataJson.optInt("width", 1024));
                                    urlDataModels.setImageHeight(urlDataJson.optInt("height", 1024));
                                    downloadFileDataUrls1.add(urlDataModels);
                                }
                                questionDataModel.setDownloadFileDraft(isPDFPresentInDraft);
                            }
                            questionDataModel.setListModelUrlsDraft(downloadFileDataUrls1);

                            // Published attachments follow the same steps as drafts. They fill the
                            // separate downloadFile flag and URL list.
                            ArrayList<ModelUrls> downloadFileDataUrls = new ArrayList();
                            JSONArray urlDataJsonArray = questionDataJson.optJSONArray("urls");
                            if (urlDataJsonArray != null) {
                                boolean isPDFPresent=false;
                                for (int k = 0; k < urlDataJsonArray.length(); k++) {
                                    ModelUrls urlDataModels = new ModelUrls();
                                    JSONObject urlDataJson = urlDataJsonArray.optJSONObject(k);
                                    if(urlDataJson.optString("type").equalsIgnoreCase("pdf")){
                                        isPDFPresent=true;
                                    }
                                    String qUrl = urlDataJson.optString("source");
                                    if (qUrl.contains("http:/")) {
                                        qUrl = qUrl.replace("http:/", "https:/");
                                    }
                                    urlDataModels.setUrl(qUrl);
                                    urlDataModels.setType(urlDataJson.optString("type"));
                                    urlDataModels.setImageWidth(urlDataJson.optInt("width", 1024));
                                    urlDataModels.setImageHeight(urlDataJson.optInt("height", 1024));
                                    downloadFileDataUrls.add(urlDataModels);
                                }
                                questionDataModel.setDownloadFile(isPDFPresent);
                            }
                            questionDataModel.setListModelUrls(downloadFileDataUrls);

                            // Answers go into answermodellist, which is created anew for each
                            // question, so answers never mix between questions.
                            JSONArray answerDataArray = questionDataJson.optJSONArray("answers");
                            if(answerDataArray != null) {
                                int answerLength = answerDataArray.length();
                                for(int i1 = 0; i1 < answerLength; ++i1) {
                                    JSONObject answerDataJson = answerDataArray.optJSONObject(i1);
                                    if( answerDataJson != null) {
                                        CommunityAnswerModel answerModel = new CommunityAnswerModel();
                                        String answerId = answerDataJson.optString("answer_id", "");
                                        // Answer attachments get the same PDF detection, https
                                        // rewrite and 1024 size defaults as the question's
                                        // attachments.
                                        ArrayList<ModelUrls> downloadFileDataAnsUrls = new ArrayList();
                                        JSONArray urlDataJsonAnsArray = answerDataJson.optJSONArray("urls");
                                        if (urlDataJsonAnsArray != null) {
                                            boolean isPDFPresentAns=false;
                                            for (int m = 0; m < urlDataJsonAnsArray.length(); m++) {
                                                ModelUrls urlDataModels = new ModelUrls();
                                                JSONObject urlDataJson = urlDataJsonAnsArray.optJSONObject(m);
                                                if(urlDataJson.optString("type").equalsIgnoreCase("pdf")){
                                                    isPDFPresentAns=true;
                                                }
                                                String qAnsUrl = urlDataJson.optString("source");
                                                if (qAnsUrl.contains("http:/")) {
                                                    qAnsUrl = qAnsUrl.replace("http:/", "https:/");
                                                }
                                                urlDataModels.setUrl(qAnsUrl);
                                                urlDataModels.setType(urlDataJson.optString("type"));
                                                urlDataModels.setImageWidth(urlDataJson.optInt("width", 1024));
                                                urlDataModels.setImageHeight(urlDataJson.optInt("height", 1024));
                                                downloadFileDataAnsUrls.add(urlDataModels);
                                            }
                                            answerModel.setDownloadFile(isPDFPresentAns);
                                        }
                                        answerModel.setListModelUrls(downloadFileDataAnsUrls);
                                        answerModel.setAnswerId(answerId);
                                        answerModel.setAnswerCreaterId(answerDataJson.optString("acid", ""));
                                        answerModel.setAnswerDetails(answerDataJson.optString("answer_details", "").trim());
                                        answerModel.setAnsLikeCount(answerDataJson.optInt("ans_like_count", 0));
                                        answerModel.setAnsType(answerDataJson.optInt("answer_type", 0));
                                        answerModel.setAnsQuestionType(answerDataJson.optInt("ans_question_type", 0));
                                        answerModel.setAnsAbuseCount(answerDataJson.optInt("ans_abuse_count", 0));
                                        answerModel.setAnsPostedTime(answerDataJson.optString("ans_posted_time", ""));
                                        answerModel.setAnsUserDescription(answerDataJson.optString("ans_user_description", ""));
                                        // When ans_user_description_detail is missing, the short
                                        // description read just above is reused. This line must
                                        // therefore stay after setAnsUserDescription.
                                        answerModel.setAnsUserDescriptionDetail(answerDataJson.optString("ans_user_description_detail", answerModel.getAnsUserDescription()));
                                        answerModel.setAnsUserName(answerDataJson.optString("ans_user_name", ""));
                                        answerModel.setAnsUserImageUrl(answerDataJson.optString("ans_userpic", ""));
                                        answerModel.setAnsUserType(answerDataJson.optString("ans_user_type", ""));

                                        // Starts as an empty array so the model gets a non-null
                                        // list when topBadges is absent. If the key exists but is
                                        // not an array, optJSONArray returns null instead.
                                        JSONArray topRankJsonArray = new JSONArray();
                                        if(answerDataJson.has("topBadges")) {
                                            topRankJsonArray = answerDataJson.optJSONArray("topBadges");
                                        }
                                        // A missing rank defaults to "Bronze", and missing badges
                                        // default to "0".
                                        answerModel.setUserRank(answerDataJson.optString("rank", "Bronze"));
                                        answerModel.setTopBadgesList(topRankJsonArray);
                                        answerModel.setUserLeadBy(answerDataJson.optString("badges","0"));

                                        answerModel.setAnsAbuse(answerDataJson.optBoolean("ans_abuse", false));
                                        answerModel.setAnsLike(answerDataJson.optBoolean("ans_like", false));
                                        answerModel.setExpertAvailable(answerDataJson.optBoolean("is_specialist_available", false));
                                        // ans_is_specialist selects the EXPERT or NORMAL user
                                        // type. An absent value means NORMAL.
                                        if (answerDataJson.optBoolean("ans_is_specialist", false)) {
                                            answerModel.setIsAUserExpert(MyProfileDetailPage.UserType.EXPERT);
                                        } else {
                                            answerModel.setIsAUserExpert(MyProfileDetailPage.UserType.NORMAL);
                                        }

                                        // Same rule as for questions: only 1 means permanent
                                        // abuse.
                                        int ansPermantAbuseStatus = answerDataJson.optInt("ans_permant_abuse", 0);
                                        if(ansPermantAbuseStatus == 1) {
                                            answerModel.setAnsPermanentAbuse(true);
                                        } else {
                                            answerModel.setAnsPermanentAbuse(false);
                                        }
                                        answermodellist.add(answerModel);
                                    }
                                }
                            }
                            // Pairs the question with its answers, giving one CommunityMyQnAModel
                            // per valid question, in response order.
                            myQnAModel.setQuestionDataModel(questionDataModel);
                            myQnAModel.setAnswerList(answermodellist);
                            myQnAModelList.add(myQnAModel);
                        }
                    }
                }

                JSONArray toolTypeArray = response.optJSONArray("toolType");
                // Tool data is applied only to the last question parsed. It needs at least one
                // question and a non-empty toolType array, and only index 0 is read.
                if(questionDataModel != null && toolTypeArray != null && toolTypeArray.length() > 0) {
                        questionDataModel.setIsToolTypePresent(true);
                        try {
                            JSONObject toolTypeResponseObject = (JSONObject) toolTypeArray.get(0);
                            questionDataModel.setToolsType(toolTypeResponseObject.optString("toolsType", ""));
                            questionDataModel.setToolText(toolTypeResponseObject.optString("toolText", ""));
                            questionDataModel.setToolImg(toolTypeResponseObject.optString("toolImg", ""));
                            questionDataModel.setToolsExpertName(toolTypeResponseObject.optString("toolExpertName", ""));
                            JSONArray AppUrlArray = toolTypeResponseObject.optJSONArray("AppUrl");
                            // Only the first AppUrl entry is used. Without one, the tool text
                            // fields are still set, but no redirection model is created.
                            if (AppUrlArray != null && AppUrlArray.length() > 0) {
                                JSONObject AppUrlObj = (JSONObject) AppUrlArray.get(0);

                                String pageTypeStr = AppUrlObj.optString("pagetype");
                                // Tracker tools are redirected to the shared question page instead of the given app url
                                if (pageTypeStr.equals("comunityvaccinationtracker") || pageTypeStr.equals("communitygrowthtracker")) {
                                    // The share path is the encoded title, a hyphen and the
                                    // question id. Any spaces left after encoding become hyphens,
                                    // so an encoded "a b" with id "42" ends as "a-b-42".
                                    String gridTitle = AppUtils.urlEncode(questionDataModel.getQuestionTitle()) + "-" + questionDataModel.getQuestionId();
                                    gridTitle = gridTitle.replace(" ", "-");
                                    String redirectionUrl = CommunityUrls.getInstance().getQnaShareUrl() + gridTitle;
                                    JSONObject pageTypeJson = new JSONObject();
                                    // A small pagetype/redirectionurl object is built here. The
                                    // same NotificationParser call used for AppUrl entries then
                                    // turns it into a PageTypeModel2.
                                    pageTypeJson.put("pagetype", pageTypeStr);
                                    pageTypeJson.put("redirectionurl", redirectionUrl);

                                    PageTypeModel2 notificationModel = toolRedirectBuilder.parseNotification(pageTypeJson);
                                    // Both branches mark the redirect to return to the previous
                                    // page.
                                    notificationModel.setShouldGoToBackPage(true);
                                    questionDataModel.setToolTypeRedirectionUrl(notificationModel);

                                    // Only this tracker branch marks the parent model as loaded.
                                    // The other branch leaves that flag as it was.
                                    model.setDataLoaded(true);
                                } else {
                                    PageTypeModel2 notificationModel = toolRedirectBuilder.parseNotification(AppUrlObj);
                                    notificationModel.setShouldGoToBackPage(true);
                                    questionDataModel.setToolTypeRedirectionUrl(notificationModel);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                // dfp entries are read even when no question was parsed. Each keeps its ad unit,
                // defaulting to empty, and its position, defaulting to 0.
                JSONArray dfpArray = response.optJSONArray("dfp");
                if (dfpArray != null) {
                    for (int i2 = 0; i2 < dfpArray.length(); ++i2) {
                        // The try sits inside the loop, so a JSONException on one entry is
                        // printed, that entry is skipped, and later entries are still read.
                        try {
                            JSONObject dfpObject = (JSONObject) dfpArray.get(i2);
                            QuestionDfpModel dfpModel = new QuestionDfpModel();
                            dfpModel.setDfpadUnit(dfpObject.optString("dfpadUnit", ""));
                            dfpModel.setPosition(dfpObject.optInt("position", 0));
                            dfpModelList.add(dfpModel);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            // The lists are attached whether or not msg was "1", so an invalid response still
            // yields empty, non-null lists.
            model.setQuestionList(simList);
            model.setMyQnAModels(myQnAModelList);
            model.setQuestionListDFPModels(dfpModelList);
            callback.onCommunityMyQnAParserSuccess(model, isValidResponse);
        } else {
            // Code 20 is the fixed error code for a null response.
            callback.onCommunityMyQnAParserFailure(20, "CommunityMyQnAParser Response is null");
        }
    }

    public interface MyQnAParserCallback {
        public void onCommunityMyQnAParserSuccess(CommunityMyQnAParentModel model, boolean isValidResponse);
        public void onCommunityMyQnAParserFailure(int errCode, String errMsg);
    }


}
