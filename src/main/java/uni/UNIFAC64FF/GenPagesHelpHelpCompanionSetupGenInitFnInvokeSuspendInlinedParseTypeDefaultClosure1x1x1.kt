/*
 * Subclasses TypeToken so the full type of HelpRes is readable at runtime.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.gson.reflect.TypeToken

class GenPagesHelpHelpCompanionSetupGenInitFnInvokeSuspendInlinedParseTypeDefaultClosure1x1x1 : TypeToken<HelpRes>() {
}
