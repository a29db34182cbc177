// Stand-in for the MoEngage SDK's Properties: the attributes of a tracked event; events reach no server here and
// nothing reads them back, so the attributes are not kept.
package com.moengage.core;

public class Properties {
    public Properties addAttribute(String name, Object value) {
        return this;
    }
}
