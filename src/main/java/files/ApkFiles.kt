package files

import app.apk.ApkFileHolder
import java.io.File

/** This file as an APK to install (the installer's mapping, UiStateUpdater2 kind 17): a directory or a missing path gives null. */
fun File.toApkFileHolder(): ApkFileHolder? = if (isFile) ApkFileHolder(this) else null
