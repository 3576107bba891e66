/*
 * Gson type token that keeps the UTSArray<Record> generic type for deserializing record lists.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.UTSArray
import io.dcloud.uts.gson.reflect.TypeToken

class RecordListTypeToken : TypeToken<UTSArray<Record>>()
