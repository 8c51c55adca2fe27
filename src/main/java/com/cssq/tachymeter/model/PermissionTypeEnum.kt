/*
 * Supplies, per permission type, the text that CommonUtil.showPermissionTipsDialog puts in its
 * dialog.
 */
package com.cssq.tachymeter.model

/**
 * Each permission the app asks for, with the tip shown while the system prompt is up.
 */
enum class PermissionTypeEnum(val tips: String) {
    LOCATION("定位权限使用说明：用于获取附近的WiFi列表")
}
