// Stand-in for the uniCloud service's endpoint (Aliyun's client API), which can't be had: the
// clientDB's collections, in memory, queried with the stages that the client sends.
package cloud

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * The space's database. A command is the client's stage list ({stage: [...]} or {$db: [...]}, each
 * stage {$method, $param}): collection(name), then where(condition) / doc(id) / field / orderBy /
 * skip / limit, and last get / count / add / update / remove. A condition is an object of field
 * values; a value may be a db.command expression (a stage list that starts with "command") or a
 * regular expression ({$regexp: {source, flags}}). Failures come back as {errCode, errMsg}.
 */
internal class Database {
    private val collections = LinkedHashMap<String, MutableList<JsonObject>>()

    fun all(name: String): List<JsonObject> = collections[name]?.map { it.deepCopy() } ?: emptyList()

    fun insert(name: String, record: JsonObject, id: (Int) -> String): String {
        val doc = record.deepCopy()
        doc.remove("_id")
        val newId = id(12)
        doc.addProperty("_id", newId)
        collections.getOrPut(name) { ArrayList() }.add(doc)
        return newId
    }

    /** Runs the function's arguments: one command, or a multiCommand (each giving {errCode, errMsg, data}). */
    fun run(args: JsonObject, id: (Int) -> String): JsonObject {
        (args.get("multiCommand") as? JsonArray)?.let { list ->
            return JsonObject().also { r ->
                r.add("dataList", JsonArray().also { out ->
                    list.forEach { cmd ->
                        val one = command(cmd, id)
                        out.add(JsonObject().also {
                            it.add("errCode", one.get("errCode") ?: JsonPrimitive(0))
                            it.add("errMsg", one.get("errMsg") ?: JsonPrimitive(""))
                            one.get("data")?.let { d -> it.add("data", d) }
                        })
                    }
                })
            }
        }
        return command(args.get("command") ?: JsonObject(), id)
    }

    private class Bad(message: String) : Exception(message)

    private fun command(cmd: JsonElement, id: (Int) -> String): JsonObject = try {
        execute(stages(cmd) ?: throw Bad("command不是阶段列表"), id)
    } catch (e: Bad) {
        JsonObject().also { it.addProperty("errCode", "INVALID_PARAM"); it.addProperty("errMsg", e.message) }
    }

    /** The stage list of a command or expression, or null when the value is not one. */
    private fun stages(e: JsonElement?): List<Pair<String, JsonArray>>? {
        val o = e as? JsonObject ?: return null
        if (o.size() != 1) return null
        val list = (o.get("stage") ?: o.get("\$db")) as? JsonArray ?: return null
        return list.map { s ->
            val stage = s as? JsonObject ?: return null
            val method = stage.get("\$method")?.takeIf { it.isJsonPrimitive }?.asString ?: return null
            method to (stage.get("\$param") as? JsonArray ?: JsonArray())
        }
    }

    private fun execute(list: List<Pair<String, JsonArray>>, id: (Int) -> String): JsonObject {
        var name: String? = null
        val filters = ArrayList<(JsonObject) -> Boolean>()
        var fields: List<String>? = null
        var order: List<Pair<String, Boolean>> = emptyList()
        var skip = 0
        // When no limit stage is given, this stub returns every matching record, while a uniCloud
        // get without a limit returns at most 100.
        var limit = Int.MAX_VALUE
        for ((i, stage) in list.withIndex()) {
            val (method, param) = stage
            val last = i == list.size - 1
            if (i == 0 && method != "collection") throw Bad("命令须从collection开始")
            fun text() = param.firstOrNull()?.takeIf { it.isJsonPrimitive }?.asString ?: throw Bad("$method 的参数须为字符串")
            fun number() = param.firstOrNull()?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt ?: throw Bad("$method 的参数须为数字")
            when (method) {
                "collection" -> name = text()
                "where" -> { val cond = param.firstOrNull() ?: throw Bad("where缺少条件"); filters += { doc -> matches(doc, cond) } }
                "doc" -> { val docId = text(); filters += { it.get("_id")?.asString == docId } }
                "field" -> fields = text().split(',').map { it.trim() }.filter { it.isNotEmpty() }
                "orderBy" -> order = text().split(',').map { it.trim().split(Regex("\\s+")) }.filter { it[0].isNotEmpty() }
                    .map { it[0] to (it.getOrNull(1)?.lowercase() == "desc") }
                "skip" -> skip = number()
                "limit" -> limit = number()
                "get", "count", "add", "update", "remove" -> {
                    if (!last) throw Bad("$method 须是最后一个阶段")
                    val records = collections.getOrPut(name!!) { ArrayList() }
                    val hit = records.filter { doc -> filters.all { it(doc) } }
                    return when (method) {
                        "add" -> {
                            val data = param.firstOrNull() as? JsonObject ?: throw Bad("add的参数须为对象")
                            result("id", JsonPrimitive(insert(name!!, data, id)))
                        }
                        "count" -> result("total", JsonPrimitive(hit.size))
                        "update" -> {
                            val data = param.firstOrNull() as? JsonObject ?: throw Bad("update的参数须为对象")
                            // Each value is stored as given, unlike uniCloud. A db.command update
                            // operator such as inc or set is stored as the field's value instead
                            // of being applied. A dotted key such as "a.b" becomes a top-level
                            // field with that name instead of updating the nested field.
                            hit.forEach { doc -> for ((k, v) in data.entrySet()) if (k != "_id") doc.add(k, v.deepCopy()) }
                            result("updated", JsonPrimitive(hit.size))
                        }
                        "remove" -> { records.removeAll(hit.toSet()); result("deleted", JsonPrimitive(hit.size)) }
                        else -> {
                            val sorted = order.foldRight(hit) { (field, desc), acc ->
                                acc.sortedWith { a, b -> compare(path(a, field), path(b, field)).let { if (desc) -it else it } }
                            }
                            val page = sorted.drop(skip).take(limit).map { doc -> project(doc, fields) }
                            result("data", JsonArray().also { a -> page.forEach(a::add) }).also { r ->
                                if ((param.firstOrNull() as? JsonObject)?.get("getCount")?.asBoolean == true) r.addProperty("count", hit.size)
                            }
                        }
                    }
                }
                else -> throw Bad("不支持的数据库操作：$method")
            }
        }
        throw Bad("命令缺少get、count、add、update或remove")
    }

