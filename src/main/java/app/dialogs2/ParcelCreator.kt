/*
 * Rebuilds twenty parcelable types from a Parcel through one Parcelable.Creator, chosen by the
 * kind given at construction. Kinds 0 through 18 each map to one type, and any other value maps to
 * RemoteMessage. A Parcel stores no field names, so most branches read values positionally and
 * must follow the exact order in which they were written. Kind 18 and the fallback read the
 * SafeParcel layout instead: a header that bounds the object, then tagged fields in any order.
 * newArray uses the same kind-to-type mapping to return typed arrays of nulls.
 */
package app.dialogs2

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.format.units.Capability
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.ComposeAction
import com.zalrozo.common.ui.dialog.compose.ComposeDialogCloseAction
import com.zalrozo.common.ui.dialog.compose.DismissIcon
import com.zalrozo.common.ui.dialog.compose.MainImageSize
import com.zalrozo.data.api.model.ApplicationInfo
import com.zalrozo.migration.connection.activationCode.data.remote.AWSConfigs
import com.zalrozo.migration.connection.activationCode.data.remote.ReceiverConnectionData
import com.zalrozo.migration.internal.data.model.CapabilityInfo
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import com.brabedor.module.contactcleanupcore.models.Address
import com.brabedor.module.contactcleanupcore.models.Contact
import com.brabedor.module.contactcleanupcore.models.Email
import com.brabedor.module.contactcleanupcore.models.Event
import com.brabedor.module.contactcleanupcore.models.Organization
import com.brabedor.module.contactcleanupcore.models.PhoneNumber
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.material.badge.BadgeState
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.google.firebase.messaging.RemoteMessage

/**
 * Fixed per instance; createFromParcel and newArray must agree on which type each value selects.
 */
