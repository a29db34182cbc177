package Y1;

import java.util.HashSet;

public abstract class H_2 {
    /**
     * Both methods are synchronized, so access to a and b is guarded by the class lock.
     */
    private static final HashSet a = new HashSet<>();
    private static String b = "media3.common";

    // Appends each name only the first time it is registered.
    public static synchronized void a(String name) {
        if (a.add(name)) {
            // Example: registering x and then y gives "media3.common, x, y".
            b = b + ", " + name;
        }
    }

    public static synchronized String b() {
        return b;
    }
}
