/*
 * The history screen's view model: it passes its four dependencies unchanged to
 * CommonHistoryViewModel and only fixes the state type to HistoryUiState, imported as
 * OptionalModuleUtils, starting from its no-argument constructor.
 */
package com.zalrozo.beam.share.presentation.history

import app.history.HistoryUiState as OptionalModuleUtils
import app.ads.AdRepository
import com.zalrozo.beam.share.presentation.common.history.CommonHistoryViewModel
import permission.PermissionGate
import app.common.InstallRequestBuilder
import app.content.ContentMapper

class HistoryViewModel constructor(
    transferredFileHistory: InstallRequestBuilder,
    contentMapper: ContentMapper,
    permissionManager: PermissionGate,
    adRepository: AdRepository
) : CommonHistoryViewModel<OptionalModuleUtils>(
    transferredFileHistory,
    contentMapper,
    permissionManager,
    adRepository
) {

    override fun createInitialState(): OptionalModuleUtils = OptionalModuleUtils()
}
