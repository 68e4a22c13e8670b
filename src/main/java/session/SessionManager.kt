/*
 * Holds the connection, dispatchers and device info that ConnectionFlowCollector and
 * PairingFlowCollector read through their owner.
 */
package session

import app.device4.DeviceInfo
import dispatch.Dispatcher
import sharing.remote.ConnectionRepository

class SessionManager(val connection: ConnectionRepository, val dispatchers: Dispatcher, val deviceInfoProvider: DeviceInfo): SessionHandler
