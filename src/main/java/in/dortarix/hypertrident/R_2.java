/*
 * Holds two int constants in a nested string class and runs no code; private constructors stop
 * either class being instantiated.
 */
package in.dortarix.hypertrident;

public final class R_2 {
    private R_2() {
    }

    public static final class string {
        private string() {
        }

        public static final int hyper_trident_build_version = 2131953434;
        public static final int hyper_trident_version = 2131953435;
    }
}
