/*
 * Subclassing TypeToken keeps the generic type SubConfig available at runtime so Gson can parse
 * it.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.gson.reflect.TypeToken

class IndexCheckPopupInvokeSuspendInlinedParseTypeDefaultClosure1x1 : TypeToken<SubConfig>() {
}
