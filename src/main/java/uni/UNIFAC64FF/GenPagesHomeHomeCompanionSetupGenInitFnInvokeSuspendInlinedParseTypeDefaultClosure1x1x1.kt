/*
 * Captures UTSArray<HomeDataRes> through a TypeToken subclass, so parsed JSON yields HomeDataRes
 * elements.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.UTSArray
import io.dcloud.uts.gson.reflect.TypeToken

class GenPagesHomeHomeCompanionSetupGenInitFnInvokeSuspendInlinedParseTypeDefaultClosure1x1x1 : TypeToken<UTSArray<HomeDataRes>>() {}
