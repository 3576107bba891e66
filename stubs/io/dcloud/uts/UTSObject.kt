// Stand-in for the UTS runtime's objects (the framework is not served): UTSObject, whose
// properties are its Kotlin fields, and UTSJSONObject, a JSON object that also holds any key.
package io.dcloud.uts

import java.lang.reflect.Field
import java.lang.reflect.Modifier

@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonNotNull

interface UTSEnumInt {
    val value: Int
}

open class UTSError(message: String? = null) : Exception(message) {
    open var name: String = "Error"
}

/** The properties of an object as the runtime sees them: the Kotlin fields below the framework. */
internal object Fields {
    private val cache = HashMap<Class<*>, List<Field>>()

    fun of(type: Class<*>): List<Field> = synchronized(cache) {
        cache.getOrPut(type) {
            val list = ArrayList<Field>()
            var c: Class<*>? = type
            while (c != null && c != Any::class.java && !c.name.startsWith("io.dcloud.uts.") &&
                !c.name.startsWith("io.dcloud.uniapp.vue.") && !c.name.startsWith("java.")) {
                for (f in c.declaredFields) {
                    if (Modifier.isStatic(f.modifiers) || Modifier.isTransient(f.modifiers) || f.isSynthetic) continue
                    if (f.name.contains('$') || list.any { it.name == f.name }) continue
                    f.isAccessible = true
                    list.add(0, f)
                }
                c = c.superclass
            }
            list
        }
    }

    fun find(type: Class<*>, name: String): Field? = of(type).firstOrNull { it.name == name }
}

open class UTSObject {
    @Transient
    internal var extra: LinkedHashMap<String, Any?>? = null

    open operator fun get(propertyName: String): Any? {
        val field = Fields.find(javaClass, propertyName)
        return if (field != null) field.get(this) else extra?.get(propertyName)
    }

    open operator fun set(propertyName: String, value: Any?) {
        val field = Fields.find(javaClass, propertyName)
        if (field != null) field.set(this, value)
        else (extra ?: LinkedHashMap<String, Any?>().also { extra = it })[propertyName] = value
    }

    /** Every property, the Kotlin fields first. */
    open fun toMap(): Map<String, Any?> {
        val map = Map<String, Any?>()
        for (f in Fields.of(javaClass)) map.put(f.name, f.get(this))
        extra?.let { map.putAll(it) }
        return map
    }

    override fun toString(): String = JSON.stringify(this) ?: ""
}

open class UTSJSONObject() : UTSObject() {
    constructor(map: kotlin.collections.Map<String, Any?>) : this() {
        for ((k, v) in map) set(k, v)
    }

    /** A copy of the other object's properties. */
    constructor(other: UTSJSONObject) : this(other.toMap())

    override operator fun get(propertyName: String): Any? {
        io.dcloud.uniapp.vue.trackReactiveGet(this, propertyName, null, false, true)
        return super.get(propertyName)
    }

    override operator fun set(propertyName: String, value: Any?) {
        val old = super.get(propertyName)
        super.set(propertyName, value)
        io.dcloud.uniapp.vue.triggerReactiveSet(this, propertyName, old, value)
    }

    operator fun get(key: Any): Any? = get(key.toString())

    /**
     * Each getter reads the key exactly as given, so a dotted key such as "a.b" names one property
     * with that text. uni-app x's UTSJSONObject getters also read such a key as a path into nested
     * objects.
     */
    open fun getAny(key: String): Any? = get(key)
    open fun getString(key: String): String? = get(key) as? String
    open fun getString(key: String, def: String): String = getString(key) ?: def
    open fun getNumber(key: String): Number? = get(key) as? Number
    open fun getBoolean(key: String): Boolean? = get(key) as? Boolean
    open fun getBoolean(key: String, def: Boolean): Boolean = getBoolean(key) ?: def
    open fun getInt(key: String): Int? = getNumber(key)?.toInt()
    open fun getLong(key: String): Long? = getNumber(key)?.toLong()
    open fun getJSON(key: String): UTSJSONObject? = get(key) as? UTSJSONObject

    @Suppress("UNCHECKED_CAST")
    open fun <T> getArray(key: String): UTSArray<T>? = get(key) as? UTSArray<T>

    open fun hasOwnProperty(key: String): Boolean =
        Fields.find(javaClass, key) != null || extra?.containsKey(key) == true

    open fun toJSONString(): String = JSON.stringify(this)
}
