/*
 * JSON object passed to eventDot that holds only the item's title, copied once at construction.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.UTSJSONObject

class ItemEventData internal constructor(data: ItemData) : UTSJSONObject() {
    var title: String = data.title
}
