// Stand-in for React Native's Promise: the answer of a module method to its caller.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String message);
}