    private fun result(key: String, value: JsonElement) = JsonObject().also { it.add(key, value) }

    private fun project(doc: JsonObject, fields: List<String>?): JsonObject {
        if (fields == null) return doc.deepCopy()
        return JsonObject().also { o -> doc.get("_id")?.let { o.add("_id", it) }; fields.forEach { f -> doc.get(f)?.let { o.add(f, it.deepCopy()) } } }
    }

    private fun path(doc: JsonObject, field: String): JsonElement? =
        field.split('.').fold(doc as JsonElement?) { cur, key -> (cur as? JsonObject)?.get(key) }

    /** Whether the record meets the condition: an object of field conditions, or a command (and, or, not, nor). */
    private fun matches(doc: JsonObject, cond: JsonElement): Boolean {
        stages(cond)?.let { return logical(it) { c -> matches(doc, c) } }
        val o = cond as? JsonObject ?: throw Bad("where的条件须为对象")
        return o.entrySet().all { (field, expected) -> test(path(doc, field), expected) }
    }

    /** A db.command expression ([command, op]) applied with the test: and / or / not / nor of conditions. */
    private fun logical(expr: List<Pair<String, JsonArray>>, test: (JsonElement) -> Boolean): Boolean {
        if (expr.size != 2 || expr[0].first != "command") throw Bad("不支持的表达式")
        val (op, param) = expr[1]
        val list = param.firstOrNull() as? JsonArray
        return when (op) {
            "and" -> (list ?: throw Bad("and的参数须为数组")).all(test)
            "or" -> (list ?: throw Bad("or的参数须为数组")).any(test)
            "nor" -> (list ?: throw Bad("nor的参数须为数组")).none(test)
            "not" -> !test(param.firstOrNull() ?: throw Bad("not缺少条件"))
            else -> throw Bad("$op 不能用在这里")
        }
    }

    /** Whether a field's value meets what the condition gives for it. */
    private fun test(actual: JsonElement?, expected: JsonElement): Boolean {
        stages(expected)?.let { expr ->
            if (expr.size != 2 || expr[0].first != "command") throw Bad("不支持的表达式")
            val (op, param) = expr[1]
            val arg = param.firstOrNull()
            // Only these operators are accepted. Other query operators of uniCloud's db.command,
            // such as all, size or elemMatch, fail here with INVALID_PARAM.
            return when (op) {
                "eq" -> same(actual, arg)
                "neq" -> !same(actual, arg)
                "gt" -> ordered(actual, arg) { it > 0 }
                "gte" -> ordered(actual, arg) { it >= 0 }
                "lt" -> ordered(actual, arg) { it < 0 }
                "lte" -> ordered(actual, arg) { it <= 0 }
                "in" -> (arg as? JsonArray ?: throw Bad("in的参数须为数组")).any { same(actual, it) }
                "nin" -> (arg as? JsonArray ?: throw Bad("nin的参数须为数组")).none { same(actual, it) }
                "exists" -> (actual != null && !actual.isJsonNull) == (arg?.asBoolean ?: true)
                "and", "or", "nor", "not" -> logical(expr) { test(actual, it) }
                else -> throw Bad("不支持的查询操作：$op")
            }
        }
        val o = expected as? JsonObject
        (o?.get("\$regexp") as? JsonObject)?.takeIf { o.size() == 1 }?.let { re ->
            val options = re.str("flags").mapNotNull { f -> when (f) { 'i' -> RegexOption.IGNORE_CASE; 'm' -> RegexOption.MULTILINE; else -> null } }.toSet()
            return actual != null && actual.isJsonPrimitive && Regex(re.str("source"), options).containsMatchIn(actual.asString)
        }
        if (o != null) return actual is JsonObject && o.entrySet().all { (k, v) -> test(actual.get(k), v) }
        return same(actual, expected)
    }

    private fun same(a: JsonElement?, b: JsonElement?): Boolean {
        if (a == null || a.isJsonNull) return b == null || b.isJsonNull
        if (a.isJsonPrimitive && b != null && b.isJsonPrimitive && a.asJsonPrimitive.isNumber && b.asJsonPrimitive.isNumber) return a.asBigDecimal.compareTo(b.asBigDecimal) == 0
        return a == b
    }

    private fun ordered(a: JsonElement?, b: JsonElement?, ok: (Int) -> Boolean): Boolean =
        a != null && b != null && a.isJsonPrimitive && b.isJsonPrimitive &&
            (a.asJsonPrimitive.isNumber == b.asJsonPrimitive.isNumber) && ok(compare(a, b))

    /** Numbers by value, text by text; a missing value sorts first. */
    private fun compare(a: JsonElement?, b: JsonElement?): Int = when {
        a == null || a.isJsonNull -> if (b == null || b.isJsonNull) 0 else -1
        b == null || b.isJsonNull -> 1
        a.isJsonPrimitive && b.isJsonPrimitive && a.asJsonPrimitive.isNumber && b.asJsonPrimitive.isNumber -> a.asBigDecimal.compareTo(b.asBigDecimal)
        else -> a.toString().compareTo(b.toString())
    }
}
