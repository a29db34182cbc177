/*
 * Callback contract with a single method, onFrameClickGotoProfile, which implementers answer with
 * a boolean.
 */
package com.yalantis.ucrop;

public interface IUropDataListner {

    public boolean onFrameClickGotoProfile();
}
