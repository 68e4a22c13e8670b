package app.upload2

import app.json.SupportHolder

/** The upload's parser read in the order ParseResponseLambda calls it: the text, then the type. */
fun <T> SupportHolder.fromJson(data: String, type: Class<T>): T? = fromJson(type, data)
