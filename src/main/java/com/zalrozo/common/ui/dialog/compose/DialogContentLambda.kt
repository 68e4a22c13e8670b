package com.zalrozo.common.ui.dialog.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import loading.showLoadingMessage
// Content of the dialog container: a progress dialog shows only its loading message.
fun dialogContent(configuration: DialogConfiguration): @Composable BoxScope.() -> Unit = {
    if (configuration is DialogConfiguration.ProgressDialog) {
        // Only the title is shown; the description and other progress fields are ignored here.
        showLoadingMessage(message = configuration.title)
    } else {
        DialogBody(
            dialogConfiguration = configuration
        )
    }
}
