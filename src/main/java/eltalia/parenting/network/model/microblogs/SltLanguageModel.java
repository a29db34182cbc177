/*
 * Empty type with no fields or methods, so instances carry no data.
 */
package eltalia.parenting.network.model.microblogs;

public class SltLanguageModel {
}
