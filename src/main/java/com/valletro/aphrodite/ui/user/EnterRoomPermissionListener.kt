/*
 * Once the required permissions are granted, routes to the enter-room screen, passing the
 * activity's current room id as a string.
 */
package com.valletro.aphrodite.ui.user

import com.valletro.aphrodite.common.router.Router
import com.xiaomi.mopermission.OnRequestNecessaryPermissionListener

class EnterRoomPermissionListener(private val activity: NewUserProfileActivity) : OnRequestNecessaryPermissionListener {
    override fun success(permissions: MutableList<String>) {
        Router.navigate("/room/enterRoom", activity.getRoomInfo()!!.roomId.toString())
    }

    override fun fail(permissions: MutableList<String>) {
    }

}
