/*
 * Packs several unrelated Compose contents and result callbacks into one two-argument lambda
 * selected by switchIndex. invoke routes indices 1 and 3 to their callback branches and every
 * other index to renderContent. renderContent draws a file row, a copy-paste icon box, a
 * configured text, a dialog or a list of page-number captions. The target must match the type each
 * branch casts it to, or the call fails with ClassCastException. Nothing is kept between calls
 * beyond the two constructor values.
 */
package app.mapping

import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle

import addlink.AddLinkLambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import com.zalrozo.beam.subscription.ui.screen.main.SubscriptionFragment
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.zalrozo.common.ui.dialog.compose.DialogContent
import com.brabedor.datatransferapp.filesharing.R

import filerows.FileRow

import files.FileItem

import filetypes.FileType

import app.ui2.a3_2

import icons.IconLambda

import pages.PageContent

import subscriptionactions.SubscriptionResultAction

import app.share.ui.ShareUiHelpers

import textconfig.TextConfig
import textconfig.TextKind

import textviews.ConfiguredText

/**
 * target is untyped, so a switchIndex paired with the wrong kind of object only fails at the cast
 * inside its branch.
 */
class ScreenContentLambda(
    val target: Any,
    val switchIndex: Int
) : kotlin.jvm.internal.Lambda<Any?>(2),
    kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    /**
     * Each branch runs the same skip check before drawing. An index of 1 or 3 passed here lands in
     * the else branch and casts target to PageContent.
     */
    fun renderContent(composer: Composer, changed: Int) {
        when (switchIndex) {
            // Worked mask: changed 2 or 6 gives 2 after and with 0xb, so the skip is possible;
            // changed 3 gives 3, so the branch always draws.
            0 -> {
                // Nothing changed and the composer may skip this group
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as Composer
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                target as FileItem
                // Only PICTURES gets the picture icon. Every other capability shows ic_video, not
                // just videos.
                val icon = if (target.capability == FileType.PICTURES) {
                    R.drawable.ic_picture_share
                } else {
                    R.drawable.ic_video
                }
                val composerImpl = composer as Composer
                composerImpl.T(1246779155)
                // Only a truly empty name falls back to the localized unsupported-file text. A
                // name of spaces is kept as it is.
                val title = target.name.ifEmpty {
                    ShareUiHelpers.j1(R.string.lb_unsupported_file, composerImpl)
                }
                composerImpl.s(false)
                FileRow(
                    null,
                    icon,
                    title,
                    null,
                    0L,
                    0,
                    0f,
                    null,
                    composerImpl,
                    0,
                    249
                )
            }

            2 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as Composer
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                val modifier = Modifier.Companion
                val alignment: w1.g_2 = vb.a_2.h
                // The view model is not read here; it is only handed on to AddLinkLambda with
                // index 0 for the icon modifier.
                val viewModel = target as AddLinkScreenViewModel
                val composerImpl = composer as Composer
                val measurePolicy: MeasurePolicy = a0.a_2.u(composerImpl, 733328855, alignment, false, composerImpl, -1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap: CompositionLocalMap = composerImpl.o()
                val nodeFactory: a3_2 = r2.h_2.b
                val skippableUpdate: s1.p_2 = androidx.compose.ui.layout.a_2.i(modifier)
                // When this check fails, N() is called and the throw ends the branch, so no box is
                // emitted.
                if (composerImpl.a !is k1.d_2) {
                    y.d_2.N()
                    throw NullPointerException()
                }
                // Emit the layout node of the box
                composerImpl.W()
                // The same O flag also forces the key-hash write at the check further down.
                if (composerImpl.O) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.h0()
                }
                ShareUiHelpers.f1(composerImpl, measurePolicy, r2.h_2.e)
                ShareUiHelpers.f1(composerImpl, localMap, r2.h_2.d)
                val setCompositeKeyHash: i1.w_2 = r2.h_2.f
                // The hash is written when O is set, or when J() differs from the value read into
                // compositeKeyHash. A reused node with an unchanged hash skips the write.
                if (composerImpl.O || composerImpl.J() != compositeKeyHash) {
                    a0.a_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                skippableUpdate.invoke(SkippableUpdater(composerImpl), composerImpl, 0)
                composerImpl.T(2058660585)
                val icon = R.drawable.ic_copy_paste
                val iconModifier = androidx.compose.foundation.a_2.m(
                    androidx.compose.foundation.layout.e_2.p(modifier, 24),
                    false,
                    AddLinkLambda(viewModel, 0),
                    7
                )
                // One resolved storm_grey tint feeds both the color value and the color filter
                // built below.
                val tint = b0.h_2.J(R.color.storm_grey, composerImpl)
                ShareUiHelpers.s(
                    icon,
                    iconModifier,
                    null,
                    null,
                    null,
                    c2.k_2(
                        tint,
                        5,
                        if (Build.VERSION.SDK_INT >= 29) {
                            c2.l_2.a.a(tint, 5)
                        } else {
                            PorterDuffColorFilter(
                                androidx.compose.ui.graphics.a_2.s(tint),
                                androidx.compose.ui.graphics.a_2.u(5)
                            )
                        }
                    ),
                    0,
                    IconLambda(24),
                    null,
                    null,
                    composerImpl,
                    16777216,
                    6,
                    860
                )
                a0.a_2.B(composerImpl, false, true, false, false)
            }

            4 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as Composer
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                ConfiguredText(
                    target as TextConfig,
                    null,
                    0,
                    composer,
                    0,
                    6
                )
            }

            5 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as Composer
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                DialogContent(
                    target as DialogConfiguration,
                    composer,
                    0
                )
            }

            else -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as Composer
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                // Draws one caption per entry, in list order, and draws nothing for an empty list.
                // Each entry goes through toInt before becoming the caption string.
                for (pageNumber in (target as PageContent).pageNumbers) {
                    val value = pageNumber.toInt()
                    ConfiguredText(
                        TextConfig(
                            value.toString(),
                            TextKind.CAPTION,
                            null,
                            0,
                            0,
                            0,
                            0,
                            124
                        ),
                        null,
                        0,
                        composer,
                        8,
                        6
                    )
                }
            }
        }
    }

    /**
     * Indices 1 and 3 are callbacks taking (String, payload). Every other index is a render call
     * and expects (Composer, Number).
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (switchIndex) {
            1 -> {
                // The String argument is cast but unused; the Bundle carries the action keys.
                p1 as String
                p2 as Bundle
                target as SubscriptionFragment
                // The restore action is only looked at when no not-signed-in action was handled
                var handled = false
                // A missing key, or one findByKey does not recognize, leaves handled false, so the
                // restore key is still checked.
                val notSignedInKey = p2.getString("action_not_signed_in")
                if (notSignedInKey != null) {
                    when (SubscriptionResultAction.findByKey(notSignedInKey)) {
                        null -> {}

                        // binding must be set here, since the !! throws NullPointerException
                        // otherwise.
                        SubscriptionResultAction.RESTART -> {
                            target.binding!!.signInButton.performClick()
                            handled = true
                        }

                        // NOTHING and BACK_TWICE do no work, but they still block the restore
                        // check. For example, a Bundle whose not-signed-in key maps to NOTHING
                        // never opens restore, even with a restore key present.
                        SubscriptionResultAction.NOTHING -> handled = true

                        SubscriptionResultAction.BACK_TWICE -> handled = true
                    }
                }
                if (!handled) {
                    val restoreKey = p2.getString("action_restore_subscription")
                    if (restoreKey != null) {
                        // Only RESTART acts, opening restore-subscription with the fragment's
                        // parent manager and containerId(). Every other result is ignored.
                        when (SubscriptionResultAction.findByKey(restoreKey)) {
                            null -> {}

                            SubscriptionResultAction.RESTART -> {
                                target.navigator.openRestoreSubscription(target.parentFragmentManager, target.containerId())
                            }

                            SubscriptionResultAction.NOTHING -> {}

                            SubscriptionResultAction.BACK_TWICE -> {}
                        }
                    }
                }
                return kotlin.Unit
            }

            3 -> {
                // p1 must be a String. p2 stays untyped and goes first into e, which is reached
                // only when n() and b() both return non-null. x() runs in either case.
                p1 as String
                target as androidx.navigation.x_2
                target.n()?.b()?.e(p2, p1)
                target.x()
                return kotlin.Unit
            }

            else -> {
                // Every index other than 1 and 3 renders. p2 may be any Number and is converted
                // with toInt.
                renderContent(p1 as Composer, (p2 as Number).toInt())
                return kotlin.Unit
            }
        }
    }
}
