// Stand-in for the framework's ComponentMeasureFunction (the framework is not served): how a
// component sizes its element's content for layout.
package io.dcloud.uniapp.ui.component

import io.dcloud.uniapp.dom.flexbox.FlexNodeAPI

interface ComponentMeasureFunction : FlexNodeAPI.MeasureFunction
