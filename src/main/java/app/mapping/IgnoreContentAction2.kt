/*
 * A shared DataContent handler that accepts the value and does nothing.
 */
package app.mapping

import com.zalrozo.migration.model.DataContent

object IgnoreContentAction2 : Function1<DataContent, Unit> {
    override fun invoke(dataContent: DataContent) {}
}
