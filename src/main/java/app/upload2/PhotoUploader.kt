package app.upload2

/** The progress interactor that the remote-share upload and download dependencies hold. */
interface PhotoUploader : ProgressInteractor
