package billing.storage

import app.types.PreferenceStore
import datetime.DateTimeProvider
import java.util.Calendar

/**
 * Manager class for handling storage subscription operations.
 *
 * This class provides functionality to read purchased storage allocations,
 * expiry dates of the storage and of the subscription trial, and to renew
 * the storage subscription.
 *
 * @param storage Persistent storage for subscription data
 * @param dateTimeProvider Provider for current date/time operations
 */
class StorageSubscriptionManager(
  val storage: PreferenceStore,
  private val dateTimeProvider: DateTimeProvider
) : SubscriptionStorageStore {

  /** The preferences the subscription's storage is kept in. */
  val preferences: PreferenceStore get() = storage

  /**
   * Retrieves the total purchased storage amount in bytes.
   * 
   * @return The amount of storage purchased
   */
  override fun getPurchasedStorage(): Long {
    // 0 when nothing has been stored.
    return storage.loadOrDefault(0L, Long::class.java, "purchased_storage_key") ?: 0L
  }

  /**
   * Gets the timestamp when the current storage subscription will expire.
   *
   * @return Timestamp (milliseconds since epoch) of when storage expires
   */
  override fun getStorageExpiryDate(): Long {
    // 0 when nothing is stored, which is the epoch and therefore earlier than any current time.
    return storage.loadOrDefault(0L, Long::class.java, "storage_expiry_date_key") ?: 0L
  }

  /**
   * Calculates the total storage available to the user.
   * 
   * This combines both subscription-based storage and directly purchased storage.
   * 
   * @return Total bytes of storage
   */
  override fun getRemainingStorage(): Long {
    val subPurchasedStorage = storage.loadOrDefault(0L, Long::class.java, "sub_purchased_storage_key") ?: 0L
    val totalPurchasedStorage = getPurchasedStorage()
    // Plain sum of both amounts: a 5 GB subscription plus 2 GB purchased returns 7 GB in bytes.
    return totalPurchasedStorage + subPurchasedStorage
  }

  /**
   * Gets the timestamp when the subscription trial period will expire.
   * 
   * @return Timestamp (milliseconds since epoch) of when trial expires
   */
  override fun getSubTrialExpiryDate(): Long {
    return storage.loadOrDefault(0L, Long::class.java, "sub_trial_expiry_date_key") ?: 0L
  }

  /**
   * Renews the storage subscription for one more month.
   * 
   * This:
   * 1. Sets the subscription storage to 5GB (5 * 1024 * 1024 * 1024 bytes)
   * 2. Updates the expiry date to one month from now, preserving the current day
   * 
   * When setting the expiry date:
   * - Calculate the expiration date by adding 1 month to current date
   * - If the current date is at the end of a month (e.g., 31st), limit to the last day  
   *   (e.g., 30th) of the target month rather than rolling over to the next month
   */
  override fun renewSubscription() {
    // 5 * 1024^3 = 5,368,709,120, which exceeds Int range, so the 5L literal keeps the
    // multiplication in Long.
    val subStorageSize = 5L * 1024 * 1024 * 1024 // 5 GB in bytes
    // Overwrites rather than adds, so renewing twice still leaves 5 GB.
    storage.save(subStorageSize, "sub_purchased_storage_key")
    val currentDate = dateTimeProvider.clock.millis()
    // Uses the default time zone, so month boundaries follow the device's zone.
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = currentDate
    // Calendar.add pins the day to the target month's length and keeps the time of day: 31 January
    // becomes 28 February, or 29 in a leap year.
    calendar.add(Calendar.MONTH, 1)
    val lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    calendar.set(Calendar.DAY_OF_MONTH, minOf(calendar.get(Calendar.DAY_OF_MONTH), lastDay))
    // The expiry is counted from now, not from the previous expiry date.
    storage.save(calendar.timeInMillis, "storage_expiry_date_key")
  }

  /**
   * The storage of the first to fourth data packages a remote share can buy (1, 2, 5 and 10 GB in
   * bytes: the sizes the purchase check picks its package by).
   */
  fun firstTierSize(): Long = 1024L * 1024 * 1024

  fun secondTierSize(): Long = 2L * 1024 * 1024 * 1024

  fun thirdTierSize(): Long = 5L * 1024 * 1024 * 1024

  fun fourthTierSize(): Long = 10L * 1024 * 1024 * 1024
}
