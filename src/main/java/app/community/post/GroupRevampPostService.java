/*
 * Turns the callback-based CreatePostRequest into an Observable that emits one created-post model.
 * Nothing is sent until someone subscribes. Each subscription builds its own request, wires its
 * callback to the emitter, and then sends it.
 */
package app.community.post;

import reactive.Emitter;
import reactive.Observable;
import reactive.ObservableOnSubscribe;

import eltalia.parenting.network.model.group_revamp.GroupRevampCreatePostResponseModel;

import valdeFen.CreatePostRequest;

import org.json.JSONArray;

public class GroupRevampPostService {

    public Observable<GroupRevampCreatePostResponseModel> createPost(
            String title,
            String description,
            JSONArray docUrls,
            String tags,
            String imageId,
            String categoryId) {

        return Observable.create(new ObservableOnSubscribe<GroupRevampCreatePostResponseModel>() {
            @Override
            public void subscribe(Emitter<GroupRevampCreatePostResponseModel> emitter) {

                // A new request is built per subscription, so subscribing twice sends the post
                // twice.
                CreatePostRequest request = new CreatePostRequest(new CreatePostRequest.CreatePostCallback() {

                    @Override
                    public void onSuccess(GroupRevampCreatePostResponseModel model) {
                        // Emitting the single model and then completing makes the stream end after
                        // one value.
                        emitter.onNext(model);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(String error) {
                        // onError receives a new Error carrying the failure text as its message.
                        emitter.onError(new Error(error));
                    }
                });

                // Sending after the callback is attached ensures the result always has a receiver.
                request.prepareAndSend(
                        title,
                        description,
                        docUrls,
                        tags,
                        imageId,
                        categoryId
                );
            }
        });
    }
}
