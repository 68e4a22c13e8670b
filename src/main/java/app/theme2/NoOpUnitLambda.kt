/*
 * Defines a shared lambda that takes nothing and does nothing.
 */
package app.theme2

val NoOpUnitLambda: () -> Unit = {}
