package androidx.navigation.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.zalrozo.permission.screen.PermissionsViewModel
import app.ui.compose2.i0_2
import app.ui.layout.i1_2
import app.share.ui.ShareUiHelpers
import app.tutorial.TutorialData

/**
 * n_2's kinds 0, 1 and 3 and its last branch, with itemContent (moved unchanged, so that kind 2,
 * the lazy grid items that it forwards to a lambda, builds): Navigation Compose's back-stack entry
 * drawing, the backups list item, the permission rows and the tutorial page. They name the
 * Compose runtime's internal composer, which no public class holds; they are kept out
 * (not-in-build.txt, README).
 */
    /**
     * Only kind 1 has its own branch here. Every other kind renders km.d_2 items. index must be
     * within the list's bounds or the lookup throws.
     */
internal fun n_2.itemContent(scope: t0.b_2, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            1 -> {
                // When bits 1-3 of changed are clear, the scope is compared and 4 (different) or 2
                // (same) is or-ed in.
                var dirty = if (changed and 14 == 0) {
                    (if ((composer as Composer).g(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Likewise for index in bits 4-6, adding 32 or 16.
                if (changed and 112 == 0) {
                    dirty = dirty or if ((composer as Composer).e(index)) 32 else 16
                }
                // Within mask 731 (0x2DB), skipping needs exactly bits 1, 4 and 7 set (146 =
                // 2+16+128) and A() to allow it.
                if (dirty and 731 == 146) {
                    val composerImpl = composer as Composer
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                val item = (list as List<*>)[index] as jp.a_2
                val handler = viewModel as lc.a_2
                // The kind 1 action is passed before the kind 0 action in the call below.
                val secondAction = lc.d_2(handler, 0)
                // The last argument keeps only index's bits, shifted down to bits 1-3, plus 64.
                // For example, dirty 0x32 gives 6 or 64 = 70.
                i0_2.l(
                    index,
                    item,
                    lc.d_2(handler, 1),
                    secondAction,
                    composer,
                    (dirty and 112 or (dirty and 14)) shr 3 and 14 or 64
                )
            }

            else -> {
                val dirty = if (changed and 14 == 0) {
                    changed or if ((composer as Composer).g(scope)) 4 else 2
                } else {
                    changed
                }
                val checked = if (changed and 112 == 0) {
                    dirty or if ((composer as Composer).e(index)) 32 else 16
                } else {
                    dirty
                }
                // Same skip rule as kind 1.
                if (checked and 731 == 146) {
                    val composerImpl = composer as Composer
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                val item = (list as List<*>)[index] as km.d_2
                // km.b_2 items draw a row with a title and, when required, a button. Any other
                // item must be a km.c_2 or the cast throws.
                if (item is km.b_2) {
                    val composerImpl = composer as Composer
                    composerImpl.T(1467941495)
                    val arrangement = s0.l_2.g
                    val modifier = androidx.compose.foundation.layout.e_2.g(Modifier.Companion)
                    val alignment = vb.a_2.n
                    composerImpl.T(693286680)
                    val measurePolicy = i1_2.a(arrangement, alignment, composerImpl)
                    composerImpl.T(-1323940314)
                    val compositeHash = composerImpl.P
                    val locals = composerImpl.o()
                    val factory = r2.h_2.b
                    val skippableContent = androidx.compose.ui.layout.a_2.i(modifier)
                    // Building the row needs composerImpl.a to be a k1.d_2. Otherwise y.d_2.N()
                    // runs and an exception is thrown.
                    if (composerImpl.a !is k1.d_2) {
                        y.d_2.N()
                        throw NullPointerException()
                    }
                    composerImpl.W()
                    // When O is set the node is created through n(factory). Otherwise h0() is
                    // called instead.
                    if (composerImpl.O) {
                        composerImpl.n(factory)
                    } else {
                        composerImpl.h0()
                    }
                    ShareUiHelpers.f1(composerImpl, measurePolicy, r2.h_2.e)
                    ShareUiHelpers.f1(composerImpl, locals, r2.h_2.d)
                    val setCompositeHash = r2.h_2.f
                    // The hash is written when O is set or when J() differs from compositeHash.
                    if (composerImpl.O || composerImpl.J() != compositeHash) {
                        a0.a_2.v(compositeHash, composerImpl, compositeHash, setCompositeHash)
                    }
                    a0.a_2.w(0, skippableContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                    val title = ShareUiHelpers.j1(item.a, composerImpl)
                    val color = gi.b_2.c(composerImpl).t
                    val textStyle = aj.a_2.b
                    wd.a_2.Z(0, 0, 0, 0, 217, color, 0L, composerImpl, null, textStyle, title)
                    composerImpl.T(1467942047)
                    // The button appears only for REQUIRED items. item.b chooses the label and is
                    // also passed to the button.
                    if (item.c == km.a_2.REQUIRED) {
                        val buttonLabel = ShareUiHelpers.j1(
                            if (item.b) {
                                com.brabedor.datatransferapp.filesharing.R.string.permission_grant_all
                            } else {
                                com.brabedor.datatransferapp.filesharing.R.string.permission_granted
                            },
                            composerImpl
                        )
                        ShareUiHelpers.r(
                            null,
                            0L,
                            0L,
                            item.b,
                            buttonLabel,
                            0,
                            textStyle,
                            0L,
                            lm.k_2(item, viewModel as PermissionsViewModel),
                            composerImpl,
                            0,
                            167
                        )
                    }
                    a0.a_2.B(composerImpl, false, false, true, false)
                    composerImpl.s(false)
                    os.b_2.F(false, composerImpl, 0, 1)
                    composerImpl.s(false)
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.T(1467943221)
                    at.g_2.j(
                        item as km.c_2,
                        null,
                        lm.k_2(viewModel as PermissionsViewModel, item),
                        composerImpl,
                        0,
                        2
                    )
                    composerImpl.s(false)
                }
            }
        }
}

internal fun n_2.invokePending(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as m0.r_2
                val entry = p2 as androidx.navigation.o_2
                val composer = p3 as Composer
                val visibleEntries = (viewModel as State<*>).value as List<*>
                // Searches from the end, so the last entry equal to entry wins. If none matches,
                // nothing is drawn.
                val listIterator = visibleEntries.listIterator(visibleEntries.size)
                var found: Any? = null
                while (listIterator.hasPrevious()) {
                    val candidate = listIterator.previous()
                    if (entry == candidate as androidx.navigation.o_2?) {
                        found = candidate
                        break
                    }
                }
                val backStackEntry = found as androidx.navigation.o_2?
                if (backStackEntry != null) {
                    d00.CoroutineFactories.c(
                        backStackEntry,
                        list as t1.e_2,
                        y.d_2.v(
                            composer, -1425390790,
                            androidx.compose.foundation.layout.c_2(
                                9,
                                backStackEntry,
                                scope
                            )
                        ), composer, 456
                    )
                }
            }

            1 -> {
                itemContent(p1 as t0.b_2, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
            }

            3 -> {
                val page = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Only page's bits 4-6 are checked. p1 is not read.
                val dirty = if (changed and 112 == 0) {
                    changed or if ((composer as Composer).e(page)) 32 else 16
                } else {
                    changed
                }
                // Within mask 721 (0x2D1), skipping needs bits 4 and 7 set (144 = 16+128) and bits
                // 0, 6 and 9 clear.
                if (dirty and 721 == 144 && (composer as Composer).A()) {
                    composer.O()
                } else {
                    // Compact and Medium use m0, and Expanded uses l0. Any other value draws
                    // nothing. page must index viewModel's list.
                    when (list as ii.p_2) {
                        ii.p_2.Compact, ii.p_2.Medium -> {
                            val composerImpl = composer as Composer
                            composerImpl.T(-887992851)
                            os.b_2.m0(
                                null,
                                (viewModel as List<*>)[page] as TutorialData?,
                                composerImpl,
                                0,
                                1
                            )
                            composerImpl.s(false)
                        }

                        ii.p_2.Expanded -> {
                            val composerImpl = composer as Composer
                            composerImpl.T(-887992729)
                            os.b_2.l0(
                                null,
                                (viewModel as List<*>)[page] as TutorialData?,
                                composerImpl,
                                0,
                                1
                            )
                            composerImpl.s(false)
                        }

                        else -> {
                            val composerImpl = composer as Composer
                            composerImpl.T(-887992655)
                            composerImpl.s(false)
                        }
                    }
                }
            }

            else -> {
                itemContent(p1 as t0.b_2, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
            }
        }
        return Unit
}
