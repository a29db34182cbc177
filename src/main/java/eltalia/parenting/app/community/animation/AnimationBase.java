/*
 * Empty abstract class that declares no members at all.
 */
package eltalia.parenting.app.community.animation;

public abstract class AnimationBase {
}
