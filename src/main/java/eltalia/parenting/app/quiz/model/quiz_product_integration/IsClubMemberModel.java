package eltalia.parenting.app.quiz.model.quiz_product_integration;

/**
 * The "isClubMember" object of a quiz product. The result page keeps only products whose
 * isClubMember is absent, so no field of it is read.
 */
public class IsClubMemberModel {
}
