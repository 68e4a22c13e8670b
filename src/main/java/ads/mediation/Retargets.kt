package ads.mediation

typealias ErrorDialogDestination = ErrorDialog

typealias DeeplinkDestination = Deeplink

typealias SpecialIntentDestination = SpecialIntent
