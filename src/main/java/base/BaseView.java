package base;

/**
 * The common type of the screens a presenter talks back to; each screen's own view interface
 * extends it with the callbacks that screen takes.
 */
public interface BaseView {
}
