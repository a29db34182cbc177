/*
 * Reads the "wait_for_debugger" system setting through getSystemSetting when invoked.
 */
package `in`.dortarix.trident.core

internal class DebuggerWaitLookup(
    private val owner: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? {
        return getSystemSetting(owner, "wait_for_debugger")
    }
}
