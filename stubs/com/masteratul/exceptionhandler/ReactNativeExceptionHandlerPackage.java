// Stand-in for react-native-exception-handler's package: its module hands native crashes to a JS handler; no JS runs here, so it adds nothing.
package com.masteratul.exceptionhandler;

import com.facebook.react.ReactPackage;

public class ReactNativeExceptionHandlerPackage implements ReactPackage {
}
