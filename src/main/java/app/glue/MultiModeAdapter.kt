/*
 * Implements eight unrelated callback interfaces in one class, and the mode given to the
 * constructor chooses each method's branch, so an instance fits only the calls meant for its mode.
 * The branches map WorkInfoEntry lists or store a CameraRuntime, check a Boolean activity result,
 * encode and decode sRGB values, pick enter and exit transitions that differ in one integer, and
 * adjust a text selection as a handle moves. No state is shared beyond mode, so call order does
 * not matter.
 */
package app.glue

import androidx.activity.result.ActivityResultCallback
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import com.applovin.impl.qb_2
import com.applovin.impl.ur_2
import app.animation.ContentTransitionScope
import app.callbacks.ResultListener
import app.colorspace.DoubleTransform
import app.core.CameraRuntime
import app.functions.Mapper
import app.installer.CauseInstallFailure
import app.navigation.EnterTransitionFactory
import app.navigation.ExitTransitionFactory
import app.selection.BoundaryFunctions
import app.selection.CrossStatus
import app.selection.SelectionAdjuster
import app.selection.SelectionAnchor
import app.selection.SelectionLayoutInfo
import app.selection.SelectionMiddleCheck
import app.selection.SelectionRange
import app.shared.AnimationSpecs
import app.shared.WorkInfoEntry
import app.text.SelectionHelpers

import kotlin.jvm.internal.Ref

