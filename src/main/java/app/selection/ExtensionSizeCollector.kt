package app.selection

import app.backup.scan.MultiPurposeLambda
import app.contacts6.MultiCaseLambda
import app.format.units.Capability
import kotlin.io.walk
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Collects file sizes grouped by extension.
 *
 * Walks the external directory, aggregates file sizes per extension and
 * adds the total of all extensions under the files key.
 */
internal class ExtensionSizeCollector(
    private val repositories: CacheHolder,
    private val filteredSet: Set<BinaryOption>,
) {

    suspend operator fun invoke(): Map<String, Long> =
        withContext(repositories.dispatcher.coroutineDispatcher as CoroutineDispatcher) {
            val external = repositories.filesRepository.directoryProvider
                .getExternalDirectory()

            val files = external
                .walk()
                .onEnter(MultiPurposeLambda.NON_HIDDEN_FILTER)
                .filter(MultiCaseLambda(filteredSet, 4))
                .toList()

            // Sizes are summed per extension. For example, .jpg files of 100 and 200 bytes plus a
            // .png of 50 give jpg=300, png=50 and files=350. The total is taken before the files
            // key is added, so it is never counted in itself.
            files.groupBy { it.extension }
                .mapValues { (_, fileList) -> fileList.sumOf { it.length() } }
                .toMutableMap()
                .also { map ->
                    map[Capability.FILES.key] = map.values.sum()
                }
        }

}
