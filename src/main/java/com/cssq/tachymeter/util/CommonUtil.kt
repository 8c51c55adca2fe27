/*
 * Turns a PermissionTypeEnum into an AlertDialog whose message is the type's tips; Builder.show()
 * both displays the dialog and returns it.
 */
package com.cssq.tachymeter.util

import android.app.Activity
import android.app.AlertDialog
import com.cssq.tachymeter.model.PermissionTypeEnum

object CommonUtil {
    /**
     * Shows the tip of type and returns its dialog, for the caller to dismiss.
     */
    fun showPermissionTipsDialog(activity: Activity, type: PermissionTypeEnum): AlertDialog =
        AlertDialog.Builder(activity).setMessage(type.tips).show()
}
