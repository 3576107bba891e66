// Stand-in for the uniCloud service's endpoint (Aliyun's client API), which can't be had: the space's
// cloud functions and cloud objects, as plain Kotlin code.
package cloud

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/** The name of the cloud function that runs the client's database commands. */
const val CLIENT_DB = "DCloud-clientDB"

/**
 * The functions of the space, by name:
 * - echo: the arguments it was given and who called;
 * - sum: the sum of its numbers, and who called;
 * - DCloud-clientDB: the client's database commands (Database.kt);
 * - todo (a cloud object, called with {method, params}): add(title) and list(), the caller's to-do
 *   items, kept in the database's "todo" collection.
 */
internal class Functions(private val cloud: Cloud) {
    private class Call(val args: JsonObject, val uid: String, val requestId: String) {
        /** Who called: the anonymous user, and the app and device that the client's info names. */
        fun caller() = JsonObject().also { c ->
            val info = args.get("clientInfo") as? JsonObject ?: JsonObject()
            c.addProperty("uid", uid)
            for (k in listOf("appId", "uniPlatform", "deviceId", "osName")) info.get(k)?.let { c.add(k, it) }
        }

        /** The arguments the app passed (without what the client adds to every call). */
        fun event() = JsonObject().also { e -> for ((k, v) in args.entrySet()) if (k != "clientInfo" && k != "uniIdToken") e.add(k, v) }
    }

    private val functions: Map<String, (Call) -> JsonElement> = mapOf(
        "echo" to { call -> JsonObject().also { it.add("event", call.event()); it.add("caller", call.caller()) } },
        "sum" to { call ->
            val numbers = call.args.get("numbers") as? JsonArray ?: throw Fail(400, "FUNCTION_EXECUTION_ERROR", "numbers必须是数组")
            if (!numbers.all { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }) throw Fail(400, "FUNCTION_EXECUTION_ERROR", "numbers只能包含数字")
            val sum = numbers.sumOf { it.asBigDecimal }
            JsonObject().also {
                it.add("sum", JsonPrimitive(sum.stripTrailingZeros().let { s -> if (s.scale() <= 0) s.toBigInteger() else s }))
                it.addProperty("count", numbers.size())
                it.add("caller", call.caller())
            }
        },
        CLIENT_DB to { call -> cloud.db.run(call.args, cloud::hex).also { it.addProperty("requestId", call.requestId) } }
    )

    private val objects: Map<String, Map<String, (Call, JsonArray) -> JsonObject>> = mapOf(
        "todo" to mapOf(
            "add" to { call, params ->
                val title = params.firstOrNull()?.takeIf { it.isJsonPrimitive }?.asString?.trim() ?: ""
                if (title.isEmpty()) error("INVALID_PARAM", "标题不能为空")
                else {
                    val item = JsonObject().also { it.addProperty("title", title); it.addProperty("done", false); it.addProperty("owner", call.uid) }
                    ok().also { it.addProperty("id", cloud.db.insert("todo", item, cloud::hex)) }
                }
            },
            "list" to { call, _ ->
                ok().also { r -> r.add("data", JsonArray().also { a -> cloud.db.all("todo").filter { it.get("owner")?.asString == call.uid }.forEach(a::add) }) }
            }
        )
    )

    private fun ok() = JsonObject().also { it.addProperty("errCode", 0); it.addProperty("errMsg", "") }
    private fun error(code: String, message: String) = JsonObject().also { it.addProperty("errCode", code); it.addProperty("errMsg", message) }

    fun invoke(name: String, args: JsonObject, uid: String, requestId: String): JsonElement {
        val call = Call(args, uid, requestId)
        functions[name]?.let { return it(call) }
        val obj = objects[name] ?: throw Fail(404, "FUNCTION_NOT_FOUND", "云函数不存在：$name")
        val method = args.str("method")
        val run = obj[method] ?: return error("METHOD_NOT_FOUND", "云对象${name}没有方法：$method")
        return run(call, args.get("params") as? JsonArray ?: JsonArray())
    }
}
