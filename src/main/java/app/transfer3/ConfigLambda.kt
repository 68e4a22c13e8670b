/*
 * Function object returning a new Growing from its two stored flags on each call.
 */
package app.transfer3

class ConfigLambda(
    private val firstFlag: Boolean,
    private val secondFlag: Boolean
) : () -> Growing {

    override fun invoke(): Growing {
        return Growing(firstFlag, secondFlag)
    }
}
