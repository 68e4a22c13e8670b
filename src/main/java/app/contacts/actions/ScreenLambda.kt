/*
 * One arity-one lambda class whose behavior is picked by caseId, with three untyped captures that
 * each case casts to its own types. Case 0 adds a composable row per contact group. Cases 1 and 3
 * fill a lazy layout through buildGrid. Case 2 registers a navigation result observer, case 4
 * derives a new add-link state, and case 5 turns calendar cursor rows into event models. Any other
 * id passes its argument to handleFailure.
 */
package app.contacts.actions

import android.database.Cursor
import android.provider.CalendarContract
import androidx.compose.runtime.State
import androidx.navigation.compose.n_2
import androidx.navigation.o_2
import app.animation.ComposeScreenLambda
import app.backup.CalendarCursorData
import app.backup.CalendarRepository
import app.battery.life.ComposableItemLambda
import app.dashboard.ui.LazyListContentBuilder
import app.home2.IndexedLongLambda
import app.otp.AlbumSyncer
import app.ui.restore.BackupListLambda
import app.ui.state.DeviceInfoStore
import app.ui3.WindowSize
import app.ui3.WindowSizeClass
import addlink.AddLinkUiState
import bookmarks.BookmarkRepository
import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel
import com.zalrozo.beam.resources.extensions.android.`NavControllerExtKt$ObserveResult$1$observer$1`
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel
import com.zalrozo.migration.internal.models.EventDuration
import com.zalrozo.migration.internal.models.EventModel
import grid.GridWithHeader
import grid.Header
import headers.HeaderContentLambda
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function5
import kotlin.jvm.internal.Lambda
import java.util.Date
import q2.f_2
import app.ui.compose3.composableLambda
import app.tiles.x_2
import app.ui.lazy.h0_2
import app.ui.lazy.k_2

/**
 * caseId is fixed at construction, so one instance always runs the same branch; a capture of the
 * wrong type makes that branch throw ClassCastException.
 */
