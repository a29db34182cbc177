// Stand-in for react-native-webview's package: its view shows web pages for JS components; no JS runs here, so it adds nothing.
package com.reactnativecommunity.webview;

import com.facebook.react.ReactPackage;

public class RNCWebViewPackage implements ReactPackage {
}
