/*
 * Shows a centered popup that gates an action behind a small arithmetic question and runs the
 * callback only when the right digit is tapped. onCreate binds the layout, wires the close icon
 * and the nine digit cells, then has createProblem pick one of four operations and store the
 * expected answer in result. Every tap goes through checkResult, which compares it with that
 * stored answer: a match invokes the callback and dismisses, and a miss plays the shake from
 * createAnimation and asks a new question when it ends. The number generators keep every answer
 * between 1 and 9 so that one cell always holds it.
 */
package com.prisania.lpnativelib.ui.dialog

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.databinding.DialogParentLockLayout2Binding
import com.prisania.lpnativelib.ktx.clickDelay
import com.lxj.xpopup.core.CenterPopupView
import kotlin.random.Random

@SuppressLint("ViewConstructor")
class ParentLock2Dialog(context: Context, private val callback: () -> Unit) :
    CenterPopupView(context) {
    /**
     * Set only in onCreate from popupImplView; createProblem and checkResult read it, so calling
     * them earlier throws because the property is lateinit.
     */
    private lateinit var mBinding: DialogParentLockLayout2Binding;
    /**
     * Expected answer of the current question; -1 matches no cell, and onCreate replaces it before
     * any handler is attached.
     */
    private var result = -1

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_parent_lock_layout2
    }

    override fun onCreate() {
        super.onCreate()
        mBinding = DialogParentLockLayout2Binding.bind(popupImplView)
        // Closing dismisses without invoking callback.
        mBinding.ivClose.clickDelay{
            dismiss()
        }
        // The question is built before the cell handlers exist, so result is already valid when
        // the first tap arrives.
        createProblem()
        // Each cell's tag holds the same digit its click handler passes to checkResult.
        mBinding.gridOne.tag = 1
        mBinding.gridTwo.tag = 2
        mBinding.gridThree.tag = 3

        mBinding.gridFour.tag = 4
        mBinding.gridFive.tag = 5
        mBinding.gridSix.tag = 6

        mBinding.gridSeven.tag = 7
        mBinding.gridEight.tag = 8
        mBinding.gridNine.tag = 9

        mBinding.gridOne.clickDelay{
            checkResult(1)
        }
        mBinding.gridTwo.clickDelay{
            checkResult(2)
        }
        mBinding.gridThree.clickDelay{
            checkResult(3)
        }
        mBinding.gridFour.clickDelay{
            checkResult(4)
        }
        mBinding.gridFive.clickDelay{
            checkResult(5)
        }
        mBinding.gridSix.clickDelay{
            checkResult(6)
        }
        mBinding.gridSeven.clickDelay{
            checkResult(7)
        }
        mBinding.gridEight.clickDelay{
            checkResult(8)
        }
        mBinding.gridNine.clickDelay{
            checkResult(9)
        }
    }

    fun createProblem() {
        // nextInt(0, 100) yields 100 values, a multiple of 4, so each operation is picked 25 times
        // out of 100.
        var random = Random.nextInt(0, 100).mod(4)
        when (random) {
            0 -> {
                mBinding.tvSymbol.text = "+"
                val pair = add()
                mBinding.tvNumberFirst.text = pair.first.toString()
                mBinding.tvNumberSecond.text = pair.second.toString()

                // Every pair from add sums to 2, 8 or 9; for example 2 and 7 give 9.
                result = pair.first + pair.second
            }

            1 -> {
                // Shows "first - ? = difference" style: the answer is the subtrahend
                mBinding.tvSymbol.text = "-"
                val pair = subtraction()
                mBinding.tvNumberFirst.text = pair.first.toString()
                mBinding.tvNumberSecond.text = (pair.first - pair.second).toString()

                result = pair.second
            }

            2 -> {
                mBinding.tvSymbol.text = "x"
                val pair = multiplication()
                mBinding.tvNumberFirst.text = pair.first.toString()
                mBinding.tvNumberSecond.text = pair.second.toString()

                result = pair.first * pair.second
            }

            3 -> {
                mBinding.tvSymbol.text = "÷"
                // The dividend is built as divisor times quotient, so the division is always
                // exact; for example divisor 6 and quotient 7 show 42 ÷ 6 with answer 7.
                val second = Random.nextInt(1, 10)
                val result = Random.nextInt(1, 10)
                mBinding.tvNumberFirst.text = (second * result).toString()
                mBinding.tvNumberSecond.text = second.toString()

                // The local result shadows the field, so this. is needed to store the answer.
                this.result = result
            }
        }

    }

    /**
     * After the overwrites the map holds 1→1, 2→7, 3→6, 4→4, 5→4, and mutableMapOf keeps insertion
     * order, so keys.toList() is [1, 2, 3, 4, 5].
     */
    private fun add(): Pair<Int, Int> {
        // Later assignments overwrite earlier ones, so only the last value per key remains
        val map: MutableMap<Int, Int> = mutableMapOf()
        map[1] = 8
        map[1] = 7
        map[1] = 6
        map[1] = 5
        map[1] = 4
        map[1] = 3
        map[1] = 2
        map[1] = 1

        map[2] = 2
        map[2] = 3
        map[2] = 4
        map[2] = 5
        map[2] = 6
        map[2] = 7

        map[3] = 3
        map[3] = 4
        map[3] = 5
        map[3] = 6

        map[4] = 4

        map[5] = 4

        // 100 is a multiple of 5, so each of the five entries is equally likely; for example 46
        // mod 5 = 1 picks key 2 and its value 7.
        val result = Random.nextInt(0, 100).mod(map.size)
        // The coin flip only swaps which operand is shown first; the result computed from the pair
        // is the same either way.
        return if (Random.nextBoolean()) {
            val first = map.keys.toList()[result]
            val second = map[first]!!
            Pair(first, second)
        } else {
            val second = map.keys.toList()[result]
            val first = map[second]!!
            Pair(first, second)
        }
    }

    /**
     * The map resolves to 1→1, 2→4, 3→3, so the products are 1, 8 and 9, all within the nine
     * cells.
     */
    private fun multiplication(): Pair<Int, Int> {
        // Later assignments overwrite earlier ones, so only the last value per key remains
        val map: MutableMap<Int, Int> = mutableMapOf()
        map[1] = 8
        map[1] = 7
        map[1] = 6
        map[1] = 5
        map[1] = 4
        map[1] = 3
        map[1] = 2
        map[1] = 1

        map[2] = 2
        map[2] = 3
        map[2] = 4

        map[3] = 3

        // With three entries, 0 to 99 mod 3 gives index 0 thirty-four times and indices 1 and 2
        // thirty-three times each.
        val result = Random.nextInt(0, 100).mod(map.size)
        return if (Random.nextBoolean()) {
            val first = map.keys.toList()[result]
            val second = map[first]!!
            Pair(first, second)
        } else {
            val second = map.keys.toList()[result]
            val first = map[second]!!
            Pair(first, second)
        }
    }

    /**
     * first is 2 to 98 and second 1 to 9; the shown difference is first minus second, so first
     * must exceed second to keep it positive, and the method recurses until it does, e.g. 5 and 8
     * retries while 20 and 8 returns.
     */
    private fun subtraction(): Pair<Int, Int> {
        val first = Random.nextInt(2, 99)
        val second = Random.nextInt(1, 10)

        if (first > second) {
            return Pair(first, second)
        } else {
            return subtraction()
        }
    }

    private fun checkResult(value: Int) {
        if (value == result) {
            // The callback runs before dismiss, while the popup is still showing.
            callback.invoke()
            dismiss()
        } else {
            var count = 0
            // With repeatCount 0 the animator plays once for 1000 ms and the next question is
            // built in onAnimationEnd; until then taps are still compared with the old answer.
            val animation = createAnimation(mBinding.dialogRoot, 1f)
            animation.repeatCount = 0
            animation.repeatMode = ObjectAnimator.REVERSE
            animation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    createProblem()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                    count++
                    if (count == 3) {
                        createProblem()
                    }
                }

            })
            animation.start()
        }
    }

    /**
     * Scale dips to 0.9 in the first fifth, holds 1.1 from 30% to 90% and returns to 1, while
     * rotation swings between -3 and +3 degrees times shakeFactor, so the 1f used here gives ±3°.
     * All three holders run together on one 1000 ms animator.
     */
    private fun createAnimation(view: View, shakeFactor: Float): ObjectAnimator {
        val pvhScaleX = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1.0f),
            Keyframe.ofFloat(.1f, 0.9f),
            Keyframe.ofFloat(.2f, 0.9f),
            Keyframe.ofFloat(.3f, 1.1f),
            Keyframe.ofFloat(.4f, 1.1f),
            Keyframe.ofFloat(.5f, 1.1f),
            Keyframe.ofFloat(.6f, 1.1f),
            Keyframe.ofFloat(.7f, 1.1f),
            Keyframe.ofFloat(.8f, 1.1f),
            Keyframe.ofFloat(.9f, 1.1f),
            Keyframe.ofFloat(1.0f, 1.0f)
        )
        val pvhScaleY = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1.0f),
            Keyframe.ofFloat(.1f, 0.9f),
            Keyframe.ofFloat(.2f, 0.9f),
            Keyframe.ofFloat(.3f, 1.1f),
            Keyframe.ofFloat(.4f, 1.1f),
            Keyframe.ofFloat(.5f, 1.1f),
            Keyframe.ofFloat(.6f, 1.1f),
            Keyframe.ofFloat(.7f, 1.1f),
            Keyframe.ofFloat(.8f, 1.1f),
            Keyframe.ofFloat(.9f, 1.1f),
            Keyframe.ofFloat(1.0f, 1.0f)
        )
        val pvhRotation = PropertyValuesHolder.ofKeyframe(
            View.ROTATION,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(.1f, -3f * shakeFactor),
            Keyframe.ofFloat(.2f, -3f * shakeFactor),
            Keyframe.ofFloat(.3f, 3f * shakeFactor),
            Keyframe.ofFloat(.4f, -3f * shakeFactor),
            Keyframe.ofFloat(.5f, 3f * shakeFactor),
            Keyframe.ofFloat(.6f, -3f * shakeFactor),
            Keyframe.ofFloat(.7f, 3f * shakeFactor),
            Keyframe.ofFloat(.8f, -3f * shakeFactor),
            Keyframe.ofFloat(.9f, 3f * shakeFactor),
            Keyframe.ofFloat(1.0f, 0f)
        )
        return ObjectAnimator
            .ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotation).setDuration(1000)
    }
}
