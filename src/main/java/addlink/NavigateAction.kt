/*
 * Content-slot event asking DestinationHandler to navigate to the given Destination.
 */
package addlink

import result2.Destination

data class NavigateAction(val destination: Destination) : ContentSlot {
    override fun toString() = "Navigate(destination=$destination)"
}
