/*
 * Converts a string to a Float, throwing on null or non-numeric input.
 */
package flex.style

import io.dcloud.uniapp.util.SingleFunctionParser

class StringToFloatMapper : SingleFunctionParser.FlatMapper<String, Float?> {
	override fun map(value: String?): Float? {
		return value!!.toFloat()
	}
}
