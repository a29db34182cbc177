/*
 * A one-attribute array, plus the index 0 that selects its only entry.
 */
package app.resources.animation;

public abstract class RatingBarResourceIds {
   public static final int[] MoERatingBar = {2130970095};
   public static final int MoERatingBar_starColor = 0;
}
