package app.searching

import kotlin.math.abs
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The search's colour dots in the portrait layout: the 160dp circle gives DeviceColorRow a size of
 * 160 less 80, and each dot's offsets from the circle's centre keep it inside the circle, each dot
 * at its own place.
 */
class SearchingForDevicesScreensTest {

    @Test
    fun thePortraitCirclesDotsSpreadInsideIt() {
        val offsets = List(50) { randomDeviceOffset(size = 160 - 80) }
        assertTrue(offsets.toString(), offsets.all { abs(it) < 40 } && offsets.distinct().size > 1)
    }
}
