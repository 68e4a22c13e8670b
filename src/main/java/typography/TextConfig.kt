package typography

/** A text with its type-scale step, weight and colour resource, as ConfigText draws it. */
class TextConfig(val text: String, val type: TextType, val weight: TextWeight? = null, val colorRes: Int? = null)
