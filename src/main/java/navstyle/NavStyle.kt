package navstyle

/** How a destination is shown when navigated to. */
interface NavStyle
