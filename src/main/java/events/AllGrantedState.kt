package events

// The splash's "go on" event, under the name its view model imports (events/Retargets.kt holds
// names whose targets are not all in the build yet).
typealias AllGrantedState = ads.mediation.ShowConsentDialog
