package app.upload2

import app.ui2.PayloadEvent

/** A progress interactor that hands each progress step of a response body to [listener]. */
class ContactsLoader(val listener: PayloadEvent) : PhotoUploader
