/*
 * Request parameters for a time estimate; the sender defaults to "Android".
 */
package app.estimate

import app.format.units.Capability

public data class TimeEstimationData(
    public val sender_device: String = "Android",
    public val receiver_device: String,
    public val capabilities: Set<Capability>,
)
