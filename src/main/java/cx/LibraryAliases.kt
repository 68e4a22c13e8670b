package cx

// Library classes under the names that the callers in this package import.
typealias Json = com.squareup.moshi.Json
typealias JsonAdapter<T> = com.squareup.moshi.JsonAdapter<T>
typealias JsonClass = com.squareup.moshi.JsonClass
typealias JsonReader = com.squareup.moshi.JsonReader
typealias JsonWriter = com.squareup.moshi.JsonWriter
typealias Moshi = com.squareup.moshi.Moshi
typealias b0_2 = com.squareup.moshi.JsonWriter
typealias h0_2 = com.squareup.moshi.Moshi.Builder
typealias k0_2 = com.squareup.moshi.Moshi
typealias p_2 = com.squareup.moshi.Json
typealias s_2<T> = com.squareup.moshi.JsonAdapter<T>
typealias t_2 = com.squareup.moshi.JsonClass
typealias u_2 = com.squareup.moshi.JsonDataException
typealias w_2 = com.squareup.moshi.JsonReader.Options
typealias y_2 = com.squareup.moshi.JsonReader
typealias Options = com.squareup.moshi.JsonReader.Options
typealias ParseException2 = com.squareup.moshi.JsonDataException
