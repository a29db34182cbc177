// Stand-in for react-native-svg's package: its views draw SVG for JS components; no JS runs here, so it adds nothing.
package com.horcrux.svg;

import com.facebook.react.ReactPackage;

public class SvgPackage implements ReactPackage {
}
