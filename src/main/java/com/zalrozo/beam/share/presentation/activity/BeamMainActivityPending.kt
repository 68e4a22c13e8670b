package com.zalrozo.beam.share.presentation.activity

import app.share2.FileShareHandler
import javax.inject.Inject

/**
 * BeamMainActivity's member (moved unchanged) that can't work yet: nothing builds a
 * FileShareHandler for it (the DI's activity-level case 2 is pending). Nothing in BeamMainActivity
 * reads it; the share home destination does. Not in the build (not-in-build.txt).
 */
private abstract class BeamMainActivityPending {

    @Inject
    lateinit var fileShareHandler: FileShareHandler

}
