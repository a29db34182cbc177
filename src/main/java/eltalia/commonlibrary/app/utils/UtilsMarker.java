/*
 * Declares no members, so implementing it adds no behaviour.
 */
package eltalia.commonlibrary.app.utils;

public interface UtilsMarker {
}
