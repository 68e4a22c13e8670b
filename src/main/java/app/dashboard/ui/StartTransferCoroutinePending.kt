package app.dashboard.ui

// The last statement of StartTransferCoroutine, moved unchanged: the event that takes the sender
// on to the sending screen (DispatchLambda case 19: the SenderTransferringDataScreen route with
// its serialized args) names app.ui.lazy.DispatchLambda, which is not in the build, and the
// sending screen's view model is of another generation. It goes back once it compiles.
internal suspend fun StartTransferCoroutinePending(viewModel: SenderDashboardViewModel) {
    viewModel.sendEvent(DispatchLambda(19, viewModel, capabilityInfoList))
}
