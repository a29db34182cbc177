/*
 * Eight plain constants: COLOR, SIZE, PACK, their three pairings, NO_GROUPING and OTHER.
 */
package fc.admin.fcexpressadmin.helper;

public enum SingleProductHelper$SubTemplatesForColorSizePack {
    COLOR,
    SIZE,
    PACK,
    COLOR_SIZE,
    SIZE_PACK,
    COLOR_PACK,
    NO_GROUPING,
    OTHER
}
