package adlog

import ad.AdInfo

/** The labels under which the configured ads are logged. */
object AdLogLambdas {
    /** One ad as "type:network:key", as the "ad_configuration" event lists a module's ads. */
    val AD_LABEL: (AdInfo) -> CharSequence = { ad -> "${ad.adType.name.lowercase()}:${ad.adNetwork.name.lowercase()}:${ad.key}" }
}
