/*
 * Each cast happens only when run executes. A target or argument of the wrong type throws
 * ClassCastException on the thread that runs it, not when the object is built. Almost every opcode
 * makes exactly one static call. Opcode 23 instead runs a runnable and then a latch wrapper in
 * sequence.
 */
package app.dispatch3

import android.app.ApplicationExitInfo
import android.content.Context
import android.view.WindowInsets
import android.widget.RelativeLayout

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.controllers.a_2
import com.inmobi.media.a1_2
import com.inmobi.media.a9_2
import com.inmobi.media.b2_2
import com.inmobi.media.cb_2
import com.inmobi.media.d5_2
import com.inmobi.media.f2_2
import com.inmobi.media.f9_2
import com.inmobi.media.g8_2
import com.inmobi.media.gc_2
import com.inmobi.media.h2_2
import com.inmobi.media.h6_2
import com.inmobi.media.h8_2
import com.inmobi.media.ib_2
import com.inmobi.media.j9_2
import com.inmobi.media.k6_2
import com.inmobi.media.kb_2
import com.inmobi.media.kc_2
import com.inmobi.media.o3_2
import com.inmobi.media.qd
import com.inmobi.media.s0_2
import com.inmobi.media.t7_2
import com.inmobi.media.tc_2
import com.inmobi.media.z1_2
import com.inmobi.media.z6
import com.inmobi.media.z7_2
import com.inmobi.media.z8_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState

import hv.m0_2

import java.util.concurrent.CountDownLatch

// Runs one of several deferred callbacks, chosen by opcode, on the captured target and argument.
class DispatchRunnable(
    @JvmField val opcode: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {
    override fun run() {
        // Opcodes 0 to 28 each have their own branch; any other value, negative ones included,
        // reaches ShowOperationState.a.
        when (opcode) {
            0 -> a_2.e.a(target as g8_2, argument as a_2)
            1 -> com.inmobi.ads.controllers.b_2.a(
                target as com.inmobi.ads.controllers.b_2,
                argument as RelativeLayout
            )
            2 -> com.inmobi.ads.controllers.e_2.o(target as com.inmobi.ads.controllers.e_2, argument as ByteArray)
            3 -> com.inmobi.ads.controllers.e_2.m(target as com.inmobi.ads.controllers.e_2, argument as AdMetaInfo)
            4 -> com.inmobi.ads.controllers.e_2.l(
                target as com.inmobi.ads.controllers.e_2,
                argument as com.inmobi.ads.banner.a_2
            )
            5 -> com.inmobi.ads.controllers.e_2.k(target as com.inmobi.ads.controllers.e_2, argument as String)
            6 -> com.inmobi.ads.controllers.e_2.t(target as com.inmobi.ads.controllers.e_2, argument as kc_2)
            7 -> a1_2.b(target as com.inmobi.media.g_2, argument as String)
            8 -> cb_2.a(target as cb_2, argument as String)
            // Here target is a String argument rather than a receiver. The Map cast cannot check
            // its element types, so wrong entries surface only inside gc_2.b.
            9 -> gc_2.b(target as String, argument as Map<String?, String?>)
            10 -> h2_2.a(target as f2_2, argument as d5_2)
            11 -> h6_2.a(target as h6_2, argument as f9_2)
            // target is passed without a cast, so any object, null included, reaches h8_2.a.
            12 -> h8_2.a(target, argument as h8_2)
            13 -> ib_2.a(target as ib_2, argument as kb_2)
            // The target type differs from the called class here: target must be a z8_2 and
            // argument an a9_2, as in opcode 18 with z1_2.
            14 -> j9_2.a(target as z8_2, argument as a9_2)
            15 -> k6_2.a(target as k6_2, argument as b2_2)
            16 -> o3_2.a(target as WindowInsets, argument as Context)
            17 -> s0_2.a(target as s0_2, argument as ApplicationExitInfo)
            18 -> t7_2.a(target as z1_2, argument as t7_2)
            // argument is passed without a cast.
            19 -> tc_2.a(target as tc_2, argument)
            20 -> z6.a(target as z6, argument as Context)
            21 -> z7_2.a(target as z7_2, argument as qd)
            22 -> InMobiSdk.c(target as SdkInitializationListener, argument as String)
            23 -> {
                val blockRunner = target as Runnable
                val doneSignal = argument as CountDownLatch

                // blockRunner runs first, and the m0_2 wrapper over doneSignal runs only after it
                // returns. If blockRunner throws, m0_2 is never built or run.
                blockRunner.run()
                m0_2(doneSignal, 4).run()
            }

            24 -> LevelPlayNativeAd.b(target as LevelPlayNativeAd, argument as IronSourceError)
            25 -> com.ironsource.mediationsdk.testSuite.a_2.c(
                target as com.ironsource.mediationsdk.testSuite.a_2,
                argument as TestSuiteActivity
            )

            26 -> com.ironsource.mediationsdk.testSuite.webView.c_2.b(
                target as com.ironsource.mediationsdk.testSuite.webView.c_2,
                argument as String
            )

            27 -> BiddingBaseManager.b(target as BiddingBaseManager, argument as String)
            28 -> BiddingBaseManager.c(
                target as BiddingBaseManager,
                argument as BiddingSignals
            )
            else -> ShowOperationState.a(
                target as ShowOperationState,
                argument as UnityAds.UnityAdsShowCompletionState
            )
        }
    }
}
