package ads

/** One ad load: the cache that keeps the result, the placement it is for and the loaded ad. */
class AdLoadRequest(val cache: Any?, val placement: Any?, val ad: Any?)
