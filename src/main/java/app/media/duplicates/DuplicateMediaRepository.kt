package app.media.duplicates

import app.flow2.FlowTransform
import app.media.data.MediaDao
import app.media.data.MediaDao2
import app.media.data.MediaDaoCallable

class DuplicateMediaRepository(private val mediaDao: MediaDao) {
    /**
     * Emits image rows whose hash_value appears at least twice, newest first. Empty and 'no_hash'
     * hashes are excluded, so unhashed files never count as duplicates.
     */
    fun observeDuplicateMedia() = (mediaDao as MediaDao2).let { dao ->
        val query = u5.m0_2.c(
            0,
            "SELECT T2.* FROM (SELECT hash_value FROM media_table GROUP BY hash_value HAVING count(*) > 1) T1 " +
                    "JOIN media_table T2 ON T1.hash_value = T2.hash_value " +
                    "AND T2.mime_type LIKE 'image%' " +
                    "AND T2.hash_value != '' " +
                    "AND T2.hash_value != 'no_hash' " +
                    " ORDER BY date_modified DESC"
        )
        val tables = arrayOf("media_table")
        val callable = MediaDaoCallable(dao, query, 11)
        val flow = wd.a_2.W0(dao.database, tables, callable)
        wd.a_2.m1(FlowTransform(flow, 20), sy.y0_2.b)
    }
}
