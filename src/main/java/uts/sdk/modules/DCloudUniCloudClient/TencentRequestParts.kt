package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import java.util.concurrent.atomic.AtomicReference

/** The data of storage.getUploadMetadata: where the file goes. */
internal class UniCloudTencent_getUploadMetadataClosure(cloudPath: String) : UTSJSONObject() {
    var path: String = cloudPath
}

/** One file of storage.batchGetDownloadUrl: the file at the index when made, and its URL's lifetime in seconds. */
internal class UniCloudTencentGetTempFileURLClosure1x1(options: UniCloudGetTempFileURLOptions, index: AtomicReference<Number?>) : UTSJSONObject() {
    /**
     * The index is read once, when the item is built; later changes to it do not affect this item.
     * It must be set and in range.
     */
    var fileid: String = options.fileList[index.get()!!]
    /**
     * Each URL lasts 1200 seconds, which is 20 minutes.
     */
    var max_age: Number = 1200
}

/** The data of storage.batchGetDownloadUrl. */
internal class UniCloudTencentGetTempFileURLClosure2(fileList: UTSArray<UTSJSONObject>) : UTSJSONObject() {
    var file_list: UTSArray<UTSJSONObject> = fileList
}

/** The header of an upload to COS: the SDK, and the sequence id that its form also carries. */
internal class UniCloudTencentUploadFileUploadTaskClosure1x1x1(seqId: String) : UTSJSONObject() {
    /**
     * The SDK version is sent as text in the header.
     */
    var `X-SDK-Version`: String = "1.3.5"
    var `X-Seqid`: String = seqId
}