class ParcelCreator(
  val kind: Int,
) : Parcelable.Creator<Any> {

  override fun createFromParcel(parcel: Parcel): Any = when (kind) {
    0 -> parcel.run {
      // The enum is stored by name: a null name throws NullPointerException, and an unknown name
      // throws IllegalArgumentException. The callback must have been written as a Serializable.
      Action(readString(), ButtonStyle.valueOf(readString()!!), readSerializable() as Function0<Unit>)
    }

    1 -> parcel.run {
      // readValue takes the class's own loader so that the class of the untyped fourth value can
      // be resolved.
      ComposeAction(
        readString(),
        readString(),
        ButtonStyle.valueOf(readString()!!),
        readValue(ComposeAction::class.java.getClassLoader()),
      )
    }

    2 -> parcel.run {
      // Read order is Int, then an untyped value, then String.
      ComposeDialogCloseAction(
        readInt(),
        readValue(ComposeDialogCloseAction::class.java.getClassLoader()),
        readString(),
      )
    }

    3 -> parcel.run {
      DismissIcon(
        readInt(),
        readSerializable() as Function0<Unit>,
      )
    }

    4 -> parcel.run {
      // Two Ints, read in the order written.
      MainImageSize(readInt(), readInt())
    }

    5 -> parcel.run {
      // Ten values; the two nested parcelables are resolved with this class's loader, and the
      // final string list is read as a length-prefixed array.
      ApplicationInfo(
        readString(),
        readString(),
        readString(),
        readInt(),
        readParcelable(ApplicationInfo::class.java.getClassLoader()),
        readString(),
        readLong(),
        readLong(),
        readParcelable(ApplicationInfo::class.java.getClassLoader()),
        createStringArrayList(),
      )
    }

    6 -> parcel.run {
      // Seven strings in fixed order, each of which may be null.
      AWSConfigs(readString(), readString(), readString(), readString(), readString(), readString(), readString())
    }

    7 -> parcel.run {
      // The nested AWSConfigs is read inline through its CREATOR and consumes the next seven
      // strings, so it must have been written last.
      ReceiverConnectionData(readString(), readString(), readString(), AWSConfigs.CREATOR.createFromParcel(parcel))
    }

    8 -> parcel.run {
      CapabilityInfo(
        Capability.valueOf(readString()!!),
        readLong(),
        readLong(),
      )
    }

    9 -> parcel.run {
      // Twenty-three values; the final Boolean was stored as an Int, and any non-zero value reads
      // as true.
      MediaEntity(
        readLong(),
        readString(),
        readString(),
        readLong(),
        readLong(),
        readLong(),
        readLong(),
        readInt(),
        readString(),
        readString(),
        readString(),
        readString(),
        readString(),
        readString(),
        readString(),
        readString(),
        readInt(),
        readLong(),
        readLong(),
        readFloat(),
        readFloat(),
        readFloat(),
        readInt() != 0,
      )
    }

    10 -> parcel.run {
      Address(
        readString(),
        if (readInt() != 0) readInt() else null,
        readString(),
        readString(),
        readString(),
        readString(),
        readString(),
        readString(),
        readString(),
      )
    }

    11 -> parcel.run {
      // Each list is a count followed by that many nested records; a count of 0 gives an empty
      // list, and a negative count makes ArrayList throw IllegalArgumentException. Organization is
      // read inline with no presence flag.
      Contact(
        readLong(),
        readString(),
        readString(),
        readInt().let { size ->
          ArrayList<PhoneNumber>(size).apply {
            // Each element reads its full record from the same parcel in turn, so with two phone
            // numbers both records are consumed before the Email count is read.
            repeat(size) { add(PhoneNumber.CREATOR.createFromParcel(parcel)) }
          }
        },
        readInt().let { size ->
          ArrayList<Email>(size).apply {
            repeat(size) { add(Email.CREATOR.createFromParcel(parcel)) }
          }
        },
        readInt().let { size ->
          ArrayList<Address>(size).apply {
            repeat(size) { add(Address.CREATOR.createFromParcel(parcel)) }
          }
        },
        readInt().let { size ->
          ArrayList<Event>(size).apply {
            repeat(size) { add(Event.CREATOR.createFromParcel(parcel)) }
          }
        },
        readString(),
        Organization.CREATOR.createFromParcel(parcel),
        readString(),
        readInt(),
        readString(),
        readInt() != 0,
      )
    }

    12 -> parcel.run {
      // Same presence-flag encoding for the optional Int as in Address.
      Email(
        readString(),
        if (readInt() != 0) readInt() else null,
        readString(),
      )
    }

    13 -> parcel.run { Event(readString(), readInt()) }
    14 -> parcel.run { Organization(readString(), readString(), readString()) }
    // String, optional Int using the presence flag, then two Strings.
    15 -> parcel.run { PhoneNumber(readString(), if (readInt() != 0) readInt() else null, readString(), readString()) }
    // WrappedParcelable reads its contents from the parcel itself.
    16 -> WrappedParcelable(parcel)
    17 -> BadgeState.State.CREATOR.createFromParcel(parcel)
    18 -> parcel.run {
      // Returns the absolute parcel position where this object's fields end; the loop below stops
      // there.
      val end = SafeParcelReader.validateObjectHeader(parcel)
      // Any field id that never appears keeps its default of null or 0.
      var firstString: String? = null
      var secondString: String? = null
      var intValue = 0
      var longValue: Long = 0
      var bundle: Bundle? = null
      var uri: Uri? = null

      // Fields may arrive in any order, and unknown ids are skipped by their encoded size, so
      // extra fields do not break parsing.
      while (dataPosition() < end) {
        val header = SafeParcelReader.readHeader(parcel)
        when (SafeParcelReader.getFieldId(header)) {
          1 -> firstString = SafeParcelReader.createString(parcel, header)
          2 -> secondString = SafeParcelReader.createString(parcel, header)
          3 -> intValue = SafeParcelReader.readInt(parcel, header)
          4 -> longValue = SafeParcelReader.readLong(parcel, header)
          5 -> bundle = SafeParcelReader.createBundle(parcel, header)
          6 -> uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR)
          else -> SafeParcelReader.skipUnknownField(parcel, header)
        }
      }
      // Throws if the read position does not land exactly on the end computed from the header.
      SafeParcelReader.ensureAtEnd(parcel, end)
      DynamicLinkData(firstString, secondString, intValue, longValue, bundle, uri)
    }

    else -> parcel.run {
      // Only field id 2 is used; if it is absent, the message is built with a null Bundle.
      var bundle: Bundle? = null
      val end = SafeParcelReader.validateObjectHeader(parcel)

      while (dataPosition() < end) {
        val header = SafeParcelReader.readHeader(parcel)
        when (SafeParcelReader.getFieldId(header)) {
          2 -> bundle = SafeParcelReader.createBundle(parcel, header)
          else -> SafeParcelReader.skipUnknownField(parcel, header)
        }
      }
      SafeParcelReader.ensureAtEnd(parcel, end)
      RemoteMessage(bundle)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun newArray(kind: Int): Array<Any?> = when (this.kind) {
    0 -> arrayOfNulls<Action>(kind)
    1 -> arrayOfNulls<ComposeAction>(kind)
    2 -> arrayOfNulls<ComposeDialogCloseAction>(kind)
    3 -> arrayOfNulls<DismissIcon>(kind)
    4 -> arrayOfNulls<MainImageSize>(kind)
    5 -> arrayOfNulls<ApplicationInfo>(kind)
    6 -> arrayOfNulls<AWSConfigs>(kind)
    7 -> arrayOfNulls<ReceiverConnectionData>(kind)
    8 -> arrayOfNulls<CapabilityInfo>(kind)
    9 -> arrayOfNulls<MediaEntity>(kind)
    10 -> arrayOfNulls<Address>(kind)
    11 -> arrayOfNulls<Contact>(kind)
    12 -> arrayOfNulls<Email>(kind)
    13 -> arrayOfNulls<Event>(kind)
    14 -> arrayOfNulls<Organization>(kind)
    15 -> arrayOfNulls<PhoneNumber>(kind)
    16 -> arrayOfNulls<WrappedParcelable>(kind)
    17 -> arrayOfNulls<BadgeState.State>(kind)
    18 -> arrayOfNulls<DynamicLinkData>(kind)
    else -> arrayOfNulls<RemoteMessage>(kind)
  } as Array<Any?>
}
