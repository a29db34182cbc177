/*
 * Two plain constants, LOGIN and REGISTER, with no fields or methods.
 */
package eltalia.commonlibrary.app.utils;

public enum AuthMode {
    LOGIN,
    REGISTER
}
