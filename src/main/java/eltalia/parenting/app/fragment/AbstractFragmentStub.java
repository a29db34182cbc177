/*
 * Empty abstract base type with no members, fields or behavior.
 */
package eltalia.parenting.app.fragment;

public abstract class AbstractFragmentStub {
}
