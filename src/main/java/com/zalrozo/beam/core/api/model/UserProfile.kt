/*
 * Holds a user's identity and verification flag, which can be stored as JSON through the paired
 * Moshi adapter or as an Android Parcel. Parcel writing and reading must keep the same field
 * order.
 */
package com.zalrozo.beam.core.api.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class UserProfile(
    val isVerified: Boolean,
    val id: String,
    val name: String,
    val email: String,
    val profileUrl: String?,
) : Parcelable {

    /**
     * Folds all five properties together by multiplying by 31, matching the data class equals over
     * the same five, so equal profiles hash alike; a null profileUrl adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + (profileUrl?.hashCode() ?: 0)
        result = 31 * result + isVerified.hashCode()
        return result
    }

    override fun toString(): String =
        "UserProfile(id=$id, name=$name, email=$email, profileUrl=$profileUrl, isVerified=$isVerified)"

    /**
     * isVerified is stored as an Int, 1 for true and 0 for false, after the four strings.
     */
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(profileUrl)
        parcel.writeInt(if (isVerified) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /** Reads the fields back in the order writeToParcel writes them. */
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> = object : Parcelable.Creator<UserProfile> {
            override fun createFromParcel(parcel: Parcel): UserProfile {
                // The !! makes reading throw NullPointerException if the parcel holds null where a
                // required string should be.
                val id = parcel.readString()!!
                val name = parcel.readString()!!
                val email = parcel.readString()!!
                val profileUrl = parcel.readString()
                // isVerified was written last, so it is read last even though it is the
                // constructor's first argument; any non-zero Int counts as true.
                return UserProfile(parcel.readInt() != 0, id, name, email, profileUrl)
            }

            override fun newArray(size: Int): Array<UserProfile?> = arrayOfNulls(size)
        }
    }
}
