package app.beam.selection

/**
 * What the share content selection does once its permission is held (InitSelectionJob's
 * onGranted): the view model's ToggleNone event, which loads the contents. [mode] is the case of
 * the merged lambda (1).
 */
class PhotoUploader(
    private val viewModel: ContentSelectionScreenViewModel,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleEvent(ToggleNone.INSTANCE)
    }
}
