package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/** The header of a function call to the Alipay cloud: which function it is for. */
class CallFunctionHeaders internal constructor(functionName: String) : UTSJSONObject() {
    /**
     * The property name is the header name as sent, hence the backquotes.
     */
    var `x-to-function-name`: String = functionName
}

/** The body of a temporary-URL request to the Alipay cloud: the files and how long their URLs last. */
class TempFileURLBody internal constructor(file_list: UTSArray<UTSJSONObject>) : UTSJSONObject() {
    /**
     * The name file_list is the key the request body carries.
     */
    var file_list: UTSArray<UTSJSONObject> = file_list
}
