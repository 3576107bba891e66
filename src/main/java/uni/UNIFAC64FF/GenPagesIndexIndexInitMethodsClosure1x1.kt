/*
 * Suspending start-up routine for the index page that makes sure a uid and device id are stored,
 * refreshes user info, then saves the awaited popup check into the page's showPop. The steps run
 * in order, and any thrown error skips the remaining steps and is only logged.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console

class GenPagesIndexIndexInitMethodsClosure1x1(private val index: GenPagesIndexIndex) : suspend () -> Unit {
  override suspend fun invoke() {
    try {
      // Register the device first when no uid or device id is stored yet
      if (commonParam.uid.trim().toString() == "" || commonParam.device_id.trim().toString() == "") {
        val res = http.post(RequestParam(Api.deviceInit)).await() as UTSJSONObject
        console.log(JSON.stringify(res))
        if (res.get("uid") != null) {
          setUid(res.get("uid") as String)
        }
        if (res.get("device_id") != null) {
          setDeviceId(res.get("device_id") as String)
        }
      }
      freshUserInfo()
      index.showPop = checkPopup().await()
    } catch (err: Throwable) {
      console.log(err)
    }
  }
}
