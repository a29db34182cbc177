/*
 * Chooses the Random implementation that BaseRandomCompat hands out, based on the Android SDK
 * level. The level is read once through reflection and cached in a nested holder class.
 * createRandom returns ModernRandom from level 34 up, and otherwise uses the base implementation.
 */
package app.compat;

import kotlin.random.Random;

import org.jetbrains.annotations.NotNull;

import platformbase.BaseRandomCompat;
import platformrandom.ModernRandom;

public class RandomCompat extends BaseRandomCompat {
    private static final class SdkVersionHolder {
        public static final Integer sdkInt;

        @NotNull
        public static final SdkVersionHolder instance;

        // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive.
        static {
            SdkVersionHolder holder = new SdkVersionHolder();
            instance = holder;
            Object integerValue = null;

            Integer version;
            lookup: {
                try {
                    Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get((Object) null);
                    if (value instanceof Integer) {
                        integerValue = value;
                    }

                    version = (Integer) integerValue;
                    break lookup;
                } catch (Throwable ignored) {
                }

                version = null;
            }

            // Zero or negative levels count as unknown, like a failed lookup or a non-Integer
            // field.
            if (version != null && version.intValue() <= 0) {
                version = null;
            }

            sdkInt = version;
        }
    }

    private final boolean isSdkAtLeast(int minLevel) {
        Integer sdk = SdkVersionHolder.sdkInt;
        // An unknown level (null) meets every minimum, so when the Build class cannot be loaded
        // the check returns true.
        boolean result = true;
        if (sdk != null && sdk < minLevel) {
            result = false;
        }
        boolean atLeast = result;
        return atLeast;
    }

    @Override
    public Random createRandom() {
        // SDK 33 falls back to super.createRandom(), while SDK 34 or an unknown level gets
        // ModernRandom.
        return this.isSdkAtLeast(34) ? new ModernRandom() : super.createRandom();
    }
}
