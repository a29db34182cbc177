package eltalia.parenting.app.quiz.model.quiz_save_view_count;

/**
 * Reply to saving a quiz view. Its body is not read: the request's success is what counts.
 */
public class QuizSaveViewCountResult {
}
