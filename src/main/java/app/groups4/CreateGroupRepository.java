/*
 * Wraps the callback-based create and update group requests in Observables that either emit one
 * response and complete, or emit an error. It also styles heading text with spans. The presenter
 * subscribes to the Observables and passes the styled text to its view.
 */
package app.groups4;

import reactive.Observable;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;

import eltalia.parenting.network.model.group_revamp.CreateGroup.GroupRevampCreateGroupResponseModel;

import valdeFen.CreateGroupRequest;
import valdeFen.UpdateGroupRequest;

public class CreateGroupRepository {
    /**
     * Replaced on every buildHighlightedText call, so they hold only the latest result.
     */
    private SuperscriptSpan superscriptSpan;
    private SpannableStringBuilder spannable;
    public Observable<GroupRevampCreateGroupResponseModel> createGroup(String groupName, String goupDesc, String attachment, String categoryId) {
        return Observable.create(emitter -> new CreateGroupRequest(new CreateGroupRequest.CreateGroupCallback() {

            @Override
            public void onSuccess(GroupRevampCreateGroupResponseModel response) {
                emitter.onNext(response);
                emitter.onComplete();
            }

            @Override
            public void onFailure(String message) {
                // The failure message is dropped; subscribers get a plain Error whose getMessage()
                // is null.
                emitter.onError(new Error());
            }
        }).prepareAndSend(groupName, goupDesc, attachment, categoryId));
    }

    /**
     * Takes categoryId before the image URL, unlike createGroup.
     */
    public Observable<GroupRevampCreateGroupResponseModel> editGroup(String groupId, String groupTitle, String groupDesc, String categoryId, String groupImageUrl) {
        return Observable.create(emitter -> new UpdateGroupRequest(new UpdateGroupRequest.UpdateGroupCallback() {

            @Override
            public void onSuccess(GroupRevampCreateGroupResponseModel response) {
                emitter.onNext(response);
                emitter.onComplete();
            }

            @Override
            public void onFailure(String message) {
                emitter.onError(new Error());
            }
        }).prepareAndSend(groupId, groupTitle, groupDesc, categoryId, groupImageUrl));
    }

    /**
     * Superscripts the first "*" in mainString and shrinks the first occurrence of
     * substringToHighlight to 70% size. Both must be present: a missing one gives an index of -1,
     * and setSpan throws. For "Group name*" with substring "*", the star is both raised and
     * shrunk.
     */
    public SpannableStringBuilder buildHighlightedText(String mainString, String substringToHighlight) {
        superscriptSpan = new SuperscriptSpan();
        spannable = new SpannableStringBuilder(mainString);
        spannable.setSpan(superscriptSpan, mainString.indexOf("*"), mainString.indexOf("*") + "*".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.7f);
        spannable.setSpan(relativeSizeSpan, mainString.indexOf(substringToHighlight), mainString.indexOf(substringToHighlight) + String.valueOf(substringToHighlight).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
