// Stand-in for react-native-device-info's package: its module answers JS's questions about the device; no JS runs here, so it adds nothing.
package com.learnium.RNDeviceInfo;

import com.facebook.react.ReactPackage;

public class RNDeviceInfo implements ReactPackage {
}
