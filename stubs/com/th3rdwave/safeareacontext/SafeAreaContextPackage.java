// Stand-in for react-native-safe-area-context's package: its view reports screen insets to JS; no JS runs here, so it adds nothing.
package com.th3rdwave.safeareacontext;

import com.facebook.react.ReactPackage;

public class SafeAreaContextPackage implements ReactPackage {
}
