package com.zenvira.smartio

// The older version's helpers under the other name that its transfer screens read.
typealias Utils = AppUtils
