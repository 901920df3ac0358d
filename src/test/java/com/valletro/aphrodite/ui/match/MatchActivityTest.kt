package com.valletro.aphrodite.ui.match

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import com.aphrodite.model.pb.Voice
import com.valletro.aphrodite.ui.match.customview.NewMatchUserView
import com.valletro.aphrodite.ui.match.customview.NewMatchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MatchActivityTest {

    private fun start(count: Int): MatchActivity {
        val list = Voice.MatchUserList.newBuilder()
        repeat(count) { list.addUsers(Voice.MatchUserInfo.newBuilder().setNickname("u$it")) }
        val intent = Intent(RuntimeEnvironment.getApplication(), MatchActivity::class.java)
            .putExtra(MatchActivity.EXTRA_MATCH_LIST, list.build().toByteArray())
        return Robolectric.buildActivity(MatchActivity::class.java, intent).setup().get()
    }

    private fun matchView(activity: Activity): NewMatchView = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as NewMatchView

    private fun assertCard(v: NewMatchUserView, status: Int, x: Float, y: Float, name: String) {
        assertEquals(status, v.getMStatus())
        assertEquals(x, v.translationX)
        assertEquals(y, v.translationY)
        assertEquals(name, v.text.toString())
    }

    private fun finishAnimation() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun launcherWithoutMatchesShowsToastAndNoCards() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, launch).setup().get()
        assertEquals("获取匹配人数不够", ShadowToast.getTextOfLatestToast())
        assertEquals(0, matchView(activity).childCount)
    }

    @Test
    fun tenMatchesFillFrontAndBackSlots() {
        val view = matchView(start(10))
        assertEquals(10, view.childCount)
        assertCard(view.frontViewList[0], 1, 45f, 776f, "u0")
        assertCard(view.frontViewList[4], 1, 929f, 231f, "u4")
        assertCard(view.backViewList[0], 2, 31f, 532f, "u5")
        assertCard(view.backViewList[4], 2, 939f, 519f, "u9")
    }

    @Test
    fun nextSwitchScalesThenMovesCardsAndReportsPage() {
        val activity = start(11)
        val view = matchView(activity)
        // 暂停时每帧不自动推进时钟，逐帧推进才能看到动画中途
        ShadowChoreographer.setPaused(true)
        view.performClick()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        assertTrue(view.frontViewList[0].scaleX < 0.9f)
        ShadowChoreographer.setPaused(false)
        finishAnimation()
        assertEquals(1, NewMatchView.getCurrentPage(view))
        assertCard(view.frontViewList[1], 2, 126f, 207f, "u1")
        assertEquals(0f, view.frontViewList[1].alpha)
        assertCard(view.backViewList[3], 0, 45f, 776f, "u5")
        assertEquals(1.108f, view.backViewList[3].scaleX)
        assertEquals("u5 u6 u7 u8 u9", activity.title)
    }

    @Test
    fun previousSwitchWrapsSlotsAndSkipsReportBelowPageZero() {
        val activity = start(10)
        val view = matchView(activity)
        view.performLongClick()
        finishAnimation()
        assertEquals(-1, NewMatchView.getCurrentPage(view))
        assertCard(view.frontViewList[4], 2, 31f, 532f, "u4")
        assertCard(view.backViewList[2], 0, 45f, 776f, "u7")
        assertEquals("匹配", activity.title)

        // 回到第 0 页：back 列表的第 4 张回到 front 槽 0
        view.performClick()
        finishAnimation()
        assertEquals(0, NewMatchView.getCurrentPage(view))
        assertCard(view.backViewList[4], 1, 45f, 776f, "u9")
        assertEquals(1f, view.backViewList[4].alpha)
        assertEquals("u0 u1 u2 u3 u4", activity.title)
    }
}
