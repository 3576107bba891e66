// Stand-in for the framework's Invoker (the framework is not served): a reflective call of a
// component's prop setter or action, with the thread it runs on.
package io.dcloud.uniapp.interfaces;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;

public interface Invoker {
    Type[] getParameterTypes();

    Object invoke(Object receiver, Object... args) throws IllegalAccessException, InvocationTargetException;

    boolean isRunOnUIThread();
}
