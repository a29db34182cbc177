/*
 * Declares an empty abstract class with no members.
 */
package eltalia.parenting.app.react;

public abstract class ReactFragmentBase {

}
