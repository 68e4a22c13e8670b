package app.dialog3

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar

/** The spinner that FileShareHandler shows while it copies a large file to share. */
class LoadingDialog(activity: Activity) : Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setContentView(ProgressBar(context))
    }
}
