// Stand-in for the MoEngage SDK's debugger module: the module is not part of this build, so its handler is no
// SdkDebuggerHandler and the app's SdkDebuggerManager reports the module as not found.
package com.moengage.sdk.debugger.internal;

public class SDKDebuggerHandlerImpl {
}
