package shared

import ad.AdModule

/** Static helpers that the configuration's readers share. */
object SharedStatics {
    /** The ad module a configuration section is kept under. */
    fun toAdModule(module: AdModule): AdModule = module
}
