package app.windowing

import androidx.window.layout.FoldingFeature

// Told of each new folding feature of the window.
fun interface LayoutCollector {
    fun onLayoutChange(feature: FoldingFeature)
}
