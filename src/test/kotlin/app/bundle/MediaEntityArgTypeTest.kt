package app.bundle

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import app.navargs.serializer.StringSerializer
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A media file handed to its screen as a navigation argument, in its route or in a parceled Bundle. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaEntityArgTypeTest {

    private val serializer = StringSerializer(MediaEntity::class.java)
    private val navType = MediaEntityArgType(serializer)

    private val photo = MediaEntity(
        42L, "IMG_0042.jpg", "Beach", 2_048_000L, 1_700_000_000L, 1_700_000_500L, 0L, 1, "image/jpeg",
        "content://media/external/images/media/42", "Camera", "/sdcard/DCIM/Camera/IMG_0042.jpg", "h1", null,
        "15 Nov 2023", "November 2023", 2, 3024L, 4032L, 0.25f, 0.75f, 0.5f, isSelected = true,
    )

    @Test
    fun routeTextAndParceledBundleGiveTheSameFileBack() {
        assertEquals(photo, navType.parseValue(serializer.toRouteString(photo)))
        assertNull(navType.parseValue("\u0002null\u0003"))

        val parcel = Parcel.obtain()
        try {
            Bundle().apply { navType.put(this, "media", photo) }.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            val bundle = parcel.readBundle(javaClass.classLoader)!!
            assertEquals(photo, navType[bundle, "media"])
        } finally {
            parcel.recycle()
        }
    }
}
