// Stand-in for the framework's ReflectionUtils (the framework is not served): classes and methods
// reached by name, where a missing one gives null, and prop values fitted to a setter's type.
package io.dcloud.uniapp.util

import java.lang.reflect.Type

object ReflectionUtils {
    fun newInstance(className: String): Any? = newInstance(className, emptyArray(), emptyArray())

    fun newInstance(className: String, types: Array<out Class<*>>, args: Array<out Any?>): Any? = try {
        Class.forName(className).getDeclaredConstructor(*types).apply { isAccessible = true }.newInstance(*args)
    } catch (e: Exception) {
        LogUtils.e("ReflectionUtils", "newInstance $className: $e")
        null
    }

    /** Calls a method declared by the class, on receiver, or statically when receiver is null. */
    fun invokeMethod(className: String, methodName: String, receiver: Any?, types: Array<out Class<*>>, args: Array<out Any?>): Any? = try {
        Class.forName(className).getDeclaredMethod(methodName, *types).apply { isAccessible = true }.invoke(receiver, *args)
    } catch (e: Exception) {
        LogUtils.e("ReflectionUtils", "invokeMethod $className.$methodName: $e")
        null
    }

    /** A style or attribute value as the setter's parameter type takes it. */
    fun parseArgument(type: Type, value: Any?): Any? = when (type) {
        String::class.java -> value?.toString()
        Int::class.javaPrimitiveType, Int::class.javaObjectType -> UniUtil.getInt(value)
        Float::class.javaPrimitiveType, Float::class.javaObjectType -> UniUtil.getFloat(value, 0f)
        Double::class.javaPrimitiveType, Double::class.javaObjectType -> UniUtil.getFloat(value, 0f).toDouble()
        Long::class.javaPrimitiveType, Long::class.javaObjectType -> UniUtil.getInt(value).toLong()
        Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> UniUtil.getBoolean(value, false)
        else -> value
    }
}
