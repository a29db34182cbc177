// Stand-in for the MoEngage SDK's security settings object (on or off, and the app packages it trusts in debug);
// nothing reads them here.
package com.moengage.core.config;

import java.util.Set;

public class SecurityConfig {
    public SecurityConfig(boolean enabled, Set<String> debugInstalledApplications) {
    }
}
