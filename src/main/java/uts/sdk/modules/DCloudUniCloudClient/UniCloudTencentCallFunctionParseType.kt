/*
 * Subclassing TypeToken captures UTSJSONObject as a reflective parse type.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken

class UniCloudTencentCallFunctionInvokeInlinedParseTypeDefaultClosure2x1 : TypeToken<UTSJSONObject>()
