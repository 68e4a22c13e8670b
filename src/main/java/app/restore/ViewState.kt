/*
 * Holds the trial card list that the trial screen displays.
 */
package app.restore

import bravara.TrialCard

data class ViewState(
    val trialContent: List<TrialCard>,
)
