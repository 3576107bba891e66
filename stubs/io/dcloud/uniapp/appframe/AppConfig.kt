// Stand-in for the framework's app configuration base (written by the native side; the members
// that the app's UniAppConfig overrides).
package io.dcloud.uniapp.appframe

open class AppConfig {
    open var name: String = ""
    open var appid: String = ""
    open var versionName: String = ""
    open var versionCode: String = ""
    open var uniCompilerVersion: String = ""
}
