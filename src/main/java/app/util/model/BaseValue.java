/*
 * Abstract class with no members of its own, extending BaseKotlin unchanged.
 */
package app.util.model;

public abstract class BaseValue extends BaseKotlin {
}
