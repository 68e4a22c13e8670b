package app.beam.selection

/**
 * Lets screen code send events to the view model through one callback.
 */
class SelectionEventReference(
    val `$this_with`: ContentSelectionScreenViewModel,
    // Every variant forwards the event the same way.
    val `$state`: Int
) : (SelectionScreenEvents) -> Unit {

    override fun invoke(p0: SelectionScreenEvents) {
        `$this_with`.onEvent(p0)
    }
}
