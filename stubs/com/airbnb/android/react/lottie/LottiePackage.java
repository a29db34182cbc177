// Stand-in for lottie-react-native's package: its view plays animations for JS components; no JS runs here, so it adds nothing.
package com.airbnb.android.react.lottie;

import com.facebook.react.ReactPackage;

public class LottiePackage implements ReactPackage {
}
