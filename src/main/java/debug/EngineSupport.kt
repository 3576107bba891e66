/*
 * Drives the engine's debug tooling by reaching io.dcloud.debug classes only through reflection.
 * Construction gives a bare Activity the application as its context and shows debug information.
 * start does nothing unless APKConfig.DEBUG is set. When it is set, start loads a dex for a
 * non-empty app id. It then builds a LocalServer from an ip and port taken from the intent or from
 * a JSON file in the external cache, and starts that server.
 */
package debug

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.alibaba.fastjson.JSON
import io.dcloud.uniapp.interfaces.IServer
import io.dcloud.uniapp.util.APKConfig
import io.dcloud.uniapp.util.DHFile
import io.dcloud.uniapp.util.ReflectionUtils
import io.dcloud.uniapp.util.UniUtil
import java.io.File

class EngineSupport(application: Application) {
  var server: IServer? = null
  val application: Application
  val activity: Activity

  init {
    this.application = application
    activity = Activity()
    // Attach the application as the base context of a bare Activity instance
    val baseField =
      Class.forName("android.content.ContextWrapper").getDeclaredField("mBase")
    baseField.setAccessible(true)
    // Without mBase the Activity has no context, so calls such as externalCacheDir in
    // connectServer would fail.
    baseField[activity] = application
    showDebugInfo()
  }

  fun connectServer(intent: Intent) {
    var ip = intent.getStringExtra("ip") ?: ""
    var port = intent.getStringExtra("port") ?: ""
    // Without an address in the intent, read it from the debug info file in the external cache
    if (ip == "" || port == "") {
      val path = activity.externalCacheDir?.path + File.separator + "uni-debug-info"
      val bytes = DHFile.readAll(path)
      if (bytes != null) {
        // The file holds JSON whose ip and port must be strings; any other type becomes an empty
        // string.
        val jsonObject = JSON.parseObject(String(bytes, Charsets.UTF_8))
        ip = jsonObject.get("ip") as? String ?: ""
        port = jsonObject.get("port") as? String ?: ""
      }
    }
    // With no usable address, server stays null and start skips starting it.
    if (ip == "" || port == "") return
    // The safe cast leaves server null if the created object is not an IServer.
    server = ReflectionUtils.newInstance(
      "io.dcloud.debug.LocalServer",
      arrayOf(
        Activity::class.java,
        String::class.java,
        String::class.java
      ), arrayOf(
        activity, ip, port
      )
    ) as? IServer
  }

  fun loadDex(appPath: String) {
    ReflectionUtils.invokeMethod(
      "io.dcloud.debug.DexSwap", "loadDex",
      null,
      arrayOf(Application::class.java, String::class.java),
      arrayOf(application, appPath)
    )
  }

  fun showDebugInfo() {
    ReflectionUtils.invokeMethod(
      "io.dcloud.debug.LocalServer", "showDebugInformation",
      null, arrayOf(Application::class.java), arrayOf(application)
    )
  }

  fun start(appId: String = "", intent: Intent = Intent()) {
    if (APKConfig.DEBUG) {
      if (!UniUtil.isEmpty(appId)) loadDex(appId)
      // An existing server is reused; if it is still null, the next start tries to connect again.
      if (server == null) connectServer(intent)
      server?.start()
    }
  }
}
