// Stand-in for the uni-app x engine's UniAppActivity (the framework is not served): the launch
// activity of the app, which hands itself to the engine host (the first commit's EngineHost) to
// launch the app whose id the manifest names.
package io.dcloud.uniapp

import android.os.Bundle
import app.host.EngineHost
import com.facebook.drawee.backends.pipeline.Fresco
import image.ImagePipelineConfigProvider
import io.dcloud.uniapp.appframe.activity.AppLaunchActivity
import io.dcloud.uts.UTSAndroid

open class UniAppActivity : AppLaunchActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fresco.initialize(application, ImagePipelineConfigProvider.buildConfig(application).build())
        val host = (UniSDKEngine.appHost as? EngineHost) ?: EngineHost(application).also { UniSDKEngine.appHost = it }
        host.launchApp(this, UTSAndroid.getAppId())
    }
}
