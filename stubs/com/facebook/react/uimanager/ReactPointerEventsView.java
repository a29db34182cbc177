// Stand-in for React Native's ReactPointerEventsView: a view that says which touches it takes.
package com.facebook.react.uimanager;

public interface ReactPointerEventsView {
    PointerEvents getPointerEvents();
}
