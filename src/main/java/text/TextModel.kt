package text

// A text with the type-scale step and the weight it is drawn in.
data class TextModel(val text: String, val type: TextType, val weight: TextWeight)
