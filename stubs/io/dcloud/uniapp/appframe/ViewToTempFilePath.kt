// Stand-in for the framework's page snapshot options (not served): which element, where to save,
// and the callbacks.
package io.dcloud.uniapp.appframe

import io.dcloud.uniapp.UniError
import io.dcloud.uts.UTSObject

open class ViewToTempFilePathOptions(
    open var id: String? = null,
    open var offsetX: Number? = null,
    open var offsetY: Number? = null,
    open var wholeContent: Boolean = false,
    open var overwrite: Boolean = false,
    open var path: String? = null,
    open var success: ((ViewToTempFilePathSuccess) -> Unit)? = null,
    open var fail: ((ViewToTempFilePathFail) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null
) : UTSObject()

open class ViewToTempFilePathSuccess(open var tempFilePath: String) : UTSObject()

open class ViewToTempFilePathFail(errMsg: String) : UniError("uni-viewToTempFilePath", 4, errMsg)
