/*
 * Wraps three callback-based poll helpers as Observables so callers can schedule and chain them.
 * The work is deferred: only when a subscriber arrives is a new helper built and its token request
 * started, so each subscription sends its own request. A success callback emits exactly one value
 * and then completes. An error callback turns the helper's message into an Exception and drops the
 * numeric code.
 */
package polls;

import app.poll.presenter.PollLikeHelper;
import app.poll.presenter.PollTemplateHelper;
import app.poll.presenter.PollVoteHelper;

import polls.model.PollData;
import polls.model.PollsMainData;

import reactive.Observable;
import reactive.Emitter;
import reactive.ObservableOnSubscribe;

public class PollsApi2 {

    private final String tag = PollsApi2.class.getSimpleName();

    /**
     * Emits the PollsMainData that PollTemplateHelper loads for catTag; calLogApi is forwarded
     * unchanged to getPollsTemplateWithToken.
     */
    public Observable fetchPolls(final String catTag, final boolean calLogApi) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final Emitter emitter) {
                new PollTemplateHelper(new PollTemplateHelper.TemplateCallback() {
                    @Override
                    public void onError(int code, String message) {
                        // Only the message text reaches subscribers; the integer code is not kept
                        // in the Exception.
                        emitter.onError(new Exception(message));
                    }

                    @Override
                    public void onTemplatesLoaded(PollsMainData data) {
                        // onNext is called before onComplete so subscribers get the data before
                        // the stream ends; the same order holds in the other two methods.
                        emitter.onNext(data);
                        emitter.onComplete();
                    }
                }).getPollsTemplateWithToken(catTag, calLogApi);
            }
        });
    }

    /**
     * Sends pollId, templateKey and vote through PollVoteHelper.savePollVoteWithToken and emits
     * the PollData passed to onVoteSaved.
     */
    public Observable fetchPollDetails(final String pollId, final String templateKey, final String vote) {

        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final Emitter emitter) {
                new PollVoteHelper(new PollVoteHelper.VoteCallback() {
                    @Override
                    public void onError(int code, String message) {
                        emitter.onError(new Exception(message));
                    }

                    @Override
                    public void onVoteSaved(PollData data) {
                        emitter.onNext(data);
                        emitter.onComplete();
                    }
                }).savePollVoteWithToken(pollId, templateKey, vote);
            }
        });
    }

    /**
     * Calls PollLikeHelper.setUserLikeWithToken for pollId and emits the raw String given to
     * onLikeSet, without parsing it.
     */
    public Observable fetchPollStatus(final String pollId) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final Emitter emitter) {
                new PollLikeHelper(new PollLikeHelper.LikeCallback() {
                    @Override
                    public void onError(int code, String message) {
                        emitter.onError(new Exception(message));
                    }

                    @Override
                    public void onLikeSet(String response) {
                        emitter.onNext(response);
                        emitter.onComplete();
                    }
                }).setUserLikeWithToken(pollId);
            }
        });
    }
}
