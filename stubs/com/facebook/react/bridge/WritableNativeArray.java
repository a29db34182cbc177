// Stand-in for React Native's WritableNativeArray: an array of values kept in an ArrayList.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class WritableNativeArray implements ReadableArray {
    private final ArrayList<Object> values = new ArrayList<>();

    public void pushString(String value) {
        values.add(value);
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public String getString(int index) {
        return (String) values.get(index);
    }
}
