// Stand-in for the framework's IContainerComponent (the framework is not served): a component whose
// view holds its children's views.
package io.dcloud.uniapp.ui.component;

import android.view.View;
import android.view.ViewGroup;

public interface IContainerComponent extends IComponent {
    /** Makes the child's host view if it has none and puts it into this one's, in child order. */
    void createChildViewAt(IComponent child);

    /** Puts a child's view back into this one's; -1 puts it at its child's place. */
    void addSubView(View view, int index);

    /** The layout params that place a child's view at its laid-out box in this one's. */
    ViewGroup.LayoutParams getChildLayoutParams(IComponent child, View childView, int left, int top, int width, int height);
}
