// Stand-in for the framework's UniNativeViewElement (the framework is not served): an element that
// hosts a view that the page's script makes.
package io.dcloud.uniapp.runtime;

public interface UniNativeViewElement extends UniElement {
}
