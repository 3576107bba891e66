// Stand-in for the framework's UniResource (not served): where the APK's assets are, as a file URL.
package io.dcloud.uniapp.runtime

object UniResource {
    const val ASSET_PATH = "file:///android_asset/"
}
