// Stand-in for the framework's UniScrollerView (the framework is not served): a view that scrolls
// its content, which views inside it look for.
package io.dcloud.uniapp.ui.view.scroller

interface UniScrollerView
