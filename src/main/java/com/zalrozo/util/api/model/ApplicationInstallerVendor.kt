/*
 * Sealed set of installer vendors, each with a fixed name string, that travel as Parcelables. Six
 * vendors are stateless classes exposing a shared instance; each writes only the int 1, and its
 * creator reads that int and hands back instance. Unknown instead parcels a free-form, possibly
 * null, name.
 */
package com.zalrozo.util.api.model

import android.os.Parcel
import android.os.Parcelable

sealed interface ApplicationInstallerVendor : Parcelable {

    /**
     * Fixed text for the six singleton vendors; only Unknown can hold null here.
     */
    val name: String?

    class AmazonStore : ApplicationInstallerVendor {

        override val name: String = "amazon store"

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The only payload; AmazonStoreCreator reads and discards this int, so writer and
            // creator must change together.
            out.writeInt(1)
        }

        companion object {

            @JvmField
            val instance: AmazonStore = AmazonStore()

            @JvmField
            val CREATOR: Parcelable.Creator<AmazonStore> = AmazonStoreCreator()

        }

    }

    /**
     * Parcels like AmazonStore; FirefoxCreator returns Firefox.instance.
     */
    class Firefox : ApplicationInstallerVendor {

        override val name: String = "firefox"

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object {

            @JvmField
            val instance: Firefox = Firefox()

            @JvmField
            val CREATOR: Parcelable.Creator<Firefox> = FirefoxCreator()

        }

    }

    /**
     * Parcels like AmazonStore; GoogleChromeCreator returns GoogleChrome.instance.
     */
    class GoogleChrome : ApplicationInstallerVendor {

        override val name: String = "google chrome"

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object {

            @JvmField
            val instance: GoogleChrome = GoogleChrome()

            @JvmField
            val CREATOR: Parcelable.Creator<GoogleChrome> = GoogleChromeCreator()

        }

    }

    /**
     * Parcels like AmazonStore; HuaweiStoreCreator returns HuaweiStore.instance.
     */
    class HuaweiStore : ApplicationInstallerVendor {

        override val name: String = "huawei store"

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object {

            @JvmField
            val instance: HuaweiStore = HuaweiStore()

            @JvmField
            val CREATOR: Parcelable.Creator<HuaweiStore> = HuaweiStoreCreator()

        }

    }

    /**
     * Parcels like AmazonStore; PackageInstallerCreator returns PackageInstaller.instance.
     */
    class PackageInstaller : ApplicationInstallerVendor {

        override val name: String = "package installer"

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object {

            @JvmField
            val instance: PackageInstaller = PackageInstaller()

            @JvmField
            val CREATOR: Parcelable.Creator<PackageInstaller> = PackageInstallerCreator()

        }

    }

    /**
     * Parcels like AmazonStore; PlayStoreCreator returns PlayStore.instance.
     */
    class PlayStore : ApplicationInstallerVendor {

        override val name: String = "play store"

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object {

            @JvmField
            val instance: PlayStore = PlayStore()

            @JvmField
            val CREATOR: Parcelable.Creator<PlayStore> = PlayStoreCreator()

        }

    }

    /**
     * Data class, so two Unknown values are equal when their names match, including when both are
     * null.
     */
    data class Unknown(override val name: String?) : ApplicationInstallerVendor {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeString accepts null and UnknownCreator's readString returns it, so a null name
            // survives the round trip.
            out.writeString(name)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Unknown> = UnknownCreator()

        }

    }

}
