package app.receiver.ui

/** An event of the receiving connection screen. */
interface DeviceName
