/*
 * Holds one QuizDetailView and builds the quiz detail objects around it. createMapper returns a
 * new QuizRepository on each call. createCoordinator joins a given view and repository into a new
 * QuizDetailPresenter.
 */
package injection;

import app.quiz.presenter.QuizDetailPresenter;
import app.quiz.presenter.QuizRepository;
import app.quiz.presenter.QuizDetailView;

public class ConnectorModule {

    private final QuizDetailView connector;

    public ConnectorModule(QuizDetailView connector){
        this.connector = connector;
    }

    public QuizDetailView getConnector(){
        return connector;
    }

    QuizRepository createMapper(){
        return new QuizRepository();
    }

    QuizDetailPresenter createCoordinator(QuizDetailView connector, QuizRepository mapper){
        return new QuizDetailPresenter(connector, mapper);
    }
}
