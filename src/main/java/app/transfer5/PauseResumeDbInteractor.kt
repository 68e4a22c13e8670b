package app.transfer5

/**
 * What DataReceiverRepo keeps to pause and resume a transfer through the migration database; the
 * generated code hands it TransferredDataRepository.
 */
interface PauseResumeDbInteractor
