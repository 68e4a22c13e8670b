package bookmarks

import android.content.Context
import app.bookmarks.BookmarkRepository
import app.bookmarks2.DraftBookmarkItem
import com.zalrozo.bookmarks.engine.model.BookmarkItem
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Writes the bookmarks to a backup file, filesDir/Cloud-Backup/bookmarks.json (for the cloud) or
 * filesDir/Backups/bookmarks.json, and adds a backup file's bookmarks back.
 */
class BookmarkSaver(private val context: Context, private val repository: BookmarkRepository) {

    fun save(bookmarks: List<BookmarkItem>, isCloud: Boolean): File {
        val json = JSONArray()
        bookmarks.forEach { json.put(JSONObject().put("name", it.name).put("link", it.link).put("categoryId", it.categoryId)) }
        val folder = File(context.filesDir, if (isCloud) "Cloud-Backup" else "Backups").apply { mkdirs() }
        return File(folder, "bookmarks.json").apply { writeText(json.toString()) }
    }

    /** Adds the bookmarks of [fileName] (a path, or a name under filesDir/Backups). */
    suspend fun restore(fileName: String) {
        val file = File(fileName).takeIf { it.isAbsolute } ?: File(File(context.filesDir, "Backups"), fileName)
        val json = JSONArray(file.readText())
        for (i in 0 until json.length()) {
            val item = json.getJSONObject(i)
            repository.addBookmark(DraftBookmarkItem(item.getString("name"), item.getString("link"), item.getString("categoryId")))
        }
    }
}
