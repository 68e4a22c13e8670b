/*
 * Pairs an integer image value with the CircleState that accompanies it.
 */
package bravara

data class MainImage(val image: Int, val state: CircleState)
