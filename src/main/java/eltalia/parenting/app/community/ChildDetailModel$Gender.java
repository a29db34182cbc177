/*
 * Fixed set of gender values, with NAN as the third option.
 */
package eltalia.parenting.app.community;

public enum ChildDetailModel$Gender
{
    Male, Female, NAN
}
