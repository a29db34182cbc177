/*
 * Declares an abstract class with no members, so it carries no state or behaviour.
 */
package eltalia.parenting.app.fcconsultation;

public abstract class ConsultationBase {
}
