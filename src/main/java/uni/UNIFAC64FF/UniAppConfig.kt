/*
 * Supplies the app name, appid, version name and code, and compiler version to the runtime's
 * AppConfig.
 */
package uni.UNIFAC64FF

open class UniAppConfig : io.dcloud.uniapp.appframe.AppConfig {
	override var name: String = "AiDemo"
	override var appid: String = "__UNI__XXXXXXX"
	override var versionName: String = "1.0.0"
	override var versionCode: String = "100"
	override var uniCompilerVersion: String = "4.45"

	constructor(){
	}
}
