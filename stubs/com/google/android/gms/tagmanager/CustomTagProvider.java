// Stand-in for Google Tag Manager's CustomTagProvider: a tag the container fires with its parameters.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomTagProvider {
    void execute(Map<String, Object> parameters);
}
