// Stand-in for the framework's button element interface (not served): a button, whose text is its value.
package io.dcloud.uniapp.runtime;

public interface UniButtonElement extends UniTextElement {
}
