// Stand-in for React Native's ViewManager: a native view type a package offers JS; no package here offers one.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
