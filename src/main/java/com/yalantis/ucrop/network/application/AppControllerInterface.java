/*
 * Lifecycle hooks that an application forwards to a controller: creation with a debug flag, memory
 * trim with a level, and termination.
 */
package com.yalantis.ucrop.network.application;

import android.content.Context;

public interface AppControllerInterface {
	void onCreate(Context context, boolean isDebugON);
	void onTrimMemory(int level);
	void onTerminate();

}
