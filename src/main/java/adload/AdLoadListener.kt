package adload

/** Told when an ad load has finished. */
interface AdLoadListener {
    fun onAdLoaded()
}
