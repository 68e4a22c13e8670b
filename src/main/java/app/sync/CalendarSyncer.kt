/*
 * Sends every calendar event on the device over the network filter as a sequence of frames. First
 * it loads the calendars and a total event count. If the route is connectable, it sends a count
 * frame and reports the start to the tracker. It then streams each calendar's events, minus
 * already-transferred ones, in JSON batches of up to 25, and ends with an end frame and a
 * completion report. Any frame the filter refuses makes sync return false at once, with no
 * completion report.
 */
package app.sync

import android.provider.CalendarContract
import app.backup.CalendarCursorData
import app.backup.CalendarDataSource
import app.backup.CalendarLoader
import app.backup.CalendarRepository
import app.callbacks.CursorCallback
import app.coroutines.CoroutineHelper
import app.format.units.Capability
import app.json.SupportHolder
import app.mapping2.CommonUtils
import app.message.PacketFrame
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.transfer3.TransferEventSink
import app.transfer6.RouteState
import app.transfer6.SmartNetworkFilter
import app.transfer6.TransferredDataDetails
import app.ui.helpers.UiHelpers
import com.zalrozo.migration.internal.models.EventModel
import kotlin.jvm.internal.Ref
import kotlin.text.Charsets

class CalendarSyncer(
  calendarsRetriever: CalendarRepository,
  networkCommunicationHelper: SmartNetworkFilter,
  parse: SupportHolder
) : SyncTask {

  private val calendarsRetriever: CalendarDataSource = calendarsRetriever
  private val networkHelper = networkCommunicationHelper
  private val parser = parse

  override suspend fun sync(
    route: RouteState,
    tracker: TransferEventSink
  ): Boolean {
    // With no earlier transfer details for calendars, excludedIds is empty and no event is
    // skipped.
    val syncEvent = route.extras[Capability.CALENDERS] as TransferredDataDetails?
    val excludedIds = syncEvent?.transferredDetails.orEmpty()
    // The constructor only accepts a CalendarRepository, so casting the CalendarDataSource field
    // back to it holds.
    val repository = calendarsRetriever as CalendarRepository
    // The loader collects the calendars and counts their events
    val eventCountRef = Ref.IntRef()
    val eventList = ArrayList<CalendarCursorData>()
    // A failed calendar query is printed and swallowed. Then eventList stays as filled so far and
    // the count stays at what the loader reached, possibly 0.
    runCatching {
      repository.dataBase.queryCursorWithSelection(
        CalendarContract.Calendars.CONTENT_URI,
        null,
        null,
        null,
        CalendarLoader(eventList, repository, eventCountRef)
      )
    }.exceptionOrNull()?.printStackTrace()
    val eventCount = eventCountRef.element
    // When the route is not connectable, the count frame and start report are skipped, but event
    // batches and the end frame are still sent.
    if (CommonUtils.isConnectable(route.resolver, syncEvent)) {
      CoroutineHelper.pause()
      val buffer = UiHelpers.toUtf8Bytes(eventCount.toString())
      val countFrame = PacketFrame(28, buffer, 0)
      if (!networkHelper.accepts(countFrame)) {
        return false
      }
      CoroutineHelper.pause()
      tracker.process(
        CapabilityStart(
          Capability.CALENDERS, eventCount.toLong()
        )
      )
    }
    var stagedList: ArrayList<EventModel> = ArrayList()
    val encountered = mutableListOf<String>()

    for (event in eventList) {
      CoroutineHelper.pause()
      // A failing event query for one calendar yields an empty list, so that calendar contributes
      // nothing and the loop moves on.
      val events = runCatching {
        val loaded = ArrayList<EventModel>()
        repository.dataBase.queryCursorWithSelection(
          CalendarContract.Events.CONTENT_URI,
          null,
          "calendar_id = ?",
          arrayOf(event.calendarId.toString()),
          CursorCallback(repository, loaded, event, 5)
        )
        loaded.toList()
      }.getOrDefault(emptyList())
      events
        .filter { !excludedIds.contains(it.getReferenceId()) }
        .let { filteredList ->
          CoroutineHelper.pause()
          for (eventItem in filteredList) {
            // encountered holds the reference ids of the staged events. The tracker gets them only
            // after the batch frame is accepted, so a refused batch is never marked finished.
            encountered.add(eventItem.getReferenceId())
            stagedList.add(eventItem)
            // Send events in batches of 25
            if (stagedList.size >= 25) {
              val textPayload =
                parser.toJsonList(
                  EventModel::class.java,
                  stagedList
                )
              val payload =
                textPayload.toByteArray(Charsets.UTF_8)
              val batchFrame = PacketFrame(30, payload, 0)
              if (!networkHelper.accepts(batchFrame)) {
                return false
              }
              tracker.finishBatch(
                Capability.CALENDERS,
                encountered,
                encountered,
                null
              )
              stagedList = ArrayList()
              encountered.clear()
              continue
            }
          }
        }
    }

    CoroutineHelper.pause()

    // Send the remaining partial batch
    if (stagedList.size > 0) {
      val textPayload =
        parser.toJsonList(EventModel::class.java, stagedList)
      val payload =
        textPayload.toByteArray(Charsets.UTF_8)
      val lastBatchFrame = PacketFrame(30, payload, 0)
      if (!networkHelper.accepts(lastBatchFrame)) {
        return false
      }
      tracker.finishBatch(
        Capability.CALENDERS,
        encountered,
        encountered,
        null
      )
      stagedList.clear()
      encountered.clear()
    }

    // The end frame repeats the loaded count, even when events were excluded or the count frame
    // was skipped.
    val endBuffer = UiHelpers.toUtf8Bytes(eventCount.toString())
    val endFrame = PacketFrame(29, endBuffer, 0)
    if (!networkHelper.accepts(endFrame)) {
      return false
    }
    tracker.process(CapabilityCompleted(Capability.CALENDERS, 0))
    return true
  }
}
