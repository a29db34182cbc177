/*
 * Builds one LocaleParser from LocaleParserFactory when the class loads and returns that shared
 * instance.
 */
package locale;

public abstract class LocaleParsers {
    private static final LocaleParser parser = LocaleParserFactory.create();

    public static final LocaleParser getParser() {
        return parser;
    }
}
