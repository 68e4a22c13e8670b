/*
 * Builds the navigation route for a simple dialog. The title, description and close label are
 * looked up from string resources and wrapped into a ComposeDialogConfiguration.SimpleDialog with
 * the easy-selection icon. That configuration is serialized through DialogArgsCodec, URL-encoded
 * so it fits in a path segment, and appended to popup_screen/. CoroutineHelper.build then turns
 * the route string into the DialogBuilder.
 */
package app.ui.dialog

import app.bundle.DialogArgsCodec
import app.contract.DialogBuilder
import app.json.SupportHolder
import com.zalrozo.common.ui.dialog.compose.ComposeAction
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration
import com.brabedor.datatransferapp.filesharing.R
import encoding.UrlEncoder
import navigation.CoroutineHelper
import serialization.ClassTypeInfo

class EasySelectionPopup(
  private val stringResource: SupportHolder,
) : PopupScreenProvider {

  override fun buildRoute(): DialogBuilder {
    // The empty array is used only as the extra argument to the title lookup.
    val destinations: DialogBuilder =
      arrayOfNulls<Any>(0)
        .let { arg ->
          val title: String =
            stringResource.getString(R.string.easy_deletion,arg)

          val description: String =
            stringResource.getString(R.string.swipe_up_to_select)

          // The dismiss action is the only action the dialog gets; it carries the close label and
          // two fixed identifier strings.
          val dismissAction =
            ComposeAction(
              stringResource.getString(R.string.close),
              "easy_selection_dismiss_key",
              "easy_selection_dismiss_action"
            )

          // SimpleDialog takes the action first, then title, description and the drawable resource
          // id.
          val composeDialogConfiguration: ComposeDialogConfiguration =
            ComposeDialogConfiguration.SimpleDialog(
              dismissAction,
              title,
              description,
              R.drawable.ic_easy_selection
            )

          // Route is the popup screen path followed by the encoded dialog configuration.
          CoroutineHelper.build(
            "popup_screen/" +
              UrlEncoder.encode(
                (DialogArgsCodec.instance.format as ClassTypeInfo).encode(composeDialogConfiguration)
              )
          )
        }

    return destinations
  }

}
