package app.bundle

import android.app.Application
import android.os.Bundle
import app.navargs.serializer.StringSerializer
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A media-type navigation argument, as the navigation library reads and writes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaTypeArgTypeTest {

    private val serializer = StringSerializer(MediaType::class.java)
    private val navType = MediaTypeArgType(serializer)

    @Test
    fun routeTextRoundTripsAndTheNullMarkerGivesNull() {
        val route = serializer.toRouteString(MediaType.WeChat(7))
        assertEquals(MediaType.WeChat(7), navType.parseValue(route))
        assertNull(navType.parseValue("\u0002null\u0003"))
    }

    @Test
    fun bundleKeepsTheValueUnderItsKey() {
        val bundle = Bundle()
        navType.put(bundle, "mediaType", MediaType.DuplicateImages(2))
        assertEquals(MediaType.DuplicateImages(2), navType[bundle, "mediaType"])
        assertNull(navType[bundle, "other"])
        assertNull(navType.getBundleValue(null as Bundle?, "mediaType"))
    }
}
