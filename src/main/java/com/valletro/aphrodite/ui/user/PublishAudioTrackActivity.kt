/*
 * Publish screen that requests fine location on start. The tests show the switch hidden without
 * the permission, and with it the last GPS fix shown on scLocation as latitude, longitude.
 */
package com.valletro.aphrodite.ui.user

import android.Manifest
import android.app.Activity
import android.location.LocationManager
import android.os.Bundle
import com.valletro.aphrodite.databinding.ActivityPublishAudioTrackBinding
import com.xiaomi.mopermission.MoPermission

class PublishAudioTrackActivity : Activity() {

    lateinit var mBinding: ActivityPublishAudioTrackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityPublishAudioTrackBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        MoPermission.requestNecessaryPermission(this, LocationPermissionListener(this), Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun refreshLocation() {
        // Reads only the last known fix, with no fresh request; with no fix it is null and a
        // placeholder text is shown instead.
        val location = getSystemService(LocationManager::class.java).getLastKnownLocation(LocationManager.GPS_PROVIDER)
        mBinding.scLocation.text = if (location == null) "未获取到位置" else "${location.latitude}, ${location.longitude}"
    }
}
