package app.ui.typography

/**
 * How a text is drawn: the text itself, its type scale step, its weight and colour resource, and
 * its line limits and overflow (TextOverflow's value: 1 clip, 2 ellipsis, 3 visible).
 */
data class ButtonConfiguration(
    val text: String,
    val type: ButtonIcon = ButtonIcon.SUBTITLE_1,
    val weight: ButtonStyle = ButtonStyle.REGULAR,
    val colorRes: Int = com.ironsource.sdk.mediation.R.color.black,
    val maxLines: Int = Int.MAX_VALUE,
    val minLines: Int = 1,
    val overflow: Int = 1,
) {
    /**
     * The compiled form of a call that leaves out arguments: each bit set in [defaults] (bit 1
     * the type, bit 2 the weight, and so on) takes that parameter's default instead.
     */
    constructor(
        text: String,
        type: ButtonIcon?,
        weight: ButtonStyle?,
        colorRes: Int,
        maxLines: Int,
        minLines: Int,
        overflow: Int,
        defaults: Int,
    ) : this(
        text,
        if (defaults and 0x2 != 0 || type == null) ButtonIcon.SUBTITLE_1 else type,
        if (defaults and 0x4 != 0 || weight == null) ButtonStyle.REGULAR else weight,
        if (defaults and 0x8 != 0) com.ironsource.sdk.mediation.R.color.black else colorRes,
        if (defaults and 0x10 != 0) Int.MAX_VALUE else maxLines,
        if (defaults and 0x20 != 0) 1 else minLines,
        if (defaults and 0x40 != 0) 1 else overflow,
    )
}
