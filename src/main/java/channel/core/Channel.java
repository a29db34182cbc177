/*
 * Full channel type joining both sides, plus a singleton companion holding the default buffer
 * size.
 */
package channel.core;

import internals.SystemProperties;

public interface Channel extends SendChannel, ReceiveChannel {

    public static final Channel.Companion Companion = Channel.Companion.$$INSTANCE;

    public static final class Companion {

        /**
         * Read once at class load from a system property lookup given default 64 and bounds 1 and
         * 2147483646.
         */
        private static final int DEFAULT_BUFFER = SystemProperties.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);
        static final Channel.Companion $$INSTANCE = new Channel.Companion();

        private Companion() {
        }

        public final int getDEFAULT_BUFFER() {
            return DEFAULT_BUFFER;
        }
    }
}
