/*
 * Empty type with no fields or methods, so it carries no data.
 */
package eltalia.parenting.network.model.group_revamp.GroupList;

public class FollowedUser {
}
