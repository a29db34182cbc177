package app.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Builds the immutable entries list of an enum from its values (as Kotlin's enum entries).
 */
public final class EnumEntriesFactory {

    public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }

    public static <E extends Enum<E>> EnumEntries<E> create(E[] values) {
        return enumEntries(values);
    }

    public static <E extends Enum<E>> EnumEntries<E> entriesOf(E[] values) {
        return enumEntries(values);
    }

    public static <E extends Enum<E>> EnumEntries<E> createEntries(E[] values) {
        return enumEntries(values);
    }
}
