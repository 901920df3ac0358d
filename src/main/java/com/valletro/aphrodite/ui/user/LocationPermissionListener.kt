/*
 * Once permission is granted, reveals the location control on the publish screen and then asks the
 * activity to refresh the location.
 */
package com.valletro.aphrodite.ui.user

import android.view.View

import com.xiaomi.mopermission.OnRequestNecessaryPermissionListener

class LocationPermissionListener(private val activity: PublishAudioTrackActivity) :
    OnRequestNecessaryPermissionListener {
    override fun success(permissions: MutableList<String>) {
        activity.mBinding.scLocation.visibility = View.VISIBLE
        activity.refreshLocation()
    }

    override fun fail(permissions: MutableList<String>) {
    }

}
