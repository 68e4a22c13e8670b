package welvevan

import adstate.LoadState
import kotlinx.coroutines.flow.Flow

/** The full-screen ad states that an ad view model follows (`BaseAdViewModel`). */
typealias AnimationTarget = Flow<LoadState>
