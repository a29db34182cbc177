/*
 * Holds the brand name as one mutable static string field.
 */
package app.brand;

public abstract class BrandConstants {
    public static String brandName = "Tinysprout";
}
