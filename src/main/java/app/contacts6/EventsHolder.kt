package app.contacts6

import android.content.Context

/** The media scanner that a received media file is handed to once it is in its public folder (MediaFileImporter). */
class EventsHolder(val context: Context)
