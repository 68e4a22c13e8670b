package adloading

/** What a banner reports its loading to: the banner manager that built it. */
interface AdLoadingDelegate
