/*
 * Defines a second do-nothing lambda, behaving the same as NoOpUnitLambda.
 */
package app.theme2

val NoOpUnitLambdaAlt: () -> Unit = {}
