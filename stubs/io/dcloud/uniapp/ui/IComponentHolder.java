// Stand-in for the framework's IComponentHolder (the framework is not served): what makes a
// registered component type; a(name) is the reflective setter of one of its props.
package io.dcloud.uniapp.ui;

import io.dcloud.uniapp.interfaces.Invoker;

public interface IComponentHolder {
    Invoker a(String name);
}
