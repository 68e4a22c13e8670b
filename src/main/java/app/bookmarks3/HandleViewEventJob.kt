package app.bookmarks3

class HandleViewEventJob(
    private val navController: xw.d_2
) : suspend (ViewEvent) -> Unit {
    override suspend fun invoke(viewEvent: ViewEvent) {
        when (viewEvent) {
            is NavigateEvent -> {
                // Throws if the destination is null or not an ax.j_2.
                val navTarget = viewEvent.destination as ax.j_2
                navController.navigate(navTarget)
            }
        }
    }
}