class MultiModeAdapter(val mode: Int) :
    Mapper,
    SelectionAdjuster,
    DoubleTransform,
    ResultListener,
    ActivityResultCallback<Any?>,
    EnterTransitionFactory,
    ExitTransitionFactory,
    qb_2.b_2 {

    /**
     * Every mode takes this branch, so a value of another type throws on the cast.
     */
    override fun a(value: Any?) {
        when (mode) {
            else -> ur_2.b(value as com.applovin.impl.adview.b_2)
        }
    }

    /**
     * Mode 2 stores the runtime into the shared c_2.c and returns it; other modes convert each
     * entry in order, and a null list gives null.
     */
    override fun apply(input: Any?): Any? = when (mode) {
        2 -> run {
            val cameraRuntime = input as CameraRuntime
            androidx.camera.lifecycle.c_2.c.also { it.b = cameraRuntime }
        }
        else -> (input as List<*>?)?.map { (it as WorkInfoEntry).toWorkInfo() }
    }

    override fun onActivityResult(result: Any?) {
        when (mode) {
            15 -> {}
            else -> {
                // The cast comes before the check, so a null result throws instead of counting as
                // denied.
                val granted = result as Boolean
                if (!granted) CauseInstallFailure(null)
            }
        }
    }

    override fun transform(x: Double): Double {
        var result = x
        when (mode) {
            // sRGB encoding of a linear value
            9 -> {
                val magnitude = if (x < 0.0) -x else x
                // Dividing by 0.9478672985781991 is the same as multiplying by 1.055, so this is
                // 1.055·m^(1/2.4) − 0.055, else 12.92·m. For 0.5 that gives 0.7492 − 0.0521 =
                // 0.6971, and 0.6971 / 0.9479 ≈ 0.7354; -0.5 gives -0.7354 through copySign.
                result = Math.copySign(
                    if (magnitude >= 0.0031308049535603718) (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                    else magnitude / 0.07739938080495357,
                    x,
                )
            }
            // sRGB decoding to a linear value
            10 -> {
                val magnitude = if (x < 0.0) -x else x
                // Inverse of mode 9: 0.5 gives 0.5261^2.4 ≈ 0.214, and 0.02, under 0.04045, gives
                // 0.00155; modes other than 9 and 10 return x unchanged.
                return Math.copySign(
                    if (magnitude >= 0.04045) Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                    else 0.07739938080495357 * magnitude,
                    x,
                )
            }
        }
        return result
    }

    /**
     * Only the integer passed to J varies: modes 17, 21 and 25 pass 0, while 19, 23 and every
     * other mode pass 1.
     */
    override fun enterTransition(scope: ContentTransitionScope): EnterTransition = when (mode) {
        17 -> kotlin.reflect.jvm.internal.impl.types.a_2.J(scope, 0, AnimationSpecs.tween(100))
        19 -> kotlin.reflect.jvm.internal.impl.types.a_2.J(scope, 1, AnimationSpecs.tween(100))
        21 -> kotlin.reflect.jvm.internal.impl.types.a_2.J(scope, 0, AnimationSpecs.tween(100))
        23 -> kotlin.reflect.jvm.internal.impl.types.a_2.J(scope, 1, AnimationSpecs.tween(100))
        25 -> kotlin.reflect.jvm.internal.impl.types.a_2.J(scope, 0, AnimationSpecs.tween(100))
        else -> kotlin.reflect.jvm.internal.impl.types.a_2.J(scope, 1, AnimationSpecs.tween(100))
    }

    /**
     * Same pattern with K: 18, 22 and 26 pass 0, and every other mode passes 1.
     */
    override fun exitTransition(scope: ContentTransitionScope): ExitTransition = when (mode) {
        18 -> kotlin.reflect.jvm.internal.impl.types.a_2.K(scope, 0, AnimationSpecs.tween(100))
        20 -> kotlin.reflect.jvm.internal.impl.types.a_2.K(scope, 1, AnimationSpecs.tween(100))
        22 -> kotlin.reflect.jvm.internal.impl.types.a_2.K(scope, 0, AnimationSpecs.tween(100))
        24 -> kotlin.reflect.jvm.internal.impl.types.a_2.K(scope, 1, AnimationSpecs.tween(100))
        26 -> kotlin.reflect.jvm.internal.impl.types.a_2.K(scope, 0, AnimationSpecs.tween(100))
        else -> kotlin.reflect.jvm.internal.impl.types.a_2.K(scope, 1, AnimationSpecs.tween(100))
    }

    /**
     * Mode 4 keeps raw offsets, and modes 6 and 7 snap to word or paragraph boundaries; other
     * modes move only the dragged handle away from the previous selection.
     */
    override fun adjust(layout: SelectionLayoutInfo): SelectionRange {
        val info = layout.currentInfo
        when (mode) {
            4 -> return SelectionRange(
                info.anchorForOffset(info.rawStartOffset),
                info.anchorForOffset(info.rawEndOffset),
                layout.crossStatus == CrossStatus.CROSSED,
            )
            6 -> return SelectionHelpers.adjustToBoundaries(layout, BoundaryFunctions.word)
            7 -> return SelectionHelpers.adjustToBoundaries(layout, BoundaryFunctions.paragraph)
            else -> {}
        }
        // With no previous selection there is no handle to move, so the layout goes to k0_2.j.e
        // instead.
        val previous = layout.previousSelection ?: return androidx.work.k0_2.j.e(layout)
        val isStartHandle = layout.isStartHandle
        val newStart: SelectionAnchor
        val newEnd: SelectionAnchor
        val updated: SelectionAnchor
        val replaced: SelectionAnchor
        if (isStartHandle) {
            updated = SelectionHelpers.updateSelectionBoundary(layout, info, previous.start)
            replaced = previous.start
            newStart = updated
            newEnd = previous.end
        } else {
            updated = SelectionHelpers.updateSelectionBoundary(layout, info, previous.end)
            replaced = previous.end
            newStart = previous.start
            newEnd = updated
        }
        // An unmoved handle returns the previous object itself rather than a new range.
        if (updated == replaced) {
            return previous
        }

        // For COLLAPSED the anchors decide: start 7 and end 3 count as crossed, while 3 and 7 do
        // not.
        val handlesCrossed = layout.crossStatus == CrossStatus.CROSSED ||
            (layout.crossStatus == CrossStatus.COLLAPSED && newStart.offset > newEnd.offset)
        var selection = SelectionRange(newStart, newEnd, handlesCrossed)

        // Across two selectables the range is empty only when the later anchor is at offset 0 and
        // the earlier one sits at the current text's length, e.g. 11 in an 11-character text. That
        // case starts true and reads ref after SelectionMiddleCheck has received it.
        val collapsed = if (newStart.selectableId == newEnd.selectableId) {
            newStart.offset == newEnd.offset
        } else if ((if (handlesCrossed) newStart else newEnd).offset == 0) {
            val other = if (handlesCrossed) newEnd else newStart
            if (info.textLayoutResult.layoutInput.text.text.length == other.offset) {
                val ref = Ref.BooleanRef()
                ref.element = true
                SelectionMiddleCheck(ref)
                ref.element
            } else {
                false
            }
        } else {
            false
        }

        // a collapsed selection is widened to the neighbouring break
        if (collapsed) {
            val text = info.textLayoutResult.layoutInput.text.text
            if (text.isNotEmpty()) {
                val length = text.length
                val offset = info.rawStartOffset
                // At either end of the text the handle can move only inward, to the following
                // break from 0 or the preceding one from the end. Crossed becomes true when the
                // start handle moves forward from 0 or the end handle moves back from the end.
                selection = if (offset == 0) {
                    val following = SelectionHelpers.followingBreak(0, text)
                    if (isStartHandle) {
                        selection.copy(start = SelectionHelpers.changeOffset(newStart, info, following), handlesCrossed = true)
                    } else {
                        selection.copy(end = SelectionHelpers.changeOffset(newEnd, info, following), handlesCrossed = false)
                    }
                } else if (offset == length) {
                    val preceding = SelectionHelpers.precedingBreak(length, text)
                    if (isStartHandle) {
                        selection.copy(start = SelectionHelpers.changeOffset(newStart, info, preceding), handlesCrossed = false)
                    } else {
                        selection.copy(end = SelectionHelpers.changeOffset(newEnd, info, preceding), handlesCrossed = true)
                    }
                } else {
                    // isStartHandle xor the old crossed flag picks the direction: an uncrossed
                    // start handle goes to the preceding break and an uncrossed end handle to the
                    // following one, widening outward. A crossed selection flips both directions
                    // and keeps its old crossed flag.
                    val wasCrossed = previous.handlesCrossed
                    val breakOffset = if (isStartHandle xor wasCrossed) {
                        SelectionHelpers.precedingBreak(offset, text)
                    } else {
                        SelectionHelpers.followingBreak(offset, text)
                    }
                    if (isStartHandle) {
                        selection.copy(start = SelectionHelpers.changeOffset(newStart, info, breakOffset), handlesCrossed = wasCrossed)
                    } else {
                        selection.copy(end = SelectionHelpers.changeOffset(newEnd, info, breakOffset), handlesCrossed = wasCrossed)
                    }
                }
            }
        }
        return selection
    }
}
