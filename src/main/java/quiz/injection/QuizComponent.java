package quiz.injection;

/**
 * The quiz dependency graph the Application builds once with its ApplicationModule.
 */
public interface QuizComponent {
}
