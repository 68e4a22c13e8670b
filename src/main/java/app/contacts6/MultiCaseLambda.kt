package app.contacts6

import android.content.res.AssetFileDescriptor
import java.io.File
import media.MediaType2

/**
 * A one-argument lambda whose work [case] picks, over the value it captured ([capture]):
 * - 1: a file entry of the remote share service's files information (MoshiMapper, [capture]): its
 *   content type and data, as (MediaType2, data);
 * - 3: writes the file [capture] into the asset file descriptor it is handed (ContactMigrator: a
 *   contact's photo file into its display photo stream);
 * - 4: keeps a file of the walk when it is a file whose extension is in the set [capture]
 *   (ExtensionSizeCollector's filter).
 */
@Suppress("UNCHECKED_CAST")
class MultiCaseLambda<in P, out R>(private val capture: Any?, private val case: Int) : (P) -> R {
    override fun invoke(p1: P): R = when (case) {
        1 -> (p1 as Map<*, *>).let { MediaType2.entries.first { type -> type.key == it["content_type"] } to it["data"].toString() }
        3 -> (p1 as AssetFileDescriptor).createOutputStream().use { out ->
            (capture as File).inputStream().use { it.copyTo(out) }
            Unit
        }
        4 -> (p1 as File).let { it.isFile && it.extension in (capture as Set<*>) }
        else -> throw IllegalStateException("MultiCaseLambda: no case $case")
    } as R
}
