package app.navigation;

import android.os.Bundle;

/**
 * Where a tapped MoEngage push leads: it rides in the click bundle under "moe_navAction", its extras
 * holding the key-value pairs of the campaign ("payload", "af").
 */
public class NavAction {
    public Bundle extras;
}
