// Stand-in for the UTS runtime's JSON (the framework is not served): parse and stringify over
// Gson's parser and writer, with UTS types for untyped values: UTSJSONObject, UTSArray, Number.
package io.dcloud.uts

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.Ref
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

object JSON {
    /** A Gson whose every non-primitive type is read the way JSON.parse reads it. */
    val cacheParseGson: Gson by lazy {
        GsonBuilder().registerTypeAdapterFactory(object : TypeAdapterFactory {
            override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
                val raw = type.rawType
                if (raw.isPrimitive || raw == String::class.java || raw == JsonElement::class.java) return null
                return object : TypeAdapter<T>() {
                    override fun write(out: JsonWriter, value: T) {
                        com.google.gson.internal.Streams.write(toTree(value), out)
                    }

                    @Suppress("UNCHECKED_CAST")
                    override fun read(reader: JsonReader): T = fromTree(JsonParser.parseReader(reader), type.type) as T
                }
            }
        }).create()
    }

    @JvmName("parseTyped")
    /** The value read as T; null (whatever T says) when the text is not JSON of that type. */
    inline fun <reified T> parse(text: String?): T = parseAs(text, object : TypeToken<T>() {}.type) as T

    inline fun <reified T> parseType(text: String?): T = parse<T>(text)

    /**
     * The reviver is ignored, unlike JavaScript's JSON.parse, which passes every key and value
     * through it.
     */
    fun parse(text: String?, reviver: ((Any?, Any?) -> Any?)? = null): Any? = parseAs(text, Any::class.java)

    fun parseObject(text: String?): UTSJSONObject? = parseAs(text, UTSJSONObject::class.java) as UTSJSONObject?

    inline fun <reified T> parseObject(text: String?): T = parse<T>(text)

    fun parseArray(text: String?): UTSArray<Any?>? = parseAs(text, UTSArray::class.java) as UTSArray<Any?>?

    @JvmName("parseArrayTyped")
    inline fun <reified T> parseArray(text: String?): UTSArray<T>? = parse<UTSArray<T>>(text)

    /** The value read from the text as the type, or null when the text is not JSON of that type. */
    fun parseAs(text: String?, type: Type): Any? {
        if (text == null) return null
        return try {
            fromTree(JsonParser.parseString(text), type)
        } catch (e: Exception) {
            console.error("JSON.parse failed:", e.message)
            null
        }
    }

    fun stringify(value: Any?): String = Gson().toJson(toTree(value))

    /**
     * Map and object entries whose value is null are left out, where JavaScript writes them as
     * null; a function is written as null, where JavaScript leaves it out of an object; an error
     * is written with its message, where JavaScript writes {}.
     */
    fun toTree(value: Any?, depth: Int = 0): JsonElement {
        // Past 64 levels a value is written as null, so a cyclic structure still gives text, where
        // JavaScript's JSON.stringify throws a TypeError.
        if (depth > 64) return JsonNull.INSTANCE
        return when (value) {
            null -> JsonNull.INSTANCE
            is JsonElement -> value
            is IUTSReactive<*> -> toTree(value.__v_raw, depth + 1)
            is Ref<*> -> toTree(value.value, depth + 1)
            is String -> JsonPrimitive(value)
            is Char -> JsonPrimitive(value.toString())
            is Boolean -> JsonPrimitive(value)
            is Number -> numberTree(value)
            is UTSEnumInt -> JsonPrimitive(value.value)
            is kotlin.collections.Map<*, *> -> JsonObject().also { o -> value.forEach { (k, v) -> if (v != null) o.add(k.toString(), toTree(v, depth + 1)) } }
            is UTSObject -> JsonObject().also { o -> value.toMap().forEach { (k, v) -> if (v != null) o.add(k, toTree(v, depth + 1)) } }
            is Iterable<*> -> JsonArray().also { a -> value.forEach { a.add(toTree(it, depth + 1)) } }
            is Array<*> -> JsonArray().also { a -> value.forEach { a.add(toTree(it, depth + 1)) } }
            is Throwable -> JsonObject().also { o -> o.addProperty("message", value.message) }
            is Enum<*> -> JsonPrimitive(value.name)
            is Function<*> -> JsonNull.INSTANCE
            else -> if (value.javaClass.name.startsWith("android.") || value.javaClass.name.startsWith("java.")) {
                JsonPrimitive(value.toString())
            } else JsonObject().also { o ->
                for (f in Fields.of(value.javaClass)) f.get(value)?.let { o.add(f.name, toTree(it, depth + 1)) }
            }
        }
    }

    private fun numberTree(n: Number): JsonElement {
        val d = n.toDouble()
        return when {
            n is Int || n is Long || n is Short || n is Byte -> JsonPrimitive(n)
            d.isNaN() || d.isInfinite() -> JsonNull.INSTANCE
            d == kotlin.math.floor(d) && kotlin.math.abs(d) < 1e15 -> JsonPrimitive(d.toLong())
            else -> JsonPrimitive(d)
        }
    }

    /** A JSON number as a Kotlin number: Int when it fits, then Long, else Double. */
    fun toNumber(p: JsonPrimitive): Number {
        val text = p.asString
        if (text.none { it == '.' || it == 'e' || it == 'E' }) {
            text.toLongOrNull()?.let { return if (it in Int.MIN_VALUE..Int.MAX_VALUE) it.toInt() else it }
        }
        return text.toDouble()
    }

    /** An untyped value: objects become UTSJSONObject, arrays UTSArray. */
    fun toUTS(e: JsonElement): Any? = when {
        e.isJsonNull -> null
        e.isJsonObject -> UTSJSONObject().also { o -> for ((k, v) in e.asJsonObject.entrySet()) o[k] = toUTS(v) }
        e.isJsonArray -> UTSArray<Any?>().also { a -> e.asJsonArray.forEach { a.add(toUTS(it)) } }
        e.asJsonPrimitive.isBoolean -> e.asBoolean
        e.asJsonPrimitive.isNumber -> toNumber(e.asJsonPrimitive)
        else -> e.asString
    }

    private fun rawOf(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is WildcardType -> rawOf(type.upperBounds[0])
        is GenericArrayType -> java.lang.reflect.Array.newInstance(rawOf(type.genericComponentType), 0).javaClass
        else -> Any::class.java
    }

    private fun argOf(type: Type, index: Int): Type =
        (type as? ParameterizedType)?.actualTypeArguments?.getOrNull(index) ?: Any::class.java

    fun fromTree(e: JsonElement, type: Type): Any? {
        if (e.isJsonNull) return null
        val raw = rawOf(type)
        return when {
            raw == Any::class.java || raw == java.lang.Object::class.java -> toUTS(e)
            raw == String::class.java -> if (e.isJsonPrimitive) e.asString else throw JsonParseException("expected a string")
            raw == Boolean::class.javaObjectType || raw == Boolean::class.javaPrimitiveType -> e.asBoolean
            raw == Int::class.javaObjectType || raw == Int::class.javaPrimitiveType -> e.asInt
            raw == Long::class.javaObjectType || raw == Long::class.javaPrimitiveType -> e.asLong
            raw == Double::class.javaObjectType || raw == Double::class.javaPrimitiveType -> e.asDouble
            raw == Float::class.javaObjectType || raw == Float::class.javaPrimitiveType -> e.asFloat
            Number::class.java.isAssignableFrom(raw) -> if (e.isJsonPrimitive && e.asJsonPrimitive.isNumber) toNumber(e.asJsonPrimitive) else throw JsonParseException("expected a number")
            raw == UTSJSONObject::class.java -> if (e.isJsonObject) toUTS(e) else throw JsonParseException("expected an object")
            List::class.java.isAssignableFrom(raw) -> {
                if (!e.isJsonArray) throw JsonParseException("expected an array")
                val item = argOf(type, 0)
                UTSArray<Any?>().also { a -> e.asJsonArray.forEach { a.add(fromTree(it, item)) } }
            }
            kotlin.collections.Map::class.java.isAssignableFrom(raw) -> {
                if (!e.isJsonObject) throw JsonParseException("expected an object")
                val value = argOf(type, 1)
                Map<String, Any?>().also { m -> for ((k, v) in e.asJsonObject.entrySet()) m.put(k, fromTree(v, value)) }
            }
            else -> {
                if (!e.isJsonObject) throw JsonParseException("expected an object for ${raw.name}")
                val obj = newInstance(raw)
                val json = e.asJsonObject
                for (f in Fields.of(raw)) {
                    val v = json.get(f.name)
                    val value = if (v == null || v.isJsonNull) null else fromTree(v, f.genericType)
                    if (value == null && f.isAnnotationPresent(JsonNotNull::class.java)) {
                        throw JsonParseException("${raw.simpleName}.${f.name} is missing")
                    }
                    if (value != null || !f.type.isPrimitive) f.set(obj, value)
                }
                if (obj is UTSJSONObject) for ((k, v) in json.entrySet()) if (Fields.find(raw, k) == null) obj[k] = toUTS(v)
                obj
            }
        }
    }

    private fun newInstance(type: Class<*>): Any =
        type.declaredConstructors.firstOrNull { it.parameterCount == 0 }?.let { it.isAccessible = true; it.newInstance() }
            ?: com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance(type)
}
