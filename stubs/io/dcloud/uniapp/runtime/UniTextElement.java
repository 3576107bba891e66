// Stand-in for the framework's text element interface (not served): an element that shows a text.
package io.dcloud.uniapp.runtime;

public interface UniTextElement extends UniElement {
    String getValue();

    /** What the text's component draws: its laid-out text, once the page is laid out. */
    Object getTextExtra();
}
