package navstyle

/** The default style: a plain screen with the graph's default transitions. */
object DefaultStyle : NavStyle
