package com.minkasu.android.twofa.enums;

import java.util.HashMap;
import java.util.Map;

/** A card's scheme as the bank page numbers it; the number picks the scheme's image (card_scheme_N). */
public final class CardScheme {
    private static final Map<Integer, CardScheme> schemes = new HashMap<>();

    private final int type;

    private CardScheme(int type) {
        this.type = type;
    }

    public static synchronized CardScheme getCardScheme(int type) {
        CardScheme scheme = schemes.get(type);
        if (scheme == null) {
            scheme = new CardScheme(type);
            schemes.put(type, scheme);
        }
        return scheme;
    }

    public int getType() {
        return type;
    }
}
