/*
 * Empty abstract class with no members, usable only as a base type.
 */
package eltalia.parenting.app.community;

public abstract class CommunityBaseTwo {}
