package app.windowing

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The window's folding feature from each layout info; infos without one are skipped.
 */
class MappedLayoutFlow(
    val source: Flow<WindowLayoutInfo>,
    val holder: WindowLayoutHolder,
    val kind: Int,
) : Flow<FoldingFeature> {
    override suspend fun collect(collector: FlowCollector<FoldingFeature>) {
        source.collect { info ->
            val feature = info.displayFeatures.firstOrNull { it is FoldingFeature } as FoldingFeature?
            if (feature != null) collector.emit(feature)
        }
    }
}
