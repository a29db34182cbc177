/*
 * Four plain constants with no fields or methods; declaration order gives ordinals 0 to 3.
 */
package eltalia.commonlibrary.app.utils;

public enum DateSelectionType {
	START_DATE, CURRENT_DATE, END_DATE, PRE_SELECTED_DATE;
}
