package com.zenvira.smartio.greenrobot

/** An app that the old phone sent, kept until it is installed here (table GR_APPLICATION). */
class GRApplication(var appName: String?, var pkgName: String?, var installed: Boolean) {
    companion object {
        /** How many stored apps are marked installed. */
        @JvmStatic
        fun getInstalledCount(session: DaoSession): Long = session.getGRApplicationDao().countInstalled()
    }
}
