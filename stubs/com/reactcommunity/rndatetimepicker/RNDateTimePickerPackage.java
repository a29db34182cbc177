// Stand-in for @react-native-community/datetimepicker's package: its module opens date and time pickers for JS; no JS runs here, so it adds nothing.
package com.reactcommunity.rndatetimepicker;

import com.facebook.react.ReactPackage;

public class RNDateTimePickerPackage implements ReactPackage {
}
