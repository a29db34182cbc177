// Stand-in for react-native-screens' package: its views hold JS navigation screens; no JS runs here, so it adds nothing.
package com.swmansion.rnscreens;

import com.facebook.react.ReactPackage;

public class RNScreensPackage implements ReactPackage {
}
