package calsazo

import com.brabedor.module.contactcleanupcore.models.Contact
import kotlinx.coroutines.flow.Flow

/** Merges groups of duplicate contacts into one contact each. */
interface CalsaZoApi {
    /** Merges every group of [duplicateGroups]; emits the progress in percent (0 to 100). */
    fun velriTia(duplicateGroups: List<List<Contact>>): Flow<Float>
}
