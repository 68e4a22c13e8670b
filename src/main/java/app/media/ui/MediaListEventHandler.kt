/*
 * Turns dialog, activity, boolean and preview results into view-model events, with each factory
 * capturing the view model and returning a callback for a result API.
 */
package app.media.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import navresult.ResultState

/**
 * Every dialog result is forwarded with false as its second argument.
 */
fun dialogResultHandler(viewModel: MediaListVM): (ResultState) -> Unit = { result: ResultState ->
            viewModel.onEvent(OnDialogResult(result, false))
        }
        /**
         * Only RESULT_OK cancels the pending action, so a cancelled or failed activity leaves it
         * in place.
         */
        fun activityResultHandler(viewModel: MediaListVM): (ActivityResult) -> Unit = { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.onEvent(ActionEvents.cancelAction)
            }
        }
        /**
         * A false result sends no event.
         */
        fun booleanResultHandler(viewModel: MediaListVM): (Boolean) -> Unit = { result: Boolean ->
            if (result) {
                viewModel.onEvent(ActionEvents.cancelAction)
            }
        }
        /**
         * The event carries the entity's own isSelected flag, so it reports the state the preview
         * left the item in.
         */
        fun previewItemSelectedHandler(viewModel: MediaListVM): (MediaEntity) -> Unit = { result: MediaEntity ->
            viewModel.onEvent(
                OnItemSelectedFromPreview(
                    result,
                    result.isSelected
                )
            )
        }
