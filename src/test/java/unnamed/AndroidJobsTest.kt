/*
 * Drives LocationPermissionHelper, PermissionRequestHandler and MmkvStore under Robolectric.
 * System prompts are answered by hand: answer sets the permission state and delivers the prompt's
 * result, which reaches PermissionRequestFragment and through it the builder's callback. agreed
 * counts how often the agree action of ensureLocationReady runs.
 */
package unnamed

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AndroidJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity and agreed
     * starts at 0.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private var agreed = 0

    /** Answers the pending system prompt as the system would, after the user chose. */
    private fun answer(granted: Boolean) {
        val app = shadowOf(activity.application)
        // The shadow's permission state is set first, so checks made after the answer, such as
        // isGranted, agree with the answer.
        if (granted) app.grantPermissions(ACCESS_FINE_LOCATION) else app.denyPermissions(ACCESS_FINE_LOCATION)
        // Under Robolectric, a permission request shows up as an activity started for result with
        // ACTION_REQUEST_PERMISSIONS. The assert proves that a prompt was really pending.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.intent.action)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        val data = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(ACCESS_FINE_LOCATION))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(result))
        // The names and results arrays are the extras of a permission result, and receiveResult
        // hands them back as the result of that request.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data)
    }

    private fun ensureReady() = LocationPermissionHelper.ensureLocationReady(activity) { agreed++ }

    @Test
    fun grantedRequestDismissesTipRunsAgreeOnceAndStoresFlag() {
        // The flag is deleted first, so the last assert proves that the granted answer stored it.
        MmkvStore.delete("NEED_FRESH_WIFI_LIST_GRANTED")
        // ensureReady returns false while the prompt is pending, and the tip is then the newest
        // dialog shown.
        assertFalse(ensureReady())
        val tip = ShadowDialog.getLatestDialog()
        assertTrue(tip.isShowing)
        answer(granted = true)
        // Granting dismisses the tip, runs agree exactly once and stores the flag as true.
        assertFalse(tip.isShowing)
        assertEquals(1, agreed)
        assertEquals(true, MmkvStore.get("NEED_FRESH_WIFI_LIST_GRANTED", false))
    }

    @Test
    fun deniedWithoutRationaleOpensAppSettings() {
        ensureReady()
        // A denial runs no agree and opens this app's details screen instead.
        answer(granted = false)
        assertEquals(0, agreed)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // "package:" followed by the package name is the data that AppSettingsNavigator puts on
        // the intent.
        assertEquals("package:" + activity.packageName, settings.dataString)
    }

    @Test
    fun grantedRunsAgreeOnlyWithWifiAndLocationOn() {
        // The permission is granted beforehand, so ensureReady asks nothing and only checks Wi-Fi
        // and GPS.
        shadowOf(activity.application).grantPermissions(ACCESS_FINE_LOCATION)
        val wifi = activity.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val location = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        wifi.isWifiEnabled = true
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        assertTrue(ensureReady())
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // With GPS off, ensureReady returns false and shows a toast asking to check Wi-Fi and GPS.
        // agree does not run, so agreed stays at 1.
        assertFalse(ensureReady())
        assertEquals("请检查WiFi、GPS是否打开", ShadowToast.getTextOfLatestToast())
        assertEquals(1, agreed)
    }

    @Test
    fun requestFinishesAtOnceWhenAllGrantedOrNothingLeft() {
        shadowOf(activity.application).grantPermissions(ACCESS_FINE_LOCATION)
        val answers = ArrayList<List<Any>>()
        val builder = PermissionManager.from(activity).permissions(ACCESS_FINE_LOCATION)
        // Everything is already granted, so the first answer is expected at once: true,
        // [ACCESS_FINE_LOCATION] and [].
        builder.request { all, granted, denied -> answers.add(listOf(all, granted, denied)) }
        builder.grantedPermissions.clear()
        // With the granted set emptied, asking for nothing again must answer false with the
        // permission denied. The null started activity below shows that no prompt was shown.
        PermissionRequestHandler(builder).requestAgain(emptyList())
        val none = emptyList<String>()
        assertEquals(listOf(listOf(true, listOf(ACCESS_FINE_LOCATION), none), listOf(false, none, listOf(ACCESS_FINE_LOCATION))), answers)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun mmkvStoreKeepsEachTypeAndIgnoresOthers() {
        // Each pair stores a value and reads it back with a default of the same type.
        for ((value, default) in listOf("text" to "", 7 to 0, true to false, 9L to 0L)) {
            MmkvStore.put("key", value)
            assertEquals(value, MmkvStore.get("key", default))
        }
        MmkvStore.delete("key")
        assertEquals("fallback", MmkvStore.get("key", "fallback"))
        // A Double is not kept: the read gives null even with 1.5 as the default.
        MmkvStore.put("double", 1.5)
        assertNull(MmkvStore.get("double", 1.5))
    }
}
