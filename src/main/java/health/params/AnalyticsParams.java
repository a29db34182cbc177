/*
 * Immutable set of analytics parameters: an optional label and tag, a required FlagSource and an
 * int code. Each has* method asks the FlagSource whether one short key is enabled.
 */
package health.params;

import media.common.MediaInput;
import media.util.Assertions;

import com.google.common.collect.ImmutableListMultimap;

public final class AnalyticsParams {
    public final String label;
    public final String tag;
    public final FlagSource flags;

    public final int code;


    public interface FlagSource {
        ImmutableListMultimap asMultimap();

        /**
         * The default answers true for any key, so a source that overrides only asMultimap enables
         * every has* method.
         */
        default boolean isEnabled(String key) {
            return true;
        }

        /**
         * The default ignores its argument and returns -2147483647, one above Integer.MIN_VALUE.
         */
        default int defaultValue(int value) {
            return -2147483647;
        }
    }

    public interface ParamsFactory {
        AnalyticsParams create(MediaInput mediaInput);
    }
    public boolean hasBr() { return flags.isEnabled("br"); }
    public boolean hasBl() { return flags.isEnabled("bl"); }
    public boolean hasBs() { return flags.isEnabled("bs"); }
    public boolean hasCid() { return flags.isEnabled("cid"); }
    public boolean hasDl() { return flags.isEnabled("dl"); }
    public boolean hasRtp() { return flags.isEnabled("rtp"); }
    public boolean hasMtp() { return flags.isEnabled("mtp"); }
    public boolean hasNor() { return flags.isEnabled("nor"); }
    public boolean hasNrr() { return flags.isEnabled("nrr"); }
    public boolean hasD() { return flags.isEnabled("d"); }
    public boolean hasOt() { return flags.isEnabled("ot"); }
    public boolean hasPr() { return flags.isEnabled("pr"); }
    public boolean hasSid() { return flags.isEnabled("sid"); }
    public boolean hasSu() { return flags.isEnabled("su"); }
    public boolean hasSt() { return flags.isEnabled("st"); }
    public boolean hasSf() { return flags.isEnabled("sf"); }
    public boolean hasTb() { return flags.isEnabled("tb"); }

    public AnalyticsParams(String label, String tag, FlagSource flagSource, int code) {
        // label and tag may be null or at most 64 characters. These checks and the null check all
        // run before any field is set.
        Assertions.checkArgument(label == null || label.length() <= 64);
        Assertions.checkArgument(tag == null || tag.length() <= 64);
        Assertions.checkNotNull(flagSource);
        this.label = label;
        this.tag = tag;
        this.flags = flagSource;
        this.code = code;
    }
}
