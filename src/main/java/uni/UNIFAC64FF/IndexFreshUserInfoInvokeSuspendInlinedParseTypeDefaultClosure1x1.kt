/*
 * Subclassing TypeToken keeps the generic type UserInfo available at runtime so Gson can parse it.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.gson.reflect.TypeToken

class IndexFreshUserInfoInvokeSuspendInlinedParseTypeDefaultClosure1x1 : TypeToken<UserInfo>() {
}
