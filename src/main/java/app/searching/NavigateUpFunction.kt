package app.searching

import navigation.Navigator

/**
 * Calls [Navigator.navigateUp] and ignores its result.
 */
class NavigateUpFunction(private val navigator: Navigator) : Function0<Unit> {
    override fun invoke() {
        // The returned value is dropped, so callers cannot tell whether anything was popped.
        navigator.navigateUp()
    }
}
