// Stand-in for the framework's ComponentMeasureFunction (the framework is not served): how a
// component sizes its element's content for layout. measure answers the content's width and height
// in px as one Long: the width's float bits in the high 32 bits, the height's in the low 32.
package io.dcloud.uniapp.ui.component

import io.dcloud.uniapp.dom.flexbox.FlexNodeAPI

interface ComponentMeasureFunction : FlexNodeAPI.MeasureFunction
