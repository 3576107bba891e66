/*
 * Contract for a tab bar view that is shown, hidden, styled and badged from untyped maps and
 * selected by index. It has separate ICallBack listeners for single, double, mid and mask
 * callbacks, queries for size, direction, padding and content view, and teardown through destroy.
 */
package app.tabbar;

import android.view.ViewGroup;

import io.dcloud.uniapp.interfaces.ICallBack;

import java.util.Map;

public interface TabBar {

    void show(Map args);

    void hide(Map map);

    void setStyle(Map style);

    /**
     * 显示徽标
     */
    void setTabBarBadge(Map map);

    /**
     * 通过索引来选中Tab
     */
    void selectTab(int index);

    void setSingleCallbackListener(ICallBack iCallBack);

    void setDoubleCallbackListener(ICallBack iCallBack);

    void setMidCallbackListener(ICallBack iCallBack);

    void setMaskCallbackListener(ICallBack iCallBack);

    void destroy();

    int getTabHeight();

    TabDirection getDirection();

    int getTabWidth();

    int getNavigationPadding();

    ViewGroup getContentView();
}
