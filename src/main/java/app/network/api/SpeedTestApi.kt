package app.network.api

import nz.z0_2
import v00.q0_2
import x00.f_2

interface SpeedTestApi {

    /**
     * Each call suspends, so it has to run inside a coroutine.
     */
    @f_2("speedtest-servers-static.php")
    suspend fun fetchServers(): q0_2<z0_2>

    @f_2("api/android/config.php")
    suspend fun fetchAndroidConfig(): q0_2<z0_2>

    @f_2("speedtest-config.php")
    suspend fun fetchConfig(): q0_2<z0_2>
}
