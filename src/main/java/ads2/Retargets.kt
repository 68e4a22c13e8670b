package ads2

typealias AdNetwork = ad.AdNetwork

typealias AdTrigger = ad.AdUnit

typealias AdFormat = ad.AdType

typealias AdModule = ad.AdModule
