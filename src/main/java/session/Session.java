package session;

import eltalia.parenting.app.quiz.model.quiz_server_time.QuizGetServerTimeResult;

/**
 * The quiz detail screen as its Manager drives it: loading state, the fetched server time, and
 * the end of its countdown.
 */
public interface Session {

    void setLoading(boolean loading);

    void onServerTimeReceived(QuizGetServerTimeResult serverTimeReceived);

    void onTimerFinished();
}
