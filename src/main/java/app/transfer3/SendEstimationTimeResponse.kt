package app.transfer3

import com.zalrozo.migration.capabilities.time.TimeEstimationResponse

/** The receiver's time estimation, to send to the sender. */
class SendEstimationTimeResponse(val response: TimeEstimationResponse) : CapabilityRequest
