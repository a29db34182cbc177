// Stand-in for react-native-gesture-handler's package: its module recognises touch gestures for JS; no JS runs here, so it adds nothing.
package com.swmansion.gesturehandler.react;

import com.facebook.react.ReactPackage;

public class RNGestureHandlerPackage implements ReactPackage {
}
