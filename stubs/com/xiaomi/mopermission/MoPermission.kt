// Stand-in for the mopermission library: checks the permissions with the platform, never prompts,
// and reports the result to the listener.
package com.xiaomi.mopermission

import android.app.Activity
import android.content.pm.PackageManager

interface OnRequestNecessaryPermissionListener {
    fun success(permissions: MutableList<String>)
    fun fail(permissions: MutableList<String>)
}

object MoPermission {
    fun requestNecessaryPermission(activity: Activity, listener: OnRequestNecessaryPermissionListener, vararg permissions: String) {
        val denied = permissions.filter { activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }.toMutableList()
        if (denied.isEmpty()) listener.success(permissions.toMutableList()) else listener.fail(denied)
    }
}
