package drag

/**
 * What a view drag helper calls back while a child is dragged; `app.ui.shared.ScreenComposables`
 * declares the callbacks, with defaults for the optional ones.
 */
interface ViewDragListener
