package adcontent

/** An ad that finished loading and waits in the cache to be shown. */
class LoadedAd(val ad: Any?)
