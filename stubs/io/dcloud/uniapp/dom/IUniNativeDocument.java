// Stand-in for the framework's document interface (not served): a page's element tree; the Vue
// runtime creates elements through it.
package io.dcloud.uniapp.dom;

import io.dcloud.uniapp.runtime.UniElement;

public interface IUniNativeDocument {
    UniElement createElement(String tagName);

    UniElement createComment(String text);

    UniElement getBody();

    UniElement getElementById(String id);
}
