package app.tcp

import app.message.HostInfo

/** The port a discovery request came from (HostInfo's first port). */
val HostInfo.port: Int get() = port1
