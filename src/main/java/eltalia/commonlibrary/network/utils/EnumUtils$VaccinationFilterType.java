/*
 * Declares four vaccination filter constants, with DEFAULT at ordinal zero.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$VaccinationFilterType {
    DEFAULT, GIVEN, OVER_DUE,UP_COMMING
}
