// Stand-in for react-native-linear-gradient's package: its view draws gradients for JS components; no JS runs here, so it adds nothing.
package com.BV.LinearGradient;

import com.facebook.react.ReactPackage;

public class LinearGradientPackage implements ReactPackage {
}
