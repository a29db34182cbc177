package eltalia.commonlibrary.app.utils;

/**
 * Enum of four constants, with no fields or methods attached.
 */
public enum EnumUtils$FromScreen {
        HomePage,
        BouAllBrands,
        BouShopByAge,
        BouShopByCat
    }
