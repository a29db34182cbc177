/*
 * Empty abstract base type that declares no members and adds no behaviour.
 */
package eltalia.parenting.app.view;

public abstract class BaseView {
}
