package s2

/** The older version's analytics event names. */
object EventNames {
    const val Splsh_Scrn_View = "Splsh_Scrn_View"
    const val ad_init_splash = "ad_init_splash"
    const val ad_rp_not_handle = "ad_rp_not_handle"
    const val cp_ad_view = "cp_ad_view"
    const val cp_download_press = "cp_download_press"
}
