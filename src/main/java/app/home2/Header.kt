/*
 * Carries a section title as one row of the home list.
 */
package app.home2

data class Header(val title: String) :HomeRow
