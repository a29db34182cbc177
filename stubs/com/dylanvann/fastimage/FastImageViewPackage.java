// Stand-in for react-native-fast-image's package: its view loads images for JS components; no JS runs here, so it adds nothing.
package com.dylanvann.fastimage;

import com.facebook.react.ReactPackage;

public class FastImageViewPackage implements ReactPackage {
}
