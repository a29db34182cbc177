// Stand-in for React Native's PointerEvents: which touches a view and its children take.
package com.facebook.react.uimanager;

public enum PointerEvents {
    NONE, BOX_NONE, BOX_ONLY, AUTO
}
