// Stand-in for @react-native-async-storage's package: its module keeps JS's key-value storage; no JS runs here, so it adds nothing.
package com.reactnativecommunity.asyncstorage;

import com.facebook.react.ReactPackage;

public class AsyncStoragePackage implements ReactPackage {
}
