package app.bundle

import androidx.navigation.NavType
import app.home2.HomeNavigationType

/** The nav types of the storage cleaner's screen arguments. */
object PermissionArgsCodec {
    /** The home screen's `navigationType` argument, written in routes by the enum's name. */
    @JvmField
    val navigationTypeNavType = NavType.EnumType(HomeNavigationType::class.java)
}
