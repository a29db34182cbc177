/*
 * An empty abstract base type with no state or behaviour of its own.
 */
package eltalia.parenting.app.community;

public abstract class CommunityItemBase {
}
