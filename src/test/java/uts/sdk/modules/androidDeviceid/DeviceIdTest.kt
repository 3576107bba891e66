package uts.sdk.modules.androidDeviceid

import com.garrerix.lxpk.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import uni.UNIFAC64FF.commonParam

/** The device's identifiers in the payload that registers the device at the first launch. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class DeviceIdTest {
    @Test
    fun theDeviceInitRequestCarriesTheDevicesIds() {
        AppRun.launchToIndex()
        // The payload is commonParam, which getDeviceId filled.
        val (uuid, oaid, androidId) = AppRun.backend.deviceIds(commonParam.device_id)!!
        // The uuid is 32 hex characters; the oaid is 36 characters of hex and dashes, in UUID
        // form.
        assertTrue(uuid.matches(Regex("[0-9a-f]{32}")) && oaid.matches(Regex("[0-9a-f-]{36}")))
        // The backend stored the same uuid and oaid that commonParam holds.
        assertEquals(listOf(commonParam.uuid, commonParam.oaid), listOf(uuid, oaid))
        assertEquals("5f3a9c2e7b1d4068", androidId)
    }
}
