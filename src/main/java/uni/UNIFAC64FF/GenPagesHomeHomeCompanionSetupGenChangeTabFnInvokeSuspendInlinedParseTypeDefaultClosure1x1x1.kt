/*
 * Subclasses TypeToken so JSON parsing keeps the element type UTSArray<HomeDataRes> at runtime.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.UTSArray
import io.dcloud.uts.gson.reflect.TypeToken

class GenPagesHomeHomeCompanionSetupGenChangeTabFnInvokeSuspendInlinedParseTypeDefaultClosure1x1x1 : TypeToken<UTSArray<HomeDataRes>>() {}
