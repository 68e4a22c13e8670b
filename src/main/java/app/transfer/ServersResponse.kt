/*
 * Pairs an optional STProvider with an optional list of STServer objects.
 */
package app.transfer

import com.zalrozo.common.engine.model.STProvider
import com.zalrozo.common.engine.model.STServer

data class ServersResponse(
    val provider: STProvider?,
    val servers: List<STServer>?,
)
