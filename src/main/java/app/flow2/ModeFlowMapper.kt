/*
 * Adapts one upstream flow to one downstream collector: each value reaching emit is cast to the
 * type that the fixed mode expects, then it is passed on unchanged, dropped, or turned into a new
 * value before going to the wrapped collector. The mode is set once at construction and never
 * changes, so one instance always applies the same branch to every value. Most branches emit at
 * most once per value. The list branches build sorted, grouped or similarity-grouped media models,
 * and one branch first waits for its grouping work to finish.
 */
package app.flow2

import adapter.AdapterInfo
import adapter.AdapterStatus
import ads.FullScreenAdFailure
import androidx.compose.ui.geometry.Size
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.FlowCollector
import result2.CategoryItemViewStateContract
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import comparators.SortOrderComparator
import consent.Collected
import consent.ConsentResult
import consent.Error
import consent.NotCollected
import ads.consent2.ConsentCollected
import ads.consent2.ConsentError
import ads.consent2.ConsentFormError
import ads.consent2.ConsentNotCollected
import imagehash.ImageHashComparator
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.roundToInt
import app.mediation.InitStatus
import app.mediation.MediationInitializationInfo
import media.model.MediaWithTitleModel
import media.model.SortByDateAndSizeModel
import app.threading.ColorResources
import settings.SettingsKeys
import sorting.MediaSorting
import storage.StorageSizes
import storage.StorageStats
import storage.StorageUsage
import app.action.CancelAction
import app.action.ObjectAction
import app.action.Price
import app.action.Product
import app.action.RetryAction
import app.action.SubscriptionPlan
/**
 * Flow collector that filters or transforms each value according to [mode]
 * before passing it on to [collector].
 */
