package com.valletro.aphrodite.ui.user

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.View
import com.aphrodite.model.pb.Voice
import com.google.android.material.appbar.AppBarLayout
import com.valletro.aphrodite.R
import com.valletro.aphrodite.ui.user.character.CharacterLabelBean
import com.xiaomi.mopermission.MoPermission

/**
 * 用户主页，资料全部由 Intent extras 传入
 */
class NewUserProfileActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_user_profile)
        findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(AppBarOffsetListener(this))

        val labels = intent.getSerializableExtra(EXTRA_LABELS) as? List<CharacterLabelBean.CharacterBean>
        val selected = intent.getSerializableExtra(EXTRA_SELECTED_LABEL) as? CharacterLabelBean.CharacterBean
        if (labels != null && selected != null) {
            CharacterLabelsSection(this).setData(labels, selected)
        }

        val enterRoom = findViewById<View>(R.id.tvEnterRoom)
        enterRoom.visibility = if (getRoomInfo() == null) View.GONE else View.VISIBLE
        enterRoom.setOnClickListener {
            MoPermission.requestNecessaryPermission(this, EnterRoomPermissionListener(this), Manifest.permission.RECORD_AUDIO)
        }

        if (savedInstanceState == null) {
            val fragment = PersonalAudioTrackFragment()
            fragment.arguments = intent.extras ?: Bundle()
            fragmentManager.beginTransaction().add(R.id.flAudioTrack, fragment).commitNow()
        }
    }

    fun getRoomInfo(): Voice.RoomInfo? = intent.getByteArrayExtra(EXTRA_ROOM_INFO)?.let { Voice.RoomInfo.parseFrom(it) }

    companion object {
        const val EXTRA_USER_ID = "userId"
        const val EXTRA_IS_SELF = "isSelf"
        const val EXTRA_ROOM_INFO = "roomInfo"
        const val EXTRA_LABELS = "labels"
        const val EXTRA_SELECTED_LABEL = "selectedLabel"
        const val EXTRA_TRACKS = "tracks"
    }
}
