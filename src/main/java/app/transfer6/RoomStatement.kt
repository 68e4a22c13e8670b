package app.transfer6

/** A state of the sender's transfer store (DataSenderRepository.transferStateStore); ErrorState is its first. */
abstract class RoomStatement : DeviceListUpdateEvent()
