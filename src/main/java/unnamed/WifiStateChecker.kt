/*
 * Answers whether Wi-Fi is on, using App's application context.
 */
package unnamed

import android.content.Context
import android.net.wifi.WifiManager

object WifiStateChecker {
    fun isWifiEnabled(): Boolean =
        (App.context.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled
}
