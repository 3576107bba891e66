/*
 * Holds an SDK response message as a SourceError cause, to go with a pre-login failure that
 * arrives in onSuccess.
 */
package uts.sdk.modules.DCloudUniVerify

import com.g.gysdk.GYResponse

import io.dcloud.uniapp.SourceError
import io.dcloud.uts.UTSJSONObject

class UniverifyManagerImplPreLoginOnSuccessFailClosure1x1 internal constructor(
    res: GYResponse
):UTSJSONObject(){
    var cause = SourceError(res.msg)
}
