package com.zenvira.smartio.models

import android.net.Uri

/** What a cloud storage purchase (`z2.InAppPurchase`) tells its screen. */
interface IInAppListener {
    fun onError()
    fun onInitialized()
    fun onPageFinished()
    fun onSuccessfull(indexUri: Uri)
}
