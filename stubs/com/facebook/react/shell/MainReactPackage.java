// Stand-in for React Native's MainReactPackage: the core modules and views that serve JS; no JS runs here, so it adds none.
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

public class MainReactPackage implements ReactPackage {
}
