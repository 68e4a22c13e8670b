/*
 * Sets up the shared selection screen for the desktop backup flow by handing its dependencies to
 * BaseSelectionViewModel, along with a continue label and a media list of pictures, videos and
 * audio in that order. Its only logic of its own reads the transfer mode from saved state during
 * construction.
 */
package com.zalrozo.backup.restore.ui.ui.desktop.selection

import Cg.StringResource
import Kg.BytesFormatter
import M3.TransferSessionRepository
import T5.TransferModeArgs
import Td.MediaType
import androidx.lifecycle.SavedStateHandle
import b9.ShowCaseChecker
import cg.BaseSelectionViewModel
import com.brabedor.datatransferapp.filesharing.R
import d1.EventLogger
import f4.ContentProviderRepository
import ig.TransferMode
import m4.PermissionManager

class BackupFilesSelectionViewModel(
    savedStateHandle: SavedStateHandle,
    permissionManager: PermissionManager,
    stringResource: StringResource,
    eventLogger: EventLogger,
    contentProviderRepo: ContentProviderRepository,
    transferSessionRepository: TransferSessionRepository,
    dispatcher: EventLogger,
    showCaseChecker: ShowCaseChecker,
    bytesFormatter: BytesFormatter
): BaseSelectionViewModel (
    savedStateHandle = savedStateHandle,
    permissionManager = permissionManager,
    strings = stringResource,
    eventLogger = eventLogger,
    dataExtractor = contentProviderRepo,
    transferSessionRepository = transferSessionRepository,
    dispatcher = dispatcher,
    showCaseChecker = showCaseChecker,
    bytesFormatter = bytesFormatter,
    confirmationButtonText = stringResource.getString(R.string.continue_selection),
    mediaTypes = listOf(
        MediaType.PICTURE,
        MediaType.VIDEO,
        MediaType.AUDIO
    )
){
    /**
     * Construction throws a RuntimeException when the 'transferMode' argument is absent, so every
     * navigation to this screen must supply it.
     */
    private val transferMode: TransferModeArgs = TransferModeArgs(
        savedStateHandle.get<TransferMode>("transferMode")
            ?: throw RuntimeException("'transferMode' argument is mandatory, but was not present!")
    )

}
