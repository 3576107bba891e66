package uts.sdk.modules.DCloudUniVideo

import io.dcloud.uniapp.SourceError
import io.dcloud.uniapp.UniError

open class VideoErrorImpl(errCode: Number, cause: SourceError? = null) : UniError(), VideoError {
    init {
        errSubject = videoUniErrorSubject;
        this.errCode = errCode;
        // An errCode missing from videoUniErrors yields an empty message, never null.
        errMsg = videoUniErrors[errCode] ?: "";
        this.cause = cause;
    }
}
