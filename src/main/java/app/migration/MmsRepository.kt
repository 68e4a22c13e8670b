package app.migration

import androidx.compose.ui.platform.b1_2
import com.zalrozo.migration.internal.models.MMSModel

/** Where received MMS messages are written: the MMS provider and its conversation threads. */
interface MmsRepository {
    val mmsDataBase: b1_2

    fun findThreadId(model: MMSModel): Long
}
