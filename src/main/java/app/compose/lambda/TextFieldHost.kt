package app.compose.lambda

class TextFieldHost(
    val text: String,
    val modifier: w1.m_2,
    val textStyle: y2.f0_2,
    val onValueChange: Function1<*, *>,
    val height: Int,
    val weight: Boolean,
    val maxLines: Int,
    val singleLine: Int,
    val trailingIcon: c2.u_2,
    val leadingIcon: Int,
    val visualTransformation: Int
) : Function2<k1.l_2?, Int, Unit> {
    override fun invoke(composer: k1.l_2?, changed: Int) {
        a0.b_2.c(
            text,
            modifier,
            textStyle,
            onValueChange,
            height,
            weight,
            maxLines,
            singleLine,
            trailingIcon,
            composer,
            xu.c_2.Y(leadingIcon or 1),
            visualTransformation
        )
    }
}
