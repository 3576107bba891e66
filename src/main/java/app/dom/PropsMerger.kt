/*
 * Computes which props changed and pushes merged props or styles onto an element. applyProps and
 * applyStyles share one loop that merges props with patchProps, letting patchProps win on equal
 * keys, then sets each entry as an attribute or a style. Entries the element rejects are collected
 * into patchStyles when that map is given.
 */
package app.dom

import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uts.Map
import io.dcloud.uts.utsMapOf

object PropsMerger {

    /**
     * 获取 ***to*** 中与 from 不同的部分，两个字典相同的部分会被消除，值不相同时保留 ***to*** 的值
     */
    fun diff(from: Map<String, Any?>?, to: Map<String, Any?>): Map<String, Any?> {
        // With no previous map the whole target counts as changed, and the same map instance is
        // returned.
        if (from == null) return to
        
        val result = utsMapOf<String, Any?>()
        for(entry in to.entries){
            val key = entry.key as String
            // Keys found only in from are dropped, not reported as removals; e.g. from {a:1, b:2}
            // and to {a:1, c:3} give {c:3}.
            if(!from.containsKey(key) || from.get(key) != entry.value){
                result.put(key, entry.value)
            }
        }
        return result
    }

    fun applyProps(node: UniElementImpl, props: Map<String, Any?>, patchProps: Map<String, Any?>?, patchStyles: Map<String, Any?>?) {
        applyPropsInternal(node, props, patchProps, patchStyles, true)
    }

    /**
     * 合并 props 与 patchProps 后逐项设置，不参与 diff 计算
     *
     * @param isAttr 为 true 时按 attr 属性设置，否则按样式设置
     */
    private fun applyPropsInternal(node: UniElementImpl, props: Map<String, Any?>, patchProps: Map<String, Any?>?, patchStyles: Map<String, Any?>?, isAttr: Boolean) {
        val attrs = utsMapOf<String, Any?>()
        attrs.putAll(props)
        if (patchProps != null && patchProps.isNotEmpty()) {
            attrs.putAll(patchProps)
        }
        if (attrs.isEmpty()) return
        for(item in attrs.entries){
            val key = item.key as String
            val value = item.value
            val isStyle = !isAttr
            // 是否属性设置成功，失败的属性放入 patchStyles
            var isApply = isStyle && node.setStyleProp(key, value, patchStyles) || isAttr && node.setAttrProp(key, value, patchStyles)
            // With a null patchStyles, rejected entries are dropped.
            if (!isApply && patchStyles != null) {
                patchStyles.put(key, value)
            }
        }
    }

    /**
     * 设置样式
     * 不参与 diff 计算，直接合并两个集合进行样式设置
     */
    fun applyStyles(node: UniElementImpl, props: Map<String, Any?>, patchProps: Map<String, Any?>?, patchStyles: Map<String, Any?>?) = applyPropsInternal(node, props, patchProps, patchStyles, false)
}
