/*
 * Holds push channel settings. channelId and channelDesc are required and marked @JsonNotNull,
 * while the sound, lights, vibration, importance and lockscreen visibility settings may stay null.
 */
package uts.sdk.modules.DCloudUniPush

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open 
@Suppress("KotlinThrowRuntimeException", "UNUSED_EXPRESSION", "INACCESSIBLE_TYPE",
	"NON_EXHAUSTIVE_WHEN_STATEMENT",
	"REDUNDANT_ELSE_IN_WHEN",
	"UNDECLARED_VARIABLE_IN_LAMBDA",
	"USELESS_IS_CHECK"
)
class SetPushChannelOptions(public open var soundName: String? = null, 
@JsonNotNull
public open var channelId: String,
@JsonNotNull
public open var channelDesc: String,
public open var enableLights: Boolean? = null,
public open var enableVibration: Boolean? = null,
public open var importance: Number? = null,
public open var lockscreenVisibility: Number? = null) : UTSObject() {
}
