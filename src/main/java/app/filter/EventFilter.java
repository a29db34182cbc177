/*
 * Predicate that accepts or rejects given a navigator and masking transformation.
 */
package app.filter;

import app.logic.AppNavigator;
import app.masking.MaskingTransformation;

public interface EventFilter {
    boolean accept(AppNavigator navigator, MaskingTransformation filterString);
}
