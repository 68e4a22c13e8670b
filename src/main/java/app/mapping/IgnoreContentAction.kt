package app.mapping

import com.zalrozo.migration.model.DataContent

/**
 * Content action that ignores the content parameter - singleton
 * Use for handlers that don't need DataContent parameter
 */
object IgnoreContentAction : Function1<DataContent, Unit> {
    /**
     * The argument is dropped; one shared instance serves every caller.
     */
    override fun invoke(dataContent: DataContent) {
        // Ignore parameter
    }
}
