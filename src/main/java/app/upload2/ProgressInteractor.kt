package app.upload2

/** Receives the progress of a remote-share download; it travels as the request's tag. */
interface ProgressInteractor
