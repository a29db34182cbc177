/*
 * Declares an empty abstract base class with no fields or methods.
 */
package eltalia.parenting.app.Gamification;

public abstract class GamificationBaseOne {
}
