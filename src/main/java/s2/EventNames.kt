package s2

/** The older version's analytics event names. */
object EventNames {
    const val Splsh_Scrn_View = "Splsh_Scrn_View"
    const val ad_init_splash = "ad_init_splash"
    const val ad_rp_not_handle = "ad_rp_not_handle"
    const val cp_ad_view = "cp_ad_view"
    const val cp_download_press = "cp_download_press"
    const val apps_instld_next = "apps_instld_next"
    const val apps_instld_total = "apps_instld_total"
    const val banr_ad_filled = "_banr_ad_filled"
    const val bnr_ad_click = "_bnr_ad_click"
    const val pending_actions_screen = "pending_actions_screen"
    const val pndng_actions_dscrd = "pndng_actions_dscrd"
    const val pndng_actions_rmd_ltr = "pndng_actions_rmd_ltr"
    const val pndng_action_apinstld = "pndng_action_apinstld"
    const val Dash_Scrn_View = "Dash_Scrn_View"
    const val rcvng_data = "rcvng_data"
    const val rcvr_ntwrksselct_htspt = "rcvr_ntwrksselct_htspt"
    const val rcvr_ntwrksselct_wifi = "rcvr_ntwrksselct_wifi"
    const val rcvr_press_btn = "rcvr_press_btn"
    const val rcvr_wtng_screen = "rcvr_wtng_screen"
    const val sender_press_button = "sender_press_button"
    const val sndng_data = "sndng_data"
    const val sndng_data_discnt = "sndng_data_discnt"
    const val sndr_selct_catgry_start = "sndr_selct_catgry_start"
    const val sndr_trnsfr_cmplt_close = "sndr_trnsfr_cmplt_close"
}
