package app.compose.image

// Library classes under the names that the callers in this package import (Coil's compose image).
typealias AnalyzingUiState = coil.compose.AsyncImagePainter
typealias ErrorState = coil.compose.AsyncImagePainter.State.Error
typealias ItemModel = androidx.compose.ui.graphics.painter.Painter
typealias LoadState = coil.compose.AsyncImagePainter.State
typealias LoadingState = coil.compose.AsyncImagePainter.State.Loading
typealias SizeResolver = coil.size.SizeResolver
typealias SuccessState = coil.compose.AsyncImagePainter.State.Success
