/*
 * Treats location as on only when the GPS provider is enabled. A network provider alone gives
 * false.
 */
package unnamed

import android.content.Context
import android.location.LocationManager

object LocationStateChecker {
    fun isLocationEnabled(): Boolean =
        (App.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .isProviderEnabled(LocationManager.GPS_PROVIDER)
}
