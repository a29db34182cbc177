/*
 * An empty abstract type with no members, declared as a common base.
 */
package eltalia.parenting.app.quiz;

public abstract class QuizBaseModel {

}
