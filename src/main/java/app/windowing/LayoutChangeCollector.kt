package app.windowing

import androidx.window.layout.FoldingFeature
import kotlinx.coroutines.flow.FlowCollector

// Hands each folding feature to the holder's collector, if one is set.
class LayoutChangeCollector(val holder: WindowLayoutHolder) : FlowCollector<FoldingFeature> {
    override suspend fun emit(value: FoldingFeature) {
        holder.collector?.onLayoutChange(value)
    }
}
