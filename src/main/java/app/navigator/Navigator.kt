package app.navigator

import app.contract.Destination

/** Moves to other screens of the navigation graph. */
interface Navigator {
    fun navigate(destination: Destination)
}
