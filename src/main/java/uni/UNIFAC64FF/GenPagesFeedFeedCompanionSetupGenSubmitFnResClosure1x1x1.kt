package uni.UNIFAC64FF

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

// Payload object built from the feedback form fields
class GenPagesFeedFeedCompanionSetupGenSubmitFnResClosure1x1x1(data: FeedData) : UTSJSONObject() {
    /**
     * The desc field is sent under the key content, while the other fields keep their own names.
     */
    var content: String = data.desc
    /**
     * This holds the same array as vData.imageList, so later edits to the list show up here too.
     */
    var imgs: UTSArray<String> = data.imageList
    var require: String = data.require
    var contact: String = data.contact
}
