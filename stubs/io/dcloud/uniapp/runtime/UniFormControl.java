// Stand-in for the framework's UniFormControl (the framework is not served): a form element, named
// by its "name" attribute, whose value is of type T.
package io.dcloud.uniapp.runtime;

public interface UniFormControl<T> {
    String getName();

    void setName(String value);
}
