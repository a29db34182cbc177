/*
 * Empty abstract base type with no members or behavior.
 */
package quiz.injection;

public abstract class BaseComponent {
}
