// Stand-in for React Native's ReadableArray: an array of values a caller passed in.
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    String getString(int index);
}
