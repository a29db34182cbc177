/*
 * Holds one My Q&A entry: a question model with its answer list, native ad state and ad placement
 * settings. The ad state is either the loaded NativeCustomFormatAd or an error code; the placement
 * settings are the dfp page flag, ad unit id, native id and response string. Flags mark whether
 * the question was posted and whether the entry is an article or a video. toString prints every
 * field except isLoading and isQuestionPosted.
 */
package eltalia.parenting.app.community;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import eltalia.parenting.network.model.CommunityQuestionDataModel;

import java.util.ArrayList;

public class CommunityMyQnAModel {
    /**
     * This is a raw list. getAnswerList hands it out as a list of CommunityAnswerModel without a
     * check, so an element of another type fails only when it is read as an answer.
     */
    private ArrayList answerList;
    private CommunityQuestionDataModel questionDataModel;

    private boolean isQuestionPosted;

    /**
     * adResponse stays null until setAdResponse is called, and adErrorCode stays 0 until
     * setAdErrorCode is called.
     */
    private NativeCustomFormatAd adResponse;
    private int adErrorCode;

    private boolean isLoading = false;
    private boolean dfpPage = false;
    /**
     * These start as empty strings rather than null, so their getters and toString give "" until a
     * setter runs.
     */
    private String dfpAdUnitId = "", nativeId = "";
    private boolean isArticle = false, isVideo = false;
    private String dfpResponse = "";

    /**
     * This has a getter but is not assigned anywhere in this class, so it reads false.
     */
    private boolean isQuestionPostSuccView;

    private String succMsgSimilarQuesAndAns;
    private String similarQuesHeaderMsg;

    public boolean isQuestionPostSuccView() {
        return isQuestionPostSuccView;
    }

    public ArrayList<eltalia.parenting.network.model.CommunityAnswerModel> getAnswerList() {
        return answerList;
    }

    public CommunityQuestionDataModel getQuestionDataModel() {
        return questionDataModel;
    }

    public boolean isDfpPage() {
        return dfpPage;
    }

    public String getDfpAdUnitId() {
        return dfpAdUnitId;
    }

    public String getNativeId() {
        return nativeId;
    }

    public boolean isArticle() {
        return isArticle;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public String getDfpResponse() {
        return dfpResponse;
    }

    public void setAnswerList(ArrayList answerList) {
        this.answerList = answerList;
    }

    public void setQuestionDataModel(CommunityQuestionDataModel questionDataModel) {
        this.questionDataModel = questionDataModel;
    }

    public void setDfpPage(boolean dfpPage) {
        this.dfpPage = dfpPage;
    }

    public void setDfpAdUnitId(String dfpAdUnitId) {
        this.dfpAdUnitId = dfpAdUnitId;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setDfpResponse(String dfpResponse) {
        this.dfpResponse = dfpResponse;
    }

    /**
     * Some labels differ from the field names, such as answerModelArrayList for answerList and
     * dfpPageType for dfpPage. Search log output by the labels.
     */
    @Override
    public String toString() {
        return "CommunityMyQnAModel{" +
                "answerModelArrayList=" + answerList +
                ", questionDataModel=" + questionDataModel +
                ", dfpPageType=" + dfpPage +
                ", dfpAdUnitId='" + dfpAdUnitId + '\'' +
                ", nativeId='" + nativeId + '\'' +
                ", isArticle=" + isArticle +
                ", isVideo=" + isVideo +
                ", dfpResponse='" + dfpResponse + '\'' +
                ", isQuestionPostSuccView=" + isQuestionPostSuccView +
                ", succMsgSimilarQuesAndAns='" + succMsgSimilarQuesAndAns + '\'' +
                ", similarQuesHeaderMsg='" + similarQuesHeaderMsg + '\'' +
                ", adResppnse=" + adResponse +
                ", adErrorCode=" + adErrorCode +
                '}';
    }

    public boolean isQuestionPosted() {
        return isQuestionPosted;
    }

    public void setQuestionPosted(boolean questionPosted) {
        this.isQuestionPosted = questionPosted;
    }

    public NativeCustomFormatAd getAdResponse() {
        return adResponse;
    }

    public void setAdResponse(NativeCustomFormatAd adResponse) {
        this.adResponse = adResponse;
    }

    public int getAdErrorCode() {
        return adErrorCode;
    }

    public void setAdErrorCode(int adErrorCode) {
        this.adErrorCode = adErrorCode;
    }
}
