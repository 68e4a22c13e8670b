package app.media.ui

/**
 * Clears only the select-all flag; selection count and size are recomputed separately afterwards.
 */
val RESET_MEDIA_STATE = { state: MediaState ->
        state.copy(
            isAllMediaSelected = false,
        )
    }

    val SELECT_ALL_MEDIA_STATE = { state: MediaState ->
        state.copy(
            isAllMediaSelected = true,
        )
    }
