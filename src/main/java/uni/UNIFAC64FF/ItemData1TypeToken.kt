/*
 * Supplies Gson with the ItemData1 type when SelectOnLoad decodes the param JSON.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.gson.reflect.TypeToken

class ItemData1TypeToken : TypeToken<ItemData1>(){
}
