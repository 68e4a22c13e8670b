/*
 * Creates six composableLambda constants at class load and exposes them as primaryStyle through
 * senaryStyle. Each one wraps one of the ComposeSlotLambda.styleVariant14 through styleVariant19
 * fields, together with a distinct integer and the flag false.
 */
package app.theme.styles;

import app.ui2.ComposeSlotLambda;

import app.ui.compose3.composableLambda;

public abstract class TextStyles {
    public static final composableLambda primaryStyle;
    public static final composableLambda secondaryStyle;

    public static final composableLambda tertiaryStyle;

    public static final composableLambda quaternaryStyle;

    public static final composableLambda quinaryStyle;

    public static final composableLambda senaryStyle;

    static {
        // Each step reads a static ComposeSlotLambda field into a local and then wraps it. The
        // pairings are fixed, for example styleVariant16 goes with tertiaryStyle.
        ComposeSlotLambda styleVariant14 = ComposeSlotLambda.styleVariant14;
        primaryStyle = new composableLambda(-2136709349, styleVariant14, false);

        ComposeSlotLambda styleVariant15 = ComposeSlotLambda.styleVariant15;
        secondaryStyle = new composableLambda(1134649554, styleVariant15, false);

        ComposeSlotLambda styleVariant16 = ComposeSlotLambda.styleVariant16;
        tertiaryStyle = new composableLambda(-1703998508, styleVariant16, false);

        ComposeSlotLambda styleVariant17 = ComposeSlotLambda.styleVariant17;
        quaternaryStyle = new composableLambda(1171644757, styleVariant17, false);

        ComposeSlotLambda styleVariant18 = ComposeSlotLambda.styleVariant18;
        quinaryStyle = new composableLambda(-247679274, styleVariant18, false);

        ComposeSlotLambda styleVariant19 = ComposeSlotLambda.styleVariant19;
        // The last pairing, styleVariant19 with senaryStyle, completes the six. Every field is
        // final, so each is set exactly once in this block.
        senaryStyle = new composableLambda(1208639960, styleVariant19, false);
    }


}
