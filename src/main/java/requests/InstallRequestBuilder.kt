package requests

import app.installer.InstallMode
import app.installer.NotificationData
import app.installer.SessionOptions

/** The installer's session options as they are set one by one (SessionOptions' defaults first). */
class InstallRequestBuilder {
    var installMode: InstallMode = SessionOptions.DEFAULT.confirmationStrategy
    var notificationData: NotificationData = SessionOptions.DEFAULT.notificationData
}
