/*
 * Empty abstract base class with no fields, constructors or methods.
 */
package eltalia.parenting.app.react;

public abstract class UserProfileBaseB {

}
