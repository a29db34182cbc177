/*
 * Wraps one MemoryPrivacyRequestHelper request in an Observable. On success it emits "1" and then
 * completes; on error it emits "0". The request is made inside subscribe, so it starts once per
 * subscription rather than when updatePrivacy is called.
 */
package app.memories;

import app.comment.api.MemoryPrivacyRequestHelper;

import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;

import reactive.Emitter;
import reactive.Observable;
import reactive.ObservableOnSubscribe;

public class PrivacyUpdateUseCase {
    public Observable updatePrivacy(String postId, MemoriesFilterActivity.PrivacyType privacyClicked) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(Emitter e) {


                MemoryPrivacyRequestHelper privacyHelper = new MemoryPrivacyRequestHelper(new MemoryPrivacyRequestHelper.PrivacyCallback() {
                    @Override
                    public void onError(int i, String s) {
                        // The error code and message are dropped, the subscriber sees only "0",
                        // and no completion follows on this path.
                        e.onNext("0");
                    }

                    @Override
                    public void onSuccess() {
                        e.onNext("1");
                        e.onComplete();
                    }
                });
                privacyHelper.updatePrivacy(postId, privacyClicked);
            }
        });
    }
}
