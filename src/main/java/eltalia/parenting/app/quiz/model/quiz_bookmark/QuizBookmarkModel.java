package eltalia.parenting.app.quiz.model.quiz_bookmark;

/**
 * Reply to a quiz bookmark request. Its body is not read: the request's success is what counts.
 */
public class QuizBookmarkModel {
}
