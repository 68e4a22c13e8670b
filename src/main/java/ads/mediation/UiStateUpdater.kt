package ads.mediation

// mode 0 also marks whether the destination is the empty action; any other mode only replaces the destination
internal class UiStateUpdater(private val destination: DialogAction, private val mode: Int) :
    (SplashViewState) -> SplashViewState {

    /**
     * Mode 0 ignores the incoming state; any further field takes its constructor default.
     */
    override fun invoke(state: SplashViewState): SplashViewState = when (mode) {
        0 -> SplashViewState(destination, destination is EmptyDialogAction)
        else -> state.copy(destination = destination)
    }
}
