/*
 * Event carrying a Destination for the screen to navigate to.
 */
package app.categoryitems

import result2.Destination

data class Navigate(
    val destination: Destination
): CategoryItemsEvent
