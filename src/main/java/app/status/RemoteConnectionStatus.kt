package app.status

/** The remote share's answers to a receiver's activation code (ConnectionRepository.receiveConnection). */

/** The code was right: the sender's connection and the S3 store settings to download from. */
class Success(val data: ReceiverConnectionData2) : StatusBase()

/** The code has expired. */
object CodeExpired : StatusBase()

/** The code has been used by another receiver. */
object CodeAlreadyUsed : StatusBase()
