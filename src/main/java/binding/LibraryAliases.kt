package binding

// Library classes that this package's callers import under another name.

typealias RootProvider = androidx.viewbinding.ViewBinding
