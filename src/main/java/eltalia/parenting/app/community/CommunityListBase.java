/*
 * Empty abstract base class; it declares no fields or methods.
 */
package eltalia.parenting.app.community;

public abstract class CommunityListBase {


}
