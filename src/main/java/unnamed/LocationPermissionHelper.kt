/*
 * Gets fine location permission, then checks that WiFi and location services are on before running
 * a caller's action. ensureLocationReady is the entry point. Without the permission, it shows a
 * tips dialog and requests the permission. When the permission is granted, the callback calls
 * ensureLocationReady again, so the service checks still run before the action. With the
 * permission already held, the action runs only if WiFi and location are both enabled; otherwise a
 * toast is shown.
 */
package unnamed

import android.Manifest
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.cssq.tachymeter.model.PermissionTypeEnum
import com.cssq.tachymeter.util.CommonUtil

object LocationPermissionHelper {

    fun showLocationPermissionDialog(activity: FragmentActivity, agree: () -> Unit) {
        val dialog = CommonUtil.showPermissionTipsDialog(
            activity,
            PermissionTypeEnum.LOCATION
        )
        // The tips dialog is dismissed in every outcome, because dismissal happens before the
        // result is checked.
        PermissionManager.from(activity)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .request { granted, _, _ ->
                dialog.dismiss()
                if (granted) {
                    agree.invoke()
                    // Records the grant in MmkvStore, after the action has already run.
                    MmkvStore.put("NEED_FRESH_WIFI_LIST_GRANTED", true)
                } else {
                    // 权限被永久拒绝时
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        AppSettingsNavigator.open(activity)
                    }
                }
            }
    }

    /**
     * Returns true only when the action ran synchronously in this call.
     */
    fun ensureLocationReady(activity: FragmentActivity, agree: () -> Unit): Boolean {
        if (!PermissionManager.isGranted(activity,Manifest.permission.ACCESS_FINE_LOCATION)) {
            showLocationPermissionDialog(activity){
                ensureLocationReady(activity,agree)
            }
            // Returns false even if the user then grants the permission. In that case the action
            // runs later from the callback, not from this call.
            return false
        } else {
            // 判断WiFi和定位服务是否打开
            if (
                WifiStateChecker.isWifiEnabled()
                &&
                LocationStateChecker.isLocationEnabled()
            ) {
                agree.invoke()
                return true
            }else{
                // Both services are checked together, so the user is not told which one is off.
                ToastHelper.show("请检查WiFi、GPS是否打开")
                return false
            }
        }
    }


}
