/*
 * Robolectric tests of the match screen. Each test builds MatchActivity with n users named u0, u1
 * and so on, then checks card slots, positions and names. It drives the switch animations by click
 * and long click, and advances the main looper's clock to let them finish.
 */
package com.valletro.aphrodite.ui.match

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import com.aphrodite.model.pb.Voice
import com.valletro.aphrodite.ui.match.customview.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MatchActivityTest {

    private fun <T : Activity> start(cls: Class<T>, intent: Intent): NewMatchView =
        Robolectric.buildActivity(cls, intent).setup().get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as NewMatchView

    private fun start(count: Int): NewMatchView {
        val list = Voice.MatchUserList.newBuilder()
        repeat(count) { list.addUsers(Voice.MatchUserInfo.newBuilder().setNickname("u$it")) }
        return start(MatchActivity::class.java, Intent().putExtra("matchList", list.build().toByteArray()))
    }

    private fun assertCard(v: NewMatchUserView, status: Int, x: Float, y: Float, name: String) {
        // Comparing one list gives a single failure message that shows every mismatched field.
        assertEquals(listOf(status, x, y, name), listOf(v.mStatus, v.translationX, v.translationY, v.text.toString()))
    }

    /**
     * Runs posted work and animation frames due within the next ms milliseconds of the main
     * looper's clock.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun title(view: NewMatchView) = (view.context as Activity).title

    @Test
    fun launcherWithoutMatchesShowsToastAndNoCards() {
        val app = RuntimeEnvironment.getApplication()
        // Starts whichever activity the manifest marks as launcher, with no matchList extra.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val view = start(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch)
        // With no matches, the screen shows a toast saying too few matches were found and adds no
        // cards.
        assertEquals("获取匹配人数不够", ShadowToast.getTextOfLatestToast())
        assertEquals(0, view.childCount)
        // Calling setData with 6 users and then 10 ends with 10 children, not 16.
        listOf(6, 10).forEach { view.setData(List(it) { Voice.MatchUserInfo.getDefaultInstance() }) }
        assertEquals(10, view.childCount)
    }

    @Test
    fun tenMatchesFillFrontAndBackSlots() {
        val view = start(10)
        assertEquals(10, view.childCount)
        // Ten users fill five front cards with status 1 and five back cards with status 2, each at
        // a fixed position.
        assertCard(view.frontViewList[0], 1, 45f, 776f, "u0")
        assertCard(view.frontViewList[4], 1, 929f, 231f, "u4")
        assertCard(view.backViewList[0], 2, 31f, 532f, "u5")
        assertCard(view.backViewList[4], 2, 939f, 519f, "u9")
    }

    @Test
    fun nextSwitchScalesThenMovesCardsAndReportsPage() {
        // Eleven users leave u10 for the second page.
        val view = start(11)
        // Paused frames don't move the clock, so stepping shows the animation midway.
        ShadowChoreographer.setPaused(true)
        view.performClick()
        // Ten 16 ms steps stop midway, while the card is still shrunk below 0.9.
        repeat(10) { idle(16) }
        assertTrue(view.frontViewList[0].scaleX < 0.9f)
        ShadowChoreographer.setPaused(false)
        // Unpausing and idling a full second lets the 300 ms animation end and the switch happen.
        idle(1000)
        assertEquals(1, NewMatchView.getCurrentPage(view))
        // After the switch, old front cards take status 2 and zero alpha, while back cards come
        // forward with status 0 into front positions at 1.108 scale.
        assertCard(view.frontViewList[1], 2, 126f, 207f, "u1")
        assertEquals(0f, view.frontViewList[1].alpha)
        assertCard(view.backViewList[3], 0, 45f, 776f, "u5")
        assertEquals(1.108f, view.backViewList[3].scaleX)
        assertEquals("u5 u6 u7 u8 u9", title(view))
        // The second page brings u10 into front slot 0.
        view.performClick()
        idle(1000)
        assertEquals("u10", view.frontViewList[0].text.toString())
    }

    @Test
    fun previousSwitchWrapsSlotsAndSkipsReportBelowPageZero() {
        val view = start(10)
        view.performLongClick()
        idle(1000)
        // Going back from page 0 gives page -1, and the title keeps its default text, so no page
        // is reported below zero.
        assertEquals(-1, NewMatchView.getCurrentPage(view))
        assertCard(view.frontViewList[4], 2, 31f, 532f, "u4")
        assertCard(view.backViewList[2], 0, 45f, 776f, "u7")
        assertEquals("匹配", title(view))
        // Back to page 0: the last back card wraps to front slot 0.
        view.performClick()
        idle(1000)
        assertEquals(0, NewMatchView.getCurrentPage(view))
        // The returning card takes status 1 at front slot 0's position and is fully opaque again.
        assertCard(view.backViewList[4], 1, 45f, 776f, "u9")
        assertEquals(1f, view.backViewList[4].alpha)
        assertEquals("u0 u1 u2 u3 u4", title(view))
    }
}
