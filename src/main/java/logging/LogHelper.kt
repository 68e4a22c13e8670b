package logging

import com.zenvira.smartio.App

/** The older version's log (App.logger) under the cloud screens' name. */
object LogHelper {
    @JvmStatic fun getInstance(): z2.Logger = App.getInstance().logger
}
