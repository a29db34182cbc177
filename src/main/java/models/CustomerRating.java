package models;

import java.io.Serializable;

/**
 * The rating summary of a product that the product page passes to the ratings screen
 * ("custRating" extra).
 */
public class CustomerRating implements Serializable {
}
