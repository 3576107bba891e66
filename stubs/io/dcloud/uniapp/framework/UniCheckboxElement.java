// Stand-in for the framework's checkbox element interface (not served): a checkbox and its state.
package io.dcloud.uniapp.framework;

import io.dcloud.uniapp.runtime.UniElement;

public interface UniCheckboxElement extends UniElement {
    boolean getChecked();
}
