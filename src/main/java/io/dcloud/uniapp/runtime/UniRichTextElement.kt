/*
 * Declares an interface that adds no members to UniElement.
 */
package io.dcloud.uniapp.runtime

interface UniRichTextElement : UniElement {
}
