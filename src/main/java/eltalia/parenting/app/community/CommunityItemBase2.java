/*
 * Declares an abstract class that holds no members at all.
 */
package eltalia.parenting.app.community;

public abstract class CommunityItemBase2 {


}