class ModeFlowMapper(
    val collector: FlowCollector<Any?>,
    val mode: Int,
) : FlowCollector<Any?> {

  /**
   * Every branch starts with an unchecked cast to its expected input type, so a value of the wrong
   * type fails with ClassCastException instead of being skipped, and the exception reaches the
   * upstream emitter.
   */
  override suspend fun emit(value: Any?) {
    when (mode) {
      0 -> {
        // filter(not empty)
        if ((value as Map<*, *>).isNotEmpty()) {
          collector.emit(value)
        }
      }

      // Only one of the four cases emits. Two cases rethrow their stored field `a`, and the fourth
      // throws IllegalStateException, so those cases end collection with an error.
      1 -> {
        // unwrap the state value, rethrowing stored failures
        when (val state = value as u4.h0_2) {
          is u4.k_2 -> throw state.a
          is u4.j_2 -> throw state.a
          is u4.c_2 -> collector.emit(state.a)
          is u4.i0_2 ->
              throw IllegalStateException(
                  "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        }
      }

      2 -> {
        // map(packed float size -> m7.h_2?); emits nothing for sizes below 0.5
        val packed = (value as Size).a
        // A dimension below 0.5 on either side gives null, and nothing is emitted. For example,
        // reads of 10.4 and 3.6 round to 10 and 4 and are wrapped. A read of 0.3 yields null. A
        // NaN read also fails the >= 0.5 test and yields null.
        val result =
            if (packed == Size.c) {
              m7.h_2.c
            } else if (Size.d(packed) >= 0.5 && Size.b(packed) >= 0.5) {
              val firstDimension = Size.d(packed)
              // An infinite value passes the 0.5 check but cannot be rounded to an Int, so it is
              // replaced by m7.b_2.f.
              val first =
                  if (!firstDimension.isInfinite() && !firstDimension.isNaN()) {
                    m7.a_2(Size.d(packed).roundToInt())
                  } else {
                    m7.b_2.f
                  }
              val secondDimension = Size.b(packed)
              val second =
                  if (!secondDimension.isInfinite() && !secondDimension.isNaN()) {
                    m7.a_2(Size.b(packed).roundToInt())
                  } else {
                    m7.b_2.f
                  }
              m7.h_2(first, second)
            } else {
              null
            }
        if (result != null) {
          collector.emit(result)
        }
      }

      3 -> {
        // map(packed constraints -> m7.h_2?); emits nothing when either side is zero
        val packed = (value as k3.a_2).a
        // A zero on either side short-circuits to null before any wrapping. Otherwise the two
        // booleans read from the packed value choose, for each side, between the numeric value and
        // m7.b_2.f.
        val result =
            if (k3.a_2.h(packed) == 0 || k3.a_2.g(packed) == 0) {
              null
            } else {
              m7.h_2(
                  if (k3.a_2.d(packed)) {
                    m7.a_2(k3.a_2.h(packed))
                  } else {
                    m7.b_2.f
                  },
                  if (k3.a_2.c(packed)) {
                    m7.a_2(k3.a_2.g(packed))
                  } else {
                    m7.b_2.f
                  },
              )
            }
        if (result != null) {
          collector.emit(result)
        }
      }

      4 -> {
        // map(adapter info -> MediationInitializationInfo)
        val info = value as AdapterInfo
        // This when is used as an expression, so it must cover every AdapterStatus constant. A new
        // constant will not compile until it is mapped here.
        val status =
            when (info.status) {
              AdapterStatus.NONE -> InitStatus.NONE
              AdapterStatus.WAITING -> InitStatus.WAITING
              AdapterStatus.SUCCESS -> InitStatus.SUCCESS
              AdapterStatus.FAILED -> InitStatus.FAILED
            }
        collector.emit(MediationInitializationInfo(status, info.description, info.enabled))
      }

      5 -> {
        // map(consent result -> consent state)
        val status = value as ConsentResult
        // As an expression, this when must be exhaustive over ConsentResult. The ad network is
        // carried over in every case, and only the Error case also copies the form error's code
        // and message.
        val mapped: Any =
            when (status) {
              is Collected -> ConsentCollected(status.getAdNetwork())
              is NotCollected -> ConsentNotCollected(status.getAdNetwork())
              is Error -> {
                val error = status.formError
                ConsentError(
                    ConsentFormError(error.errorCode, error.errorMessage),
                    status.getAdNetwork())
              }
            }
        collector.emit(mapped)
      }

      6 -> {
        // map(failure -> load state)
        collector.emit(ColorResources.toLoadState(value as FullScreenAdFailure))
      }

      7 -> {
        // map(failure -> load state)
        collector.emit(ColorResources.toLoadState(value as FullScreenAdFailure))
      }

      8 -> {
        // filter(true)
        if (value as Boolean) {
          collector.emit(value)
        }
      }

      9 -> {
        // filter(true)
        if (value as Boolean) {
          collector.emit(value)
        }
      }

      10 -> {
        // filter(!= null)
        if (value != null) {
          collector.emit(value)
        }
      }

      11 -> {
        // map(product details -> Product)
        val list = value as List<ProductDetails>
        // Any failure on a single product aborts the whole list. That covers an unknown product
        // id, a null offer list, an offer with no pricing phases (minBy throws
        // NoSuchElementException), or a null currency code or formatted price (the !! operators
        // throw).
        val result =
            list.map { details ->
              val subscriptionType =
                  when (val productId = details.c) {
                    "weekly_subscription" -> ObjectAction
                    "monthly_subscription" -> RetryAction
                    "annual_subscription" -> CancelAction
                    else -> throw IllegalArgumentException("$productId doesn't support Plan")
                  }
              // The offer list must be present. A missing list throws instead of producing a
              // product with no plans.
              val offerDetails =
                  details.h ?: throw IllegalArgumentException("Required value was null.")
              val subscriptionPlanList =
                  offerDetails.map { offer ->
                    val planId = offer.a
                    // cheapest pricing phase of the offer
                    val pricingPhase =
                        offer.b.a.minBy { phase -> phase.b }
                    val price = pricingPhase.b
                    val currencyCode = pricingPhase.c!!
                    val formattedPrice = pricingPhase.a!!
                    SubscriptionPlan(planId, Price(currencyCode, formattedPrice, price))
                  }
              Product(details.c, subscriptionType, subscriptionPlanList)
            }
        collector.emit(result)
      }

      12 -> {
        // map(category item -> key)
        val item = value as CategoryItemViewStateContract
        collector.emit(item.key())
      }

      13 -> {
        // map(sizes -> StorageUsage)
        val sizes = value as StorageSizes
        collector.emit(StorageUsage(sizes.total, sizes.used, sizes.free))
      }

      14 -> {
        // map(sizes -> StorageStats)
        val sizes = value as StorageSizes
        collector.emit(StorageStats(sizes.total, sizes.used, sizes.free))
      }

      15 -> {
        // map(prefs[K] ?: false)
        val prefs = value as x4.f_2
        // A key that is missing from the preferences reads as null and becomes false, so this
        // branch always emits a non-null Boolean.
        collector.emit(prefs.a(SettingsKeys.firstFlag) ?: false)
      }

      16 -> {
        // map(prefs[K] ?: false)
        val prefs = value as x4.f_2
        collector.emit(prefs.a(SettingsKeys.secondFlag) ?: false)
      }

      17 -> {
        // map(prefs[K] ?: false)
        val prefs = value as x4.f_2
        collector.emit(prefs.a(SettingsKeys.thirdFlag) ?: false)
      }

      18 -> {
        // map(list -> SortByDateAndSizeModel)
        val list = value as List<MediaEntity>
        // Both orderings are computed from the same input list and emitted together as one model.
        collector.emit(
            SortByDateAndSizeModel(
                MediaSorting.sortByDate(list),
                MediaSorting.sortBySize(list),
            ),
        )
      }

      19 -> {
        // map(list -> SortByDateAndSizeModel)
        val list = value as List<MediaEntity>
        collector.emit(
            SortByDateAndSizeModel(
                MediaSorting.sortByDate(list),
                MediaSorting.sortBySize(list),
            ),
        )
      }

      20 -> {
        // map(list -> grouped media)
        collector.emit(
            MediaSorting.groupMedia(value as List<MediaEntity>),
        )
      }

      21 -> {
        // map(list -> grouped media)
        val list = value as List<MediaEntity>
        collector.emit(
            MediaSorting.groupMedia(list),
        )
      }

      22 -> {
        // map(list -> SortByDateAndSizeModel)
        val list = value as List<MediaEntity>
        collector.emit(
            SortByDateAndSizeModel(
                MediaSorting.sortByDate(list),
                MediaSorting.sortBySize(list),
            ),
        )
      }

      23 -> {
        // group the list on the y0_2.b dispatcher, map each group to a titled model, then sort
        val list = value as List<MediaEntity>
        // Emission is suspended until the grouping lambda produces its result. That result is cast
        // back to a list of groups.
        val grouped =
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
              z8.CoroutineLaunch.M(continuation, sy.y0_2.b) { list.groupBy { it.groupId }.values.toList() }
            } as List<List<MediaEntity>>
        val items =
            grouped.map { media ->
              MediaWithTitleModel(
                  media[0].groupId.toString(),
                  media.toMutableList(),
                  false,
              )
            }
        val sortedItems = items.sortedWith(SortOrderComparator(22))
        collector.emit(sortedItems)
      }

      24 -> {
        // map(list -> SortByDateAndSizeModel)
        val list = value as List<MediaEntity>
        collector.emit(
            SortByDateAndSizeModel(
                MediaSorting.sortByDate(list),
                MediaSorting.sortBySize(list),
            ),
        )
      }

      25 -> {
        // map(list -> groups of media whose image hashes differ by less than 8)
        val list = (value as List<MediaEntity>).toMutableList()
        val groups = mutableListOf<MediaWithTitleModel>()
        ImageHashComparator()
        var index = 0
        // This is a greedy single pass. Each remaining item seeds a group and pulls in every later
        // item within distance 0..7 of the seed only, not of other members. For example, with
        // distances A–B 3, A–C 12 and B–C 5, the A group takes B. C then seeds its own group, and
        // that group is dropped because it has one member.
        while (index < list.size) {
          val media = list[index]
          val similarMedia = mutableListOf<MediaEntity>()
          // Add the first media to the group
          similarMedia.add(media)
          var innerIndex = index + 1
          // Inner loop to compare the current media with the rest of the list.
          while (innerIndex < list.size) {
            val media2 = list[innerIndex]
            val distance = ImageHashComparator.hammingDistance(media.imageHash, media2.imageHash)
            if (distance in 0..7) {
              // Add the similar media to the group
              similarMedia.add(media2)
              // Removing the match stops it from seeding or joining another group later. Because
              // the list has shifted, the inner index is decremented so the item that moved into
              // this slot is still checked.
              list.remove(media2)
              // Adjust the index if we've removed the item from the list.
              innerIndex--
            }
            // Move to the next item in the list
            innerIndex++
          }
          // Create a MediaWithTitleModel for the current group of similar media.
          if (similarMedia.size > 1) {
            // The title is the seed's position in the shrinking list, not in the original input. A
            // group is kept only if the seed found at least one match.
            groups.add(MediaWithTitleModel(index.toString(), similarMedia, false))
          }
          // Move to the next item in the list, which will also be the first of a new group.
          index++
        }
        // One list of groups is emitted per input value. It may be empty when nothing matched.
        collector.emit(groups)
      }

      26 -> {
        // map(list -> SortByDateAndSizeModel)
        val list = value as List<MediaEntity>
        collector.emit(
            SortByDateAndSizeModel(
                MediaSorting.sortByDate(list),
                MediaSorting.sortBySize(list),
            ),
        )
      }

      27 -> {
      emitSortedModelForMode27(value)
      }

      28 -> {
      emitSortedModelForMode28(value)
      }

      else -> {
      // Any mode not listed above, including negative values, falls through to this branch and
      // must receive a List<MediaEntity>.
      emitSortedModelForOtherModes(value)
      }

    }
  }

  /**
   * Called only for mode 27. It emits both the date ordering and the size ordering of the list in
   * one model.
   */
  private suspend fun emitSortedModelForMode27(value: Any?) {
    val it = value as List<MediaEntity>
    collector.emit(SortByDateAndSizeModel(MediaSorting.sortByDate(it), MediaSorting.sortBySize(it)))
  }

  /**
   * Called only for mode 28. It builds the same two-ordering model from the list as the mode 27
   * helper.
   */
  private suspend fun emitSortedModelForMode28(value: Any?) {
    val it = value as List<MediaEntity>
    collector.emit(SortByDateAndSizeModel(MediaSorting.sortByDate(it), MediaSorting.sortBySize(it)))
  }

  /**
   * Handles every unmatched mode. It casts the value to a media list and emits its date and size
   * orderings together.
   */
  private suspend fun emitSortedModelForOtherModes(value: Any?) {
    val it = value as List<MediaEntity>
    collector.emit(SortByDateAndSizeModel(MediaSorting.sortByDate(it), MediaSorting.sortBySize(it)))
  }
}
