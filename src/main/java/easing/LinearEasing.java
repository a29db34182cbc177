/*
 * An Easing implementation that declares no members of its own.
 */
package easing;

public final class LinearEasing implements Easing {}
