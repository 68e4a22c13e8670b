/*
 * Maps each ad module to the list of ads set up for it.
 */
package belnoza

data class Mediation(
    val adsByModule: Map<ad.AdModule, List<ads2.Ad>>
)
