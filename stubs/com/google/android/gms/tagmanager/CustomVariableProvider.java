// Stand-in for Google Tag Manager's CustomVariableProvider: a variable the container asks the value of.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomVariableProvider {
    String getValue(Map<String, Object> parameters);
}
