package app.work

import androidx.work.k0_2
import app.core.model.AppConfig

/**
 * The app-wide dependencies that the application builds lazily: the file size formatter and the
 * configuration loaded when they were built.
 */
class ActivityWebViewBinding(val fileSizeFormatter: k0_2, val configuration: AppConfig)
