package com.zenvira.smartio.util

/** An event of the older version's transfer service, as its listeners receive it. */
class ServiceEvent(@JvmField val name: String)
