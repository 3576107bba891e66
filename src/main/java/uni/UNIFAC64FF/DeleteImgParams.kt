/*
 * Request body for deletion, carrying the ids currently in selectIds.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class DeleteImgParams: UTSJSONObject {
  var ids: UTSArray<String>
  constructor(data: RecordData): super() {
    this.ids = data.selectIds
  }
}
