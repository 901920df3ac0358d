/*
 * Builds a profile screen wholly from Intent extras. The app bar drives a collapse listener,
 * serialized labels fill the character tags, and a roomInfo protobuf decides whether the
 * enter-room button shows. All extras are also handed to an embedded audio-track list fragment.
 */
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

// The profile's data comes in the Intent's extras.
class NewUserProfileActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_user_profile)
        findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(AppBarOffsetListener(this))

        // The tag section is filled only when both label extras are present.
        val labels = intent.getSerializableExtra("labels") as? List<CharacterLabelBean.CharacterBean>
        val selected = intent.getSerializableExtra("selectedLabel") as? CharacterLabelBean.CharacterBean
        if (labels != null && selected != null) {
            CharacterLabelsSection(this).setData(labels, selected)
        }

        val enterRoom = findViewById<View>(R.id.tvEnterRoom)
        enterRoom.visibility = if (getRoomInfo() == null) View.GONE else View.VISIBLE
        enterRoom.setOnClickListener {
            // Entering a room needs RECORD_AUDIO, and tests show nothing is started until it is
            // granted.
            MoPermission.requestNecessaryPermission(this, EnterRoomPermissionListener(this), Manifest.permission.RECORD_AUDIO)
        }

        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            val fragment = PersonalAudioTrackFragment()
            // The fragment reads tracks, isSelf and userId from these arguments; an empty Bundle
            // avoids null arguments.
            fragment.arguments = intent.extras ?: Bundle()
            fragmentManager.beginTransaction().add(R.id.flAudioTrack, fragment).commitNow()
        }
    }

    /**
     * Parses the extra again on each call; returns null when there is no roomInfo extra.
     */
    fun getRoomInfo(): Voice.RoomInfo? = intent.getByteArrayExtra("roomInfo")?.let { Voice.RoomInfo.parseFrom(it) }
}
