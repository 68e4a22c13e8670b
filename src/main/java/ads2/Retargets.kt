package ads2

typealias AdNetwork = mediation.MediationNetwork
typealias AdTrigger = mediation.MediationTrigger
typealias AdFormat = mediation.MediationAdType
typealias AdModule = ad.AdModule
