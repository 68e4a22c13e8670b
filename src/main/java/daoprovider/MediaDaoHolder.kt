package daoprovider

import com.brabedor.clutterfly.core.datasource.db.MediaDao

/** The media database's DAO, built once by the first media processing worker of the process and kept for the later ones. */
object MediaDaoHolder {
    var dao: MediaDao? = null
}
