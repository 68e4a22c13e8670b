package lt

// Library classes under the names that the callers in this package import.
typealias a_2 = com.google.firebase.dynamiclinks.FirebaseDynamicLinks
