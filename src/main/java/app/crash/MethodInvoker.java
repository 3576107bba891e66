/*
 * Adapts a reflected Method to the Invoker interface. Parameter types are read as generic types,
 * calls delegate to Method.invoke, and the UI-thread flag given at construction is reported
 * unchanged.
 */
package app.crash;

import io.dcloud.uniapp.interfaces.Invoker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class MethodInvoker implements Invoker {

    public final Method method;

    public final boolean uiThread;

    /**
     * Public and not final, so it can be reassigned; getParameterTypes reads it again from the
     * method if it has been set to null.
     */
    public Type[] parameterTypes;


    public MethodInvoker(Method method, boolean runOnUiThread) {
        this.method = method;
        this.parameterTypes = method.getGenericParameterTypes();
        this.uiThread = runOnUiThread;
    }

    @Override
    public Type[] getParameterTypes() {
        if (parameterTypes == null) {
            this.parameterTypes = method.getGenericParameterTypes();
        }
        return parameterTypes;
    }

    @Override
    public Object invoke(Object object, Object... args) throws IllegalAccessException, InvocationTargetException {
        // Exceptions thrown by the target method arrive wrapped in InvocationTargetException; for
        // a static method the object argument is ignored.
        return method.invoke(object, args);
    }

    @Override
    public boolean isRunOnUIThread() {
        return uiThread;
    }

    @Override
    public String toString() {
        return method.getName();
    }
}
