package uts.sdk.modules.DCloudUniVideo

import io.dcloud.uniapp.SourceError
import io.dcloud.uniapp.UniError

open class VideoErrorImpl(errCode: Number, cause: SourceError? = null) : UniError(), VideoError {
    init {
        errSubject = VideoUniErrorSubject;
        this.errCode = errCode;
        // An errCode missing from VideoUniErrors yields an empty message, never null.
        errMsg = VideoUniErrors[errCode] ?: "";
        this.cause = cause;
    }
}
