// Stand-in for the framework's document interface (not served): a page's element tree; the Vue
// runtime creates elements through it, and the native page renders, styles and ends it.
package io.dcloud.uniapp.dom;

import io.dcloud.uniapp.runtime.IUniNativeElement;
import io.dcloud.uniapp.runtime.UniElement;
import io.dcloud.uts.Map;
import io.dcloud.uts.UTSArray;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface IUniNativeDocument {
    UniElement createElement(String tagName);

    UniElement createComment(String text);

    UniElement getBody();

    UniElement getElementById(String id);

    /** An element by its node id, or by its id attribute. */
    IUniNativeElement getNativeElementById(String id);

    /** The body's first child node, a comment included. */
    UniElement getFirstElementChild();

    /** The body's child nodes, comments included. */
    UTSArray<UniElement> getChildren();

    void updatePageStyle(Map<String, Object> style);

    void startRender(Function0<Unit> callback);

    void destroy();
}
