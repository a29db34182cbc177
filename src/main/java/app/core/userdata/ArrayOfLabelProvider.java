/*
 * Supplies a fixed log prefix as a Kotlin Function0, so the text is produced only when it is
 * invoked, through a shared singleton instance.
 */
package app.core.userdata;

import kotlin.jvm.functions.Function0;

public final class ArrayOfLabelProvider implements Function0<String> {
    public static final ArrayOfLabelProvider INSTANCE =
            new ArrayOfLabelProvider();

    @Override
    public String invoke() {
        return "Core_DataUtils isArrayOf() : ";
    }
}
