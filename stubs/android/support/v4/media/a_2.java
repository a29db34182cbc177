// Stand-in for the check R8 leaves where the code casts to a class that never has an instance: any value but null
// fails the cast.
package android.support.v4.media;

public final class a_2 {
    private a_2() {
    }

    public static void a(Object value) {
        if (value != null) {
            throw new ClassCastException(value.getClass().getName() + " cannot be cast to a class without instances");
        }
    }
}
