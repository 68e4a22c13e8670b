package y5

// App classes under the names that the generated DI code uses.
typealias a_2 = crypto.SivKeyTemplate
typealias b_2 = crypto.GcmKeyTemplate
