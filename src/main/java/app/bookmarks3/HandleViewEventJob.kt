package app.bookmarks3

class HandleViewEventJob(
    private val navController: xw.d_2
) : suspend (ViewEvent) -> Unit {
    override suspend fun invoke(viewEvent: ViewEvent) {
        when (viewEvent) {
            is NavigateEvent -> {
                // Throws if the destination is null or not an ax.i_2.
                val navTarget = viewEvent.destination as ax.i_2
                z8.a_2.D(navController, navTarget)
            }
        }
    }
}
