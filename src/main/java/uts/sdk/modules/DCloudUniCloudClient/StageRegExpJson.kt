/*
 * Stores a regex's source and flags as JSON fields; the cast throws if o is not a UTSRegExp.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRegExp

class StageRegExpJson(o: Any?) : UTSJSONObject() {
	var source: String;
	var flags: String;

	init {
		val exp = o as UTSRegExp;
		this.source = exp.source;
		this.flags = exp.flags;
	}
}
