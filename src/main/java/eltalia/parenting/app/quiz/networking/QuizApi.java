/*
 * Declares the Retrofit endpoints for the quiz feature: quiz lists, categories, winners,
 * participants, detail pages, earnings, certificates, bookmarks, leaderboards, reminders, server
 * time, questions, answers, products and coupons. Every method takes its address through @Url, so
 * each caller supplies the relative or absolute URL and Retrofit resolves it against the client's
 * base URL. Headers come in per call as a map rather than as fixed annotations. Most methods POST
 * a Gson JsonObject body, and the response is converted into the model type named in the Call. A
 * returned Call does nothing until it is executed or enqueued.
 */
package eltalia.parenting.app.quiz.networking;

import com.google.gson.JsonObject;

import eltalia.parenting.app.quiz.model.ModelQuizAnnouncedWinner;
import eltalia.parenting.app.quiz.model.ModelQuizData;
import eltalia.parenting.app.quiz.model.active_coupons.CouponViewFlag.CouponViewFlagResultModel;
import eltalia.parenting.app.quiz.model.active_coupons.GetAllCoupons.GetActiveCouponCodeListResultModel;
import eltalia.parenting.app.quiz.model.active_coupons.GetCouponByID.GetCouponByIDResultListModel;
import eltalia.parenting.app.quiz.model.quiz_bookmark.QuizBookmarkModel;
import eltalia.parenting.app.quiz.model.quiz_category.ModelQuizCategory;
import eltalia.parenting.app.quiz.model.quiz_certificate_details.QuizCertificateResultModel;
import eltalia.parenting.app.quiz.model.quiz_detail_page.QuizDetailResponseModel;
import eltalia.parenting.app.quiz.model.quiz_leaderboard.QuizFollowResponseModel;
import eltalia.parenting.app.quiz.model.quiz_leaderboard.QuizLeaderboardModel;
import eltalia.parenting.app.quiz.model.quiz_my_earning.QuizMyEarning;
import eltalia.parenting.app.quiz.model.quiz_participant_now.QuizParticipantNowResult;
import eltalia.parenting.app.quiz.model.quiz_participants.QuizPartsModel;
import eltalia.parenting.app.quiz.model.quiz_product_integration.QuizProductResponseModel;
import eltalia.parenting.app.quiz.model.quiz_questions.ModelQuizQsns;
import eltalia.parenting.app.quiz.model.quiz_save_answers_get_result.QuizSaveAnswerModel;
import eltalia.parenting.app.quiz.model.quiz_save_participants_count.QuizSaveParticipentCountResult;
import eltalia.parenting.app.quiz.model.quiz_save_view_count.QuizSaveViewCountResult;
import eltalia.parenting.app.quiz.model.quiz_server_time.QuizGetServerTimeResult;
import eltalia.parenting.app.quiz.model.quiz_set_reminder.QuizSetReminderModel;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface QuizApi {

    /**
     * The body JsonObject is sent as the request body through the configured converter. The reply
     * is parsed into ModelQuizData, whose result list the presenter checks for emptiness.
     */
    @POST
    Call<ModelQuizData> FetchQuiz(@Url String url, @Body JsonObject body, @HeaderMap HashMap<String, String> headers);

    @POST
    Call<ModelQuizCategory> FetchQuizCategory(@Url String url, @HeaderMap HashMap<String, String> headers);

    /**
     * A GET takes no body, so any parameters must already be encoded in the url string the caller
     * passes.
     */
    @GET
    Call<ModelQuizAnnouncedWinner> FetchQuizAnnouncementUserList(@Url String url, @HeaderMap HashMap<String, String> headers);

    @POST
    Call<QuizPartsModel> FetchQuizParticipantsList(@Url String url, @Body JsonObject body, @HeaderMap HashMap<String, String> headers);

    @POST
    Call<QuizDetailResponseModel> QuizDetailsPage(@Url String url, @Body JsonObject body, @HeaderMap HashMap<String, String> headers);

    /**
     * The response type is Object, so the converter builds a generic tree of maps, lists and
     * primitives instead of a typed model, and callers must pick fields out of it by key.
     */
    @POST
    Call<Object> FetchQuizWinner(@Url String url, @Body JsonObject body, @HeaderMap HashMap<String, String> headers);

    @POST
    Call<QuizMyEarning> FetchQuizMyEarningsList(@Url String url, @Body JsonObject body, @HeaderMap HashMap<String, String> headers);

    @POST
    Call<QuizCertificateResultModel> FetchQuizCerificate(@Url String url, @Body JsonObject body, @HeaderMap HashMap<String, String> headers);

    @POST
    Call<QuizBookmarkModel> BookmarkAndUnbookmarkQuiz(@Url String url, @Body JsonObject body, @HeaderMap HashMap<String, String> headers);

    @POST
    Call<QuizLeaderboardModel> FetchQuizLeaderboardList(@Url String url, @Body JsonObject body, @HeaderMap HashMap<String, String> headers);

    @POST
    Call<QuizFollowResponseModel> SaveParticipantsFollow(@Url String url, @Body JsonObject body, @HeaderMap HashMap<String, String> headers);

    @POST
    Call<QuizSetReminderModel> SetReminder(@Url String url, @Body JsonObject body, @HeaderMap HashMap<String, String> headers);

    /**
     * Another body-less GET. Its result feeds QuizBasePresenter.loadServerTime through the
     * repository's server-time helper.
     */
    @GET
    Call<QuizGetServerTimeResult> GetServerCurrentTime(@Url String url, @HeaderMap HashMap<String, String> headers);

    @POST
    Call<ModelQuizQsns> fetchQuestionList(@Url String url, @Body JsonObject body, @HeaderMap HashMap<String, String> headers);

    @POST
    Call<QuizParticipantNowResult> QuizParticipantNow(@Url String url, @Body JsonObject body, @HeaderMap HashMap<String, String> headers);

    @POST
    Call<QuizSaveParticipentCountResult> SaveQuizParticipantsCount(@Url String url, @Body JsonObject body, @HeaderMap HashMap<String, String> headers);

    @POST
    Call<QuizSaveViewCountResult> SaveQuizViewCount(@Url String url, @Body JsonObject body, @HeaderMap HashMap<String, String> headers);

    @POST
    Call<QuizProductResponseModel> QuizProductItemsList(@Url String url, @Body JsonObject body, @HeaderMap HashMap<String, String> headers);

    /**
     * Sends the submitted answers in the body, and the reply is typed as QuizSaveAnswerModel.
     */
    @POST
    Call<QuizSaveAnswerModel> quizSaveAnswers(@Url String url, @Body JsonObject body, @HeaderMap HashMap<String, String> headers);

    /**
     * The three coupon endpoints follow the same POST, body and header-map pattern: one lists
     * active coupons, one fetches a coupon by id, and one sets a view flag.
     */
    @POST
    Call<GetActiveCouponCodeListResultModel> FetchCoupons(@Url String url, @Body JsonObject body, @HeaderMap HashMap<String, String> headers);

    @POST
    Call<GetCouponByIDResultListModel> FetchCouponByID(@Url String url, @Body JsonObject body, @HeaderMap HashMap<String, String> headers);

    @POST
    Call<CouponViewFlagResultModel> SetCouponFlag(@Url String url, @Body JsonObject body, @HeaderMap HashMap<String, String> headers);
}
