/*
 * Holds the parsed navigation type for the home screen and prints it under a generic NavArgs
 * label.
 */
package app.navigation6

import app.home2.HomeNavigationType

data class HomeNavArgs(
    val navigationType: HomeNavigationType
) {
    override fun toString(): String = "NavArgs(navigationType=$navigationType)"
}
