// Stand-in for the framework's UniTabsElement (the framework is not served): a tabs element, whose
// items are pages.
package io.dcloud.uniapp.runtime;

public interface UniTabsElement extends UniElement {
}
