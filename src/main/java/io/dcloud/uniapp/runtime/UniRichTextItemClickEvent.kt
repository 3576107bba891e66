/*
 * Event whose type goes to UniEvent, carrying a replaceable detail object.
 */
package io.dcloud.uniapp.runtime

class UniRichTextItemClickEvent(type: String, var detail: UniRichTextItemClickEventDetail) : UniEvent(type) {
}
