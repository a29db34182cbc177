/*
 * Names the debugger handler type; it adds nothing to ModuleInfoProvider.
 */
package app.debugger;

import app.events2.ModuleInfoProvider;

public interface SdkDebuggerHandler extends ModuleInfoProvider {
}
