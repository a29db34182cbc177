/*
 * Declares three user type constants: EXPERT, MOM and USER.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$USER_TYPE {
    EXPERT, MOM, USER
}
