/*
 * Collects a flow made from the adapters through FlowTransform into an s3_2 bound to the owner,
 * then returns true, the non-null result TimeoutInitLambda checks.
 */
package adinit

import app.flow2.FlowTransform
import wd.a_2
import ads.fullscreen.BaseAdManager
import androidx.compose.ui.platform.s3_2

internal class CollectAdaptersLambda(
    private val owner: AdNetworkInitializer,
    private val adapters: List<BaseAdManager>,
) {
    suspend operator fun invoke(): Boolean {
        val flow = a_2.I1(adapters)
        FlowTransform(flow, 4).collect(s3_2(owner, 1))
        return true
    }
}
