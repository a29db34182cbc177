/*
 * Empty abstract class that declares no fields or methods for subclasses.
 */
package eltalia.parenting.app.Stepathon;

public abstract class StepathonDietBase {
}
