package com.zalrozo.beam.clone.presentation.transferring.sending

// Members of SenderTransferringDataScreenViewModel, moved unchanged so that the view model that
// the sending screen is given builds: its init (the disconnection dialog over the repository's
// connectionState, the categories' sizes and time estimates over CategoryUiItem, and the zip
// sessions' observer), its ad callbacks (onAdDismissed, onAdShown over ScreenEffect), stopTransfer,
// observeZipSessions (the repository's sendCategory/sendCategories, SenderCategory) and showAd
// (AdAction, handleRewardedAd) are written against another generation of the repository, the ad
// view model and the dialogs. The init's first statements and showDialog are back in the view
// model (its dialogs end the transfer through onRetryClick, the ad through onAdAction). Not in the
// build (not-in-build.txt); each goes back once it compiles.
internal class SenderTransferringDataScreenViewModelPending {
    init {
        storage.save(true, "action_performed_clone")
        eventLogger.logScreen("SenderTransferring")
        // Navigation must always pass these args. Without them construction fails.
        val args =
            savedStateHandle.c<SenderTransferringDataScreenArgs>("senderTransferringDataScreenArgs")
                ?: throw RuntimeException("'senderTransferringDataScreenArgs' argument is mandatory, but was not present!")
        transferMode = args.transferMode
        viewModelScope.launch {
            // Every false emission shows the disconnection dialog again, for as long as the view
            // model lives.
            dataSenderRepo.connectionState.collect { connected ->
                if (!connected) {
                    showDialog(SenderDialogType.DISCONNECTION_DIALOG)
                }
            }
        }
        val capabilityInfoData = args.capabilityInfo
        val filesExtensions = args.filesExtensions
        val apkTransferMode = args.apkTransferMode
        val senderCategoryList = capabilityInfoData.mapTo(ArrayList()) { it.category }
        val uiCategoryList = ArrayList(
            CategoryUiItem.items.filter { it.category in senderCategoryList }
        )
        capabilityInfoData.forEach { capability ->
            val matchingItem = uiCategoryList.firstOrNull { it.category.key == capability.category.key }
                ?: return@forEach
            val category = matchingItem.category
            // Categories with a known size are measured in bytes, the rest by item count
            if (capability.size > 0L) {
                totalBytes += capability.size
                // These are the same item objects later read by observeZipSessions, so the size
                // and time set here are what gets sent.
                matchingItem.formattedSize = formatter.y(capability.size)
                matchingItem.estimatedTime = timeCalculator.estimateTime(category.key, capability.size)
            } else {
                totalBytes += capability.count
                matchingItem.formattedSize = formatter.x(capability.count)
                matchingItem.estimatedTime = timeCalculator.estimateTime(category.key, capability.count)
            }
        }
        // Started only after sizes and times are filled in, so the first send carries them.
        viewModelScope.launch(dispatcher.io) {
            observeZipSessions(
                uiCategoryList = uiCategoryList,
                filesExtensions = filesExtensions,
                apkTransferMode = apkTransferMode,
                capabilityInfoData = capabilityInfoData
            )
        }
    }

    override fun onAdDismissed() {
        sendEvent(ScreenEffect.AD_DISMISSED)
        // Runs the action queued by showAd, such as stopping the transfer after the interstitial.
        runPendingAction()
    }

    override fun onAdShown() {
        sendEvent(ScreenEffect.AD_SHOWN)
    }

    private fun stopTransfer() {
        // The effect is emitted immediately, while stopSending runs later on the io dispatcher.
        sendEvent(ScreenEffect.TRANSFER_STOPPED)
        viewModelScope.launch(dispatcher.io) {
            dataSenderRepo.stopSending()
        }
    }

    private suspend fun observeZipSessions(
        uiCategoryList: ArrayList<CategoryUiItem>,
        filesExtensions: String,
        apkTransferMode: ApkMode,
        capabilityInfoData: List<CapabilityInfo>,
    ) {
        // collectLatest cancels the handling of an emission when a newer one arrives. The first
        // emission only marks the screen initialized and sends the full category list. Each later
        // emission sends the one category whose zipSession equals its sessionId.
        packetDataHolder.zipObserver
            .collectLatest { value ->
                if (isInitialized) {

                    // An empty zipSession never matches, so categories without a session are never
                    // resent.
                    uiCategoryList.forEach { category ->
                        if (category.zipSession != "" && category.zipSession == value.sessionId) {
                            dataSenderRepo.sendCategory(
                                categoryInterface = SenderCategory(
                                    info =
                                        capabilityInfoData.first { it.category == category.category },
                                    isSelected = category.isSelected,
                                    formattedTotalSize = category.formattedSize,
                                    estimatedTimeLeft = category.estimatedTime,
                                    destinationMD5 = category.destinationMD5,
                                    sessionId = category.zipSession
                                ),
                                ext = filesExtensions
                            )
                            // Stops at the first matching category, so a session id shared by
                            // several categories sends only one.
                            return@collectLatest
                        }
                    }
                } else {
                    // Set before sending, so a following emission takes the per-category path even
                    // if this send is cancelled.
                    isInitialized = true
                    dataSenderRepo.sendCategories(
                        categories = ArrayList(
                            CategoryUiItem.items.map { item ->
                                SenderCategory(
                                    info = capabilityInfoData.firstOrNull { item.category == it.category }
                                        ?: capabilityInfoData[0],
                                    isSelected = item.isSelected,
                                    formattedTotalSize = item.formattedSize,
                                    estimatedTimeLeft = item.estimatedTime,
                                    destinationMD5 = item.destinationMD5,
                                    sessionId = item.zipSession
                                )
                            }
                        ),
                        ext = filesExtensions,
                        distanceMeasurementModes =
                            Pair(apkTransferMode, transferMode)
                    )
                }
            }
    }

    private fun showAd(adType: AdType, action: () -> Unit) {

        if (adType == AdType.INTERSTITIAL) {
            // Counted before the enabled check, so an attempt is registered even when no ad is
            // shown.
            adRepository.registerInterstitialAttempt(AdModule.CLONE)
        }

        // Stored before the check so that both paths run it: immediately when ads are off, or from
        // onAdDismissed once a loaded ad closes.
        pendingAction = action
        // Without an available ad the pending action runs right away
        when (adRepository.isAdEnabled(AdModule.CLONE, adType)) {
            // For ad types other than rewarded and interstitial, the stored action is not run
            // here.
            true -> when (adType) {
                AdType.REWARDED -> handleRewardedAd(AdAction.LOAD)
                AdType.INTERSTITIAL -> handleInterstitialAd(AdAction.LOAD)
                else -> Unit
            }

            false -> runPendingAction()
        }
    }
}
