/*
 * Robolectric tests of the profile and publish screens. profile() builds NewUserProfileActivity
 * with user 7, three tracks and three labels, where the middle label is selected and the last is
 * disabled, plus room 42 unless room is false. The helpers long-press a track row, cancel dialogs
 * and read view visibility, idling the main looper so posted work runs before each assertion.
 */
package com.valletro.aphrodite.ui.user

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.location.*
import android.os.Looper
import android.view.View
import android.widget.*
import com.aphrodite.model.pb.Voice
import com.google.android.material.appbar.AppBarLayout
import com.valletro.aphrodite.R
import com.valletro.aphrodite.account.user.ui.ReportActivity
import com.valletro.aphrodite.ui.user.character.CharacterLabelBean.CharacterBean
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UserScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Its color is later checked against the chosen tag's text color.
     */
    private val selected = CharacterBean("开朗", 0xFFE91E63.toInt(), true)

    private fun profile(isSelf: Boolean = false, room: Boolean = true): NewUserProfileActivity {
        val intent = Intent().putExtra("userId", 7L).putExtra("isSelf", isSelf)
            .putStringArrayListExtra("tracks", arrayListOf("t0", "t1", "t2"))
            .putExtra("labels", arrayListOf(CharacterBean("安静", 0, true), selected, CharacterBean("毒舌", 0, false)))
            .putExtra("selectedLabel", selected)
        // With room false, roomInfo is absent, which hides the enter-room button.
        if (room) intent.putExtra("roomInfo", Voice.RoomInfo.newBuilder().setRoomId(42).build().toByteArray())
        return Robolectric.buildActivity(NewUserProfileActivity::class.java, intent).setup().get()
    }

    private fun tracks(activity: NewUserProfileActivity) =
        activity.fragmentManager.findFragmentById(R.id.flAudioTrack) as PersonalAudioTrackFragment

    private fun longPress(activity: NewUserProfileActivity, position: Int): AlertDialog {
        val list = tracks(activity).view as ListView
        // Calls the row listener directly, with no row view, as a real long press would.
        list.onItemLongClickListener.onItemLongClick(list, null, position, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // The options dialog is an AlertDialog, so the latest dialog is cast to reach its items.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun cancel(dialog: AlertDialog) {
        dialog.cancel()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun visibility(activity: NewUserProfileActivity, vararg ids: Int) = ids.map { activity.findViewById<View>(it).visibility }

    @Test
    fun barCollapseFadesToolbarAndShowsTitleAtEightyPercent() {
        val activity = profile()
        val bar = activity.findViewById<AppBarLayout>(R.id.appBarLayout)
        // The test layout gives the bar a scroll range of 100, so an offset of -N means N percent
        // collapsed.
        assertEquals(100, bar.getTotalScrollRange())
        bar.setOffset(-20)
        // At 20% collapsed the toolbar background alpha equals the collapsed fraction, and the
        // title views are visible.
        assertEquals(0.2f, activity.findViewById<View>(R.id.toolbarBg).alpha)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), visibility(activity, R.id.tvNicknameTitle, R.id.ivAvatarTitle))
        // At 19% collapsed, which is above 80% expanded, the title views are hidden.
        bar.setOffset(-19)
        assertEquals(listOf(View.GONE, View.GONE), visibility(activity, R.id.tvNicknameTitle, R.id.ivAvatarTitle))
    }

    @Test
    fun labelsShowOneTagEachAndMarkTheSelected() {
        val activity = profile(room = false)
        val tags = activity.findViewById<TagFlowLayout>(R.id.flProfileCharacterLabel)
        // One tag per label.
        assertEquals(3, tags.childCount)
        val chosen = tags.getChildAt(1) as TextView
        // Only the selected tag gets a left compound drawable and its label's text color, and the
        // disabled label's tag is disabled.
        assertNull((tags.getChildAt(0) as TextView).compoundDrawables[0])
        assertNotNull(chosen.compoundDrawables[0])
        assertEquals(selected.color, chosen.currentTextColor)
        assertFalse(tags.getChildAt(2).isEnabled)
        // This profile has no roomInfo, so the enter-room button is gone.
        assertEquals(listOf(View.GONE), visibility(activity, R.id.tvEnterRoom))
    }

    @Test
    fun enterRoomNeedsRecordAudio() {
        val enterRoom = profile().findViewById<View>(R.id.tvEnterRoom)
        enterRoom.performClick()
        // Without RECORD_AUDIO the click starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        enterRoom.performClick()
        // Once the permission is granted, the click routes to /room/enterRoom with room id 42 as a
        // string param.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("/room/enterRoom", intent.data!!.path)
        assertEquals("42", intent.getStringExtra("param"))
    }

    @Test
    fun ownTrackDeletePickRemovesItAndCancelClearsPending() {
        val activity = profile(isSelf = true)
        // Picking option 0 (delete) on row 1 removes t1.
        shadowOf(longPress(activity, 1)).clickOnItem(0)
        val adapter = (tracks(activity).view as ListView).adapter
        assertEquals(listOf("t0", "t2"), (0 until adapter.count).map { adapter.getItem(it) })
        cancel(longPress(activity, 0))
        val pending = PersonalAudioTrackFragment.pendingAction(tracks(activity))
        // Cancelling after the second long press clears the pending action without deleting
        // anything, so two rows remain.
        assertEquals(listOf(null, -1, 2), listOf(pending.item, pending.selectedPosition, adapter.count))
    }

    @Test
    fun otherTrackReportPickOpensReportForTheUser() {
        val activity = profile()
        cancel(longPress(activity, 0))
        // Cancelling the report dialog starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)
        shadowOf(longPress(activity, 0)).clickOnItem(0)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ReportActivity::class.java.name, intent.component!!.className)
        // Picking report opens ReportActivity for user 7, taken from the userId extra.
        assertEquals(7L, intent.getLongExtra("reportedUserId", 0))
    }

    @Test
    fun publishShowsLocationOnlyWhenGranted() {
        val denied = Robolectric.buildActivity(PublishAudioTrackActivity::class.java).setup().get()
        // Without the location permission the switch is gone.
        assertEquals(View.GONE, denied.mBinding.scLocation.visibility)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val location = Location(LocationManager.GPS_PROVIDER)
        location.latitude = 1.5
        location.longitude = 2.5
        // The fix must be set before the second activity's onCreate, which reads it.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        val granted = Robolectric.buildActivity(PublishAudioTrackActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, granted.mBinding.scLocation.visibility)
        // Shown as latitude, a comma, then longitude.
        assertEquals("1.5, 2.5", granted.mBinding.scLocation.text.toString())
    }
}
