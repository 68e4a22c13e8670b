package typography

// A text with the type-scale style and the font it is drawn in.
data class TextModel(val text: String, val type: TypographyType, val fontType: FontType)
