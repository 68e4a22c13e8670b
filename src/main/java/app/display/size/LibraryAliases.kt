package app.display.size

// Library classes under the names that the callers in this package import (Coil's size dimensions).
typealias ContentSlot = coil.size.Dimension.Undefined
typealias PixelDimension = coil.size.Dimension.Pixels
