/*
 * View contract for a screen that loads poll templates, showing loading, the templates, an empty
 * state, errors, messages or a single poll.
 */
package app.poll.presenter;

import base.BaseView;

import polls.model.PollData;
import polls.model.PollsMainData;

public interface PollTemplateView extends BaseView {

    void showLoading();

    /**
     * The default does nothing, so implementers need to override it only if they use it.
     */
    default void setLoadingVisible(boolean isVisible) {
    }

    void showTemplates(PollsMainData pollsMainData);

    void showEmptyState();

    void showErrorWithCode(String errorMsg, int errorCode);

    void showMessage(String message);

    void showPoll(PollData pollObj, int pollPosition);
}
