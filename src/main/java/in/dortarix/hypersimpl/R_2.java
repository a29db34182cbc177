/*
 * Holds two int constants in a nested string class and has no logic; private constructors keep
 * either class from being instantiated.
 */
package in.dortarix.hypersimpl;

public final class R_2 {
    private R_2() {
    }

    public static final class string {
        private string() {
        }

        public static final int hyper_simpl_build_version = 2131953430;
        public static final int hyper_simpl_version = 2131953431;
    }
}
