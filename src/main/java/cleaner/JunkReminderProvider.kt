/*
 * Builds at most one junk-files notification, gated by an on/off setting that defaults to on and
 * by a stored next-due time that is moved 14 days ahead each time a notification is built. It
 * returns a mutable list that is empty when the reminder is disabled or not yet due.
 */
package cleaner

import androidx.compose.ui.platform.b1_2
import app.json.SupportHolder
import app.transfer.PushNotificationInfo
import app.types.PreferenceStore
import com.brabedor.datatransferapp.filesharing.R
import java.math.RoundingMode
import java.util.Calendar
import javax.inject.Inject

class JunkReminderProvider @Inject constructor(
    private val commonInfoProvider: b1_2,
    private val stringResource: SupportHolder,
    private val storage: PreferenceStore
) : ReminderSource {

    override suspend fun buildReminders(): MutableList<PushNotificationInfo> {
        val result = mutableListOf<PushNotificationInfo>()
        val reminderEnabled = storage.loadOrDefault(true, Boolean::class.java, "junk_cleaner_reminder")!!
        if(!reminderEnabled) return result

        // The default of 0 makes the first call due, since the current time is always later.
        val shouldNotify = storage.loadOrDefault(0L, Long::class.java, "phone_cooler_reminder_delay")!!
            .let { System.currentTimeMillis() > it }

        if (shouldNotify) {
            // The next-due time is saved before the notification is built, so another one can only
            // follow after 14 days, even if a later step throws.
            val calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 14) }
            storage.save(calendar.timeInMillis, "phone_cooler_reminder_delay")
            // Junk size is always reported as 0.
            val junk = 0L
            val title = stringResource.getString(R.string.junk_files_detected)
            // Uses the largest unit whose value is at least 1 and rounds to two decimals, e.g.
            // 1536 bytes gives "1.50 KB" and 3,221,225,472 bytes gives "3.00 GB".
            val junkSize = when {
                junk == 0L -> "0 KB"
                (junk / 1024.0 / 1024.0 / 1024.0).toInt() > 0 -> (junk / 1024.0 / 1024.0 / 1024.0)
                    .toBigDecimal().setScale(2, RoundingMode.HALF_UP).toString() + " GB"

                (junk / 1024.0 / 1024.0).toInt() > 0 -> (junk / 1024.0 / 1024.0).toBigDecimal()
                    .setScale(2, RoundingMode.HALF_UP).toString() + " MB"

                else -> (junk / 1024.0).toBigDecimal().setScale(2, RoundingMode.HALF_UP)
                    .toString() + " KB"
            }


            val description =
                stringResource.getString(R.string.junk_files_detected_description, junkSize)
            val buttonText = stringResource.getString(R.string.clean_now)
            val buttonColor = when {
                // Sizes under 2,000,000 bytes, including 0, get the blue button; larger sizes get
                // the red one.
                junk < 2_000_000L -> R.drawable.round_corner_blue_button
                else -> R.drawable.round_corner_red_button
            }
            result.add(PushNotificationInfo(header = title, description = description, actionButton = buttonText, actionButtonDrawable = buttonColor))
        }

        return result
    }
}
