/*
 * Module that holds one PollTemplateView and builds the poll API and presenter for the factories
 * in this package. getComponent returns the stored view, while each create method builds a new
 * object.
 */
package di;

import app.poll.presenter.PollTemplateView;

import polls.PollsApi2;
import polls.PollsPresenter;

public class DependencyModule {


    private final PollTemplateView parent;

    public DependencyModule(PollTemplateView parent) {
        this.parent = parent;
    }


    PollsApi2 createPollsApi() {
        return new PollsApi2();
    }


    /**
     * The presenter is built from the parent argument, not from the field with the same name.
     */
    PollsPresenter createPollsPresenter(PollTemplateView parent , PollsApi2 m) {
        return new PollsPresenter(parent, m);
    }

    public PollTemplateView getComponent() {
        return parent;
    }


}
