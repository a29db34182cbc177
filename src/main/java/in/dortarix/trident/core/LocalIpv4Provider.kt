/*
 * Finds the device's first non-loopback IPv4 address and returns it as dotted text, or null. It
 * walks every network interface and each of that interface's addresses in enumeration order. The
 * first address that passes all checks wins, so the result depends on the order the system lists
 * interfaces.
 */
package `in`.dortarix.trident.core

import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections

internal class LocalIpv4Provider(
    private val settings: DeviceInfoCollector,
) : () -> String? {
    override fun invoke(): String? {
        try {
            val interfaces: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf: NetworkInterface in interfaces) {
                val addrs: List<InetAddress> = Collections.list(intf.getInetAddresses())
                for (addr: InetAddress in addrs) {
                    if (!addr.isLoopbackAddress && addr is Inet4Address) {
                        val sAddr: String? = addr.getHostAddress()
                        // Empty text and text containing a colon are rejected, so an IPv6-style
                        // string is never returned.
                        if (sAddr != null && sAddr.length != 0 && !sAddr.contains(":")) {
                            return sAddr
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Ignored; null is returned when no address can be read
        }
        // Reached when no interface yields a usable address or when the enumeration throws.
        return null
    }
}
