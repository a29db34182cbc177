/*
 * Declares an empty abstract class with no fields or methods.
 */
package eltalia.parenting.app.community;

public abstract class CommunityBaseA {
}
