package fontdata

// Library classes under the names that the callers in this package import.
typealias FontEntry = androidx.core.provider.FontsContractCompat.FontInfo
