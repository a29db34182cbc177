/*
 * Static argument checks that throw on null. checkSet reports a missing dependency by the type's
 * canonical name, and the requireNonNull overloads hand the argument back unchanged when it is
 * non-null, so a call can wrap an expression.
 */
package app.di;

public abstract class Preconditions {

    public static void checkSet(Object dependency, Class<?> type) {
        if (dependency == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    public static Object requireNonNull(Object obj) {
        // Calling getClass on a null reference throws NullPointerException, so this line is the
        // null check itself.
        obj.getClass();
        return obj;
    }

    public static Object requireNonNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        } else {
            return obj;
        }
    }

    public static Object requireNonNull(Object obj, String errorMessageTemplate, Object errorMessageArg) {
        if (obj == null) {
            if (!errorMessageTemplate.contains("%s"))
                throw new IllegalArgumentException("errorMessageTemplate has no format specifiers");
            int firstPlaceholder = errorMessageTemplate.indexOf("%s");
            int lastPlaceholder = errorMessageTemplate.lastIndexOf("%s");
            // Equal first and last indexes mean the template holds exactly one %s. For example,
            // "%s is null" with String.class becomes "java.lang.String is null".
            if (firstPlaceholder == lastPlaceholder)
                throw new NullPointerException(errorMessageTemplate.replace("%s", errorMessageArg instanceof Class ? ((Class<?>) errorMessageArg).getCanonicalName() : String.valueOf(errorMessageArg)));
            else
                throw new IllegalArgumentException("errorMessageTemplate has more than one format specifier");
        } else {
            return obj;
        }
    }
}
