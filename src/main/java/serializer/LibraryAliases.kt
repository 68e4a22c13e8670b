package serializer

import com.squareup.moshi.Moshi

// Moshi, under the name the callers import.
typealias JsonMapper = Moshi
