package app.transfer6

import app.commands.CoroutineHelper

/** The sender stops the transfer (its manual disconnect): packet 4, the receiver's disconnection. */
object StopTransferRequest : CoroutineHelper()
