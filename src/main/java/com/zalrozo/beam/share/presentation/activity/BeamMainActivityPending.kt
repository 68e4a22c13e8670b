package com.zalrozo.beam.share.presentation.activity

import app.share2.FileShareHandler
import javax.inject.Inject

/**
 * BeamMainActivity's member (moved unchanged) that can't compile yet: FileShareHandler names a
 * logger, loading dialog and file helpers that stand nowhere (app/share2/FileShareHandler.kt is
 * listed). Nothing in BeamMainActivity reads it; the share home destination does. Not in the
 * build (not-in-build.txt).
 */
private abstract class BeamMainActivityPending {

    @Inject
    lateinit var fileShareHandler: FileShareHandler

}
