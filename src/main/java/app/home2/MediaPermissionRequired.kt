/*
 * An event carrying the media type that HomeActionHandler opens through launchAction.
 */
package app.home2

import com.zalrozo.beam.clutterfly.presentation.util.MediaType

class MediaPermissionRequired(val mediaType: MediaType) : DeviceSyncSession
