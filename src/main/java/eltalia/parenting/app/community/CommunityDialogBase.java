/*
 * Empty abstract type; it adds no state or behavior to subclasses.
 */
package eltalia.parenting.app.community;

public abstract class CommunityDialogBase {

}