class ScreenLambda(
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val capture3: Any?,
    @JvmField val caseId: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    fun handleFailure(e: Throwable) {
        when (caseId) {
            6 -> {
                // Case 6 forwards nothing when capture1 is the very object uy.i_2.l, compared by
                // reference; otherwise capture1 goes out with fields read from capture2 and
                // capture3.
                if (capture1 !== uy.i_2.l) {
                    wd.a_2.I0((capture2 as uy.g_2).c, capture1, (capture3 as az.g_2).b)
                }
            }
            else -> {
                // Every id other than 6 that reaches here needs capture1 to be a function and
                // capture3 a CoroutineContext, or the casts throw.
                wd.a_2.I0(capture1 as Function1<Any?, Any?>, capture2, capture3 as CoroutineContext)
            }
        }
    }

    fun buildGrid(scope: h0_2) {
        // buildGrid is only called with caseId 1 or 3: 1 emits one flat block of items, while 3
        // falls to the else branch and emits a header and item block per section.
        when (caseId) {
            1 -> {
                val list = capture1 as List<Any?>
                val composeLambda = ComposeScreenLambda(capture2 as WindowSizeClass, 28)
                val function = capture3 as Function1<Any?, Any?>
                val contentType = BookmarkRepository.itemContentType

                // The list size is the item count handed to the scope, and the index lambda,
                // content builder and item lambda all receive this same list.
                val size = list.size
                val indexedLambda = IndexedLongLambda(1, list, composeLambda)
                val contentBuilder = LazyListContentBuilder(contentType, list, 18)
                val itemLambda = ComposableItemLambda(list, function, 10)
                val composable = composableLambda(699646206, itemLambda, true)

                (scope as k_2).n(size, null, indexedLambda, contentBuilder, composable)
            }
            else -> {
                val sections = capture1 as List<GridWithHeader>
                val syncer = capture2 as AlbumSyncer
                val function = capture3 as Function5<Any?, Any?, Any?, Any?, Any?, Any?>

                // Sections are added in list order, each header directly before its items; an
                // empty section still adds its header with zero items, and an empty list adds
                // nothing.
                for (section in sections) {
                    val header: Header = section.header
                    val headerSpan = BookmarkRepository.headerSpan

                    val headerContent = HeaderContentLambda(9, syncer, header)
                    val headerComposable = composableLambda(-2103180475, headerContent, true)
                    f_2.j(scope, headerSpan, headerComposable, 5)

                    val items = section.items
                    val size = items.size
                    val listLambda = BackupListLambda(items, 4)
                    val itemLambda = n_2(2, items, function)
                    val composable = composableLambda(1229287273, itemLambda, true)

                    (scope as k_2).n(size, null, null, listLambda, composable)
                }
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        // Ids 0 through 5 are handled inline; every other id, 6 included, casts p1 to Throwable
        // and returns Unit.
        when (caseId) {
            0 -> {
                val scope = p1 as x_2
                val state = capture1 as ContactListState
                // capture1 must be a ContactListViewModel even though it is first cast to
                // ContactListState; the group map comes from its list state.
                val groups = (state as ContactListViewModel).getListState()
                val windowSize = capture2 as WindowSize
                val actions = capture3 as ContactListActions
                // One row is added per group entry, each with its own ContentLambda carrying that
                // group's items and key; an empty map adds no rows.
                for ((key, value) in groups) {
                    val content = ContentLambda(value, state, windowSize, actions, key as String, 0)
                    val composable = composableLambda(311923926, content, true)
                    f_2.i(scope, composable)
                }
                return Unit
            }
            1 -> {
                buildGrid(p1 as h0_2)
                return Unit
            }
            2 -> {
                val entry = capture1 as o_2
                val observer = `NavControllerExtKt$ObserveResult$1$observer$1`(entry, capture2 as String, capture3 as State)
                // The observer is registered on entry.j before returning, and the returned
                // DeviceInfoStore holds both the entry and that observer.
                entry.j.a(observer)
                return DeviceInfoStore(11, entry, observer)
            }
            3 -> {
                buildGrid(p1 as h0_2)
                return Unit
            }
            4 -> {
                val state = p1 as AddLinkUiState
                val link = capture2 as String
                // The stored link is trimmed but validate receives the raw link, so " a.com " is
                // saved as "a.com" yet validated with its spaces; the category comes from the
                // incoming state.
                return state.copy(
                    title = capture1 as String,
                    link = link.trim(),
                    inputValidation = (capture3 as AddLinkScreenViewModel).validate(link, state.selectedCategory)
                )
            }
            5 -> {
                val cursor = p1 as Cursor?
                if (cursor != null) {
                    val repo = capture1 as CalendarRepository
                    val list = capture2 as MutableList<EventModel>
                    val cal = capture3 as CalendarCursorData

                    while (cursor.moveToNext()) {
                        // Each column is looked up by name with getColumnIndexOrThrow, so a
                        // projection lacking one throws IllegalArgumentException and ends the
                        // whole loop.
                        val id = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Events._ID))
                        // Null text columns become empty strings, keeping these EventModel
                        // arguments non-null.
                        val title = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events.TITLE)) ?: ""
                        val location = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events.EVENT_LOCATION)) ?: ""
                        val durationText = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events.DURATION)) ?: ""

                        val duration = EventDuration()
                        // An empty duration leaves the EventDuration at its default without
                        // calling parse.
                        if (durationText.isNotEmpty()) {
                            duration.parse(durationText)
                        }

                        val start = Date(cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Events.DTSTART)))
                        var endMillis = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Events.DTEND))
                        // For example, DTSTART 1000 and DTEND 0 give an end of 1000, so the event
                        // has zero length instead of ending at the epoch.
                        if (endMillis == 0L) {
                            // The start time is read again here and used as the end time.
                            endMillis = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Events.DTSTART))
                        }
                        // The end Date uses endMillis, so a 0 end falls back to the start time.
                        val end = Date(endMillis)

                        val timeZone = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events.EVENT_TIMEZONE)) ?: ""
                        val description = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events.DESCRIPTION)) ?: ""
                        val allDay = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Events.ALL_DAY))

                        // Reminders and attendees each need a separate query per event, filtered
                        // by the id as a string argument; any Throwable yields an empty list, so a
                        // failed lookup still keeps the event.
                        val reminders = try {
                            val eventReminders = ArrayList<Any>()
                            repo.database.queryCursorWithSelection(
                                CalendarContract.Reminders.CONTENT_URI,
                                arrayOf(
                                    CalendarContract.Reminders.EVENT_ID,
                                    CalendarContract.Reminders.MINUTES,
                                    CalendarContract.Reminders.METHOD
                                ),
                                "${CalendarContract.Reminders.EVENT_ID} = ?",
                                arrayOf("" + id),
                                BackupListLambda(eventReminders, 11)
                            )
                            // toList copies the collected rows into a new list apart from the
                            // scratch ArrayList.
                            eventReminders.toList()
                        } catch (e: Throwable) {
                            emptyList<Any>()
                        }

                        val attendees = try {
                            val eventAttendees = ArrayList<Any>()
                            repo.database.queryCursorWithSelection(
                                CalendarContract.Attendees.CONTENT_URI,
                                arrayOf(
                                    CalendarContract.Attendees.EVENT_ID,
                                    CalendarContract.Attendees.ATTENDEE_NAME,
                                    CalendarContract.Attendees.ATTENDEE_EMAIL
                                ),
                                "${CalendarContract.Attendees.EVENT_ID} = ?",
                                arrayOf("" + id),
                                BackupListLambda(eventAttendees, 10)
                            )
                            eventAttendees.toList()
                        } catch (e: Throwable) {
                            emptyList<Any>()
                        }

                        // RRULE has no empty-string fallback, so a row without one passes its raw
                        // value through.
                        val rrule = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events.RRULE))

                        // start.time and end.time turn the Dates back into epoch milliseconds; the
                        // eighth argument is always an empty string and the calendar fields come
                        // from capture3.
                        list.add(
                            EventModel(
                                id.toString(), title, location, start.time, end.time, timeZone, description,
                                "", cal.calendarName, cal.calendarDisplayName, attendees, reminders, rrule,
                                duration, cal.calendarLocal, cal.calendarColor, allDay
                            )
                        )
                    }
                }
                return Unit
            }
            else -> { handleFailure(p1 as Throwable); return Unit }
        }
    }
}
