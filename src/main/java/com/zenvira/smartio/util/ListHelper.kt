package com.zenvira.smartio.util

/** The older version's lists; a [Callback] is the screen that shows one. */
class ListHelper {
    interface Callback
}
