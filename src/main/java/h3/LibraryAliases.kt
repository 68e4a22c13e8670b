package h3

// Library classes under the names that the callers in this package import.
typealias a_2 = com.getkeepsafe.taptargetview.TapTarget
