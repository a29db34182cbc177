/*
 * Supports the post creation screen. publishDraft wraps PublishDraftHelper's callback in an
 * Observable. The two span builders format a title or description label by raising its asterisk
 * and halving the size of a meta part. The spannables and the superscript span are kept in fields
 * and replaced on each build call.
 */
package app.parenting.post;

import reactive.Emitter;
import reactive.Observable;
import reactive.ObservableOnSubscribe;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;

import eltalia.parenting.network.model.create_new_post.PublishDraftResponseModel;

import java.util.ArrayList;

import org.json.JSONArray;

import community.post.PublishDraftHelper;

public class PostSpannableHelper {

    private SpannableStringBuilder titleSpannable, descriptionSpannable;
    private SuperscriptSpan superscriptSpan;

    private String titleText = "", descriptionText = "", categoryText = "", imageText = "";
    private JSONArray imageList = new JSONArray(), videoList = new JSONArray(), tagList = new JSONArray();


    /**
     * Nothing is sent until subscription, and each subscriber starts its own buildDraftAndSave.
     * Success emits the response model, then completes. Failure emits an Exception carrying only
     * errorMessage, so errorCode is not passed on.
     */
    public Observable publishDraft(final String commName,
                                   final String affectedUser,
                                   final ArrayList categoryList,
                                   final String communityArticleNID,
                                   final String title,
                                   final String postData) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final Emitter commaNdSubscriber) {
                new PublishDraftHelper(new PublishDraftHelper.PublishDraftCallback() {
                    @Override
                    public void onDraftPublished(PublishDraftResponseModel responseModel) {
                        commaNdSubscriber.onNext(responseModel);
                        commaNdSubscriber.onComplete();
                    }

                    @Override
                    public void onDraftError(String errorMessage, int errorCode) {
                        commaNdSubscriber.onError(new Exception(errorMessage));
                    }
                }).buildDraftAndSave(commName, affectedUser,
                        categoryList, communityArticleNID,
                        title, postData);
            }
        });
    }

    /**
     * title must contain both "*" and titleMeta, otherwise indexOf gives -1 and setSpan throws,
     * and only first occurrences are styled. Example: title "Title* (optional)" with titleMeta
     * "(optional)" puts the superscript on 5..6 and the half-size span on 7..17.
     */
    public SpannableStringBuilder buildTitleSpan(String title, String titleMeta) {
        superscriptSpan = new SuperscriptSpan();
        titleSpannable = new SpannableStringBuilder(title);
        titleSpannable.setSpan(superscriptSpan, title.indexOf("*"), title.indexOf("*") + "*".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(.5f);
        titleSpannable.setSpan(relativeSizeSpan, title.indexOf(titleMeta), title.indexOf(titleMeta) + String.valueOf(titleMeta).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return titleSpannable;
    }

    /**
     * Same rules as buildTitleSpan: description must contain "*" and descriptionMeta, only their
     * first occurrences are styled, and the shared superscriptSpan field is replaced by a new
     * span.
     */
    public SpannableStringBuilder buildDescriptionSpan(String description, String descriptionMeta) {
        superscriptSpan = new SuperscriptSpan();
        descriptionSpannable = new SpannableStringBuilder(description);
        descriptionSpannable.setSpan(superscriptSpan, description.indexOf("*"), description.indexOf("*") + "*".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(.5f);
        descriptionSpannable.setSpan(relativeSizeSpan, description.indexOf(descriptionMeta), description.indexOf(descriptionMeta) + String.valueOf(descriptionMeta).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return descriptionSpannable;
    }


}
