/*
 * Lays out ten match cards at fixed pixel offsets, five front and five back, and moves them
 * between those slots as pages change. setData builds the cards once from the first ten entries
 * and only appends later entries. The two switch listeners feed animated values into
 * applyNextScale or applyPreScale while an animation runs, then call switchNextStatus or
 * switchPreStatus and change the page counter when it ends. Each card carries a status: 1 for a
 * front slot, 2 for a hidden back slot and 0 for the enlarged card at front slot 0, and every
 * switch moves each card one step around that cycle.
 */
package com.valletro.aphrodite.ui.match.customview

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.aphrodite.model.pb.Voice.MatchUserInfo
import com.valletro.aphrodite.R
import com.valletro.aphrodite.common.base.ToastUtils
import com.valletro.aphrodite.common.utils.CommonUtils

class NewMatchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var onMatchListener: OnMatchListener? = null

    /**
     * Page index read by the switch functions and listeners; it starts at 0, changes only through
     * setCurrentPage and can go negative, which the floorMod lookups allow for.
     */
    private var mCurrentPage: Int = 0
    /**
     * The first ten entries are bound to cards in setData; any later entries are reached only
     * through the index arithmetic in the switch functions.
     */
    var allMatchList: MutableList<MatchUserInfo> = mutableListOf()
    /**
     * Membership never changes when a card's status does, and a card's position here is the index
     * i that the switch functions use to pick slots.
     */
    var frontViewList: MutableList<NewMatchUserView> = mutableListOf()
    var backViewList: MutableList<NewMatchUserView> = mutableListOf()

    fun setLoadListener(listener: OnMatchListener) {
        this.onMatchListener = listener
    }

    /**
     * Array index is the slot number; offsets are in whole pixels and are read from dimension
     * resources when the view is constructed.
     */
    private val frontPoints: Array<PointF> = arrayOf(
        PointF(getRealPixel(R.dimen.view_dimen_45), getRealPixel(R.dimen.view_dimen_776)),
        PointF(getRealPixel(R.dimen.view_dimen_415), getRealPixel(R.dimen.view_dimen_129)),
        PointF(getRealPixel(R.dimen.view_dimen_618), getRealPixel(R.dimen.view_dimen_407)),
        PointF(getRealPixel(R.dimen.view_dimen_728), getRealPixel(R.dimen.view_dimen_833)),
        PointF(getRealPixel(R.dimen.view_dimen_929), getRealPixel(R.dimen.view_dimen_231))
    )
    private val backPoints: Array<PointF> = arrayOf(
        PointF(getRealPixel(R.dimen.view_dimen_31), getRealPixel(R.dimen.view_dimen_532)),
        PointF(getRealPixel(R.dimen.view_dimen_126), getRealPixel(R.dimen.view_dimen_207)),
        PointF(getRealPixel(R.dimen.view_dimen_412), getRealPixel(R.dimen.view_dimen_689)),
        PointF(getRealPixel(R.dimen.view_dimen_786), getRealPixel(R.dimen.view_dimen_60)),
        PointF(getRealPixel(R.dimen.view_dimen_939), getRealPixel(R.dimen.view_dimen_519))
    )

    /**
     * getDimensionPixelOffset truncates the dimension to an integer pixel count before it becomes
     * a Float.
     */
    private fun getRealPixel(resId: Int): Float = resources.getDimensionPixelOffset(resId).toFloat()

    /**
     * Each card is added with wrap_content and no layout rules, so it starts at the top-left
     * corner and is moved into its slot by translation.
     */
    private fun addMatchView(pointF: PointF, info: MatchUserInfo, isFront: Boolean) {
        val matchView = NewMatchUserView(context)
        matchView.translationX = pointF.x
        matchView.translationY = pointF.y
        when (isFront) {
            true -> {
                frontViewList.add(matchView)
                matchView.mStatus = 1
            }
            else -> {
                backViewList.add(matchView)
                matchView.mStatus = 2
            }
        }
        matchView.setData(info)
        this.addView(matchView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * 外部调用此塞入数据
     */
    fun setData(matchList: List<MatchUserInfo>) {
        // Cards are built only on the first call, while the list is empty; later calls just append
        // entries.
        if (CommonUtils.listIsEmpty(allMatchList)) {
            allMatchList.clear()
            frontViewList.clear()
            backViewList.clear()
            allMatchList.addAll(matchList)
            // Ten entries fill five front and five back slots. With fewer, a toast is shown, no
            // views are made and the entries are dropped.
            if (allMatchList.size < 10) {
                ToastUtils.show("获取匹配人数不够")
                allMatchList.clear()
                return
            }
            // Entries 0 to 4 fill front slots 0 to 4 and entries 5 to 9 fill back slots 0 to 4, so
            // with 12 entries, entries 10 and 11 are left for later lookups.
            for (i in 0.. 4) {
                addMatchView(frontPoints[i], allMatchList[i], true)
            }

            for (i in 5.. 9) {
                addMatchView(backPoints[i - 5], allMatchList[i], false)
            }
        } else {
            allMatchList.addAll(matchList)
        }

    }

    /**
     * The animated value is used directly as the scale of all ten cards, hidden ones included;
     * switchNextStatus later overwrites it with a fixed scale.
     */
    private fun setNextScaleAnimation(animationValue: Float) {
        // 按动画当前值缩放每个匹配view
        val nextScaleAction: (NewMatchUserView, Int)->Unit = {
            v, _ ->
            v.scaleX = animationValue
            v.scaleY = animationValue
        }
        playAllUserView(nextScaleAction)
    }

    private fun setScalePreAnimation(animationValue: Float) {
        // 按动画当前值缩放每个匹配view
        val preScaleAction: (NewMatchUserView, Int)->Unit = {
            v, _ ->
            v.scaleX = animationValue
            v.scaleY = animationValue
        }
        playAllUserView(preScaleAction)
    }

    /**
     * The index restarts at 0 for the back list, so action always receives 0 to 4, meaning the
     * card's place in its own list.
     */
    private fun playAllUserView(action: (NewMatchUserView, Int)->Unit) {
        frontViewList.forEachIndexed { index, v ->
            action(v, index)
        }
        backViewList.forEachIndexed { index, v ->
            action(v, index)
        }
    }


    /**
     * These functions can reach the private page counter, slot arrays and scale helpers, so the
     * listener classes drive the view through them.
     */
    companion object {
        /**
         * 更新当前的页码数
         */
        fun setCurrentPage(view: NewMatchView, page: Int) {
            view.mCurrentPage = page
        }

        fun getCurrentPage(view: NewMatchView): Int {
            return view.mCurrentPage
        }

        /**
         * 传入新的animatedValue坐标切换动画
         */
        fun applyNextScale(view: NewMatchView, animationValue: Float) {
            view.setNextScaleAnimation(animationValue)
        }

        /**
         * 传入新的animatedValue坐标切换动画
         */
        fun applyPreScale(view: NewMatchView, animationValue: Float) {
            view.setScalePreAnimation(animationValue)
        }

        /**
         * 将所有匹配view切换成下一个状态
         */
        fun switchNextStatus(view: NewMatchView) {
            // Front cards move to the back slot with the same index and are hidden. Back cards
            // become status 0 at slot 0 showing the next page's first entry. Status 0 cards move to
            // front slot i + 1, wrapping into the five slots.
            val nextAction: (NewMatchUserView, Int)->Unit = {
                v, i ->
                var mtargetPoint: PointF
                when(v.mStatus) {
                    1 -> {
                        v.mStatus = 2
                        // Index i is used as the back slot, so a card keeps its slot number when
                        // it goes back.
                        mtargetPoint = view.backPoints[i]
                        v.translationX = mtargetPoint.x
                        v.translationY = mtargetPoint.y
                        v.scaleX = 1f
                        v.scaleY = 1f
                        v.alpha = 0f
                    }

                    2 -> {
                        v.mStatus = 0
                        mtargetPoint = view.frontPoints[0]

                        // Picks the first entry of the next page, wrapped by floorMod: with page 0
                        // and 10 entries, (0 + 1) * 5 = 5 gives entry 5; with page 1, 10 mod 10
                        // gives entry 0. Every status 2 card gets this same entry and slot.
                        v.setData(view.allMatchList[Math.floorMod((view.mCurrentPage + 1) * 5, view.allMatchList.size)])
                        v.translationX = mtargetPoint.x
                        v.translationY = mtargetPoint.y
                        v.scaleX = 1.108f
                        v.scaleY = 1.108f
                    }
                    else -> {
                        v.mStatus = 1
                        // Example: i = 4 gives (4 + 1) % 5 = 0, so the last card wraps to slot 0.
                        mtargetPoint = view.frontPoints[(i + 1) % 5]
                        v.translationX = mtargetPoint.x
                        v.translationY = mtargetPoint.y
                        v.scaleX = 1f
                        v.scaleY = 1f
                        v.alpha = 1f
                    }
                }
            }
            view.playAllUserView(nextAction)
        }

        /**
         * 将所有匹配view切换成上一个状态
         */
        fun switchPreStatus(view: NewMatchView) {
            // Back cards come forward to slot 0. Status 0 cards become front cards at slot 4
            // showing the previous page's last entry. Front cards are hidden at back slot i + 1,
            // wrapping into the five slots.
            val preAction: (NewMatchUserView, Int)->Unit = {
                v, i ->
                var mtargetPoint: PointF
                when(v.mStatus) {
                    2 -> {
                        v.mStatus = 0
                        mtargetPoint = view.frontPoints[0]
                        v.translationX = mtargetPoint.x
                        v.translationY = mtargetPoint.y
                        v.scaleX = 1.108f
                        v.scaleY = 1.108f
                        v.alpha = 1f
                    }
                    // Alpha is not set in this branch, so the card keeps its current alpha.
                    0 -> {
                        v.mStatus = 1
                        mtargetPoint = view.frontPoints[4]

                        // Picks the last entry of the previous page: page 1 gives 1 * 5 - 1 = 4,
                        // and page 0 gives -1, which floorMod turns into 9 for 10 entries.
                        v.setData(view.allMatchList[Math.floorMod(view.mCurrentPage * 5 - 1, view.allMatchList.size)])
                        v.translationX = mtargetPoint.x
                        v.translationY = mtargetPoint.y
                        v.scaleX = 1f
                        v.scaleY = 1f
                    }
                    else -> {
                        v.mStatus = 2
                        // i = 4 wraps to back slot 0, the mirror of the front slot step in
                        // switchNextStatus.
                        mtargetPoint = view.backPoints[(i + 1) % 5]
                        v.translationX = mtargetPoint.x
                        v.translationY = mtargetPoint.y
                        v.scaleX = 1f
                        v.scaleY = 1f
                        v.alpha = 0f
                    }
                }
            }
            view.playAllUserView(preAction)
        }
    }

    interface OnMatchListener {
        /**
         * 装载新的匹配列表
         */
        fun onLoadNewMatch()
        fun onLoadFinish()
        /**
         * Called by the switch listeners with the five entries of the current page and the page
         * number.
         */
        fun onPageChanged(currentList: List<MatchUserInfo>, page: Int)
    }
}
