/*
 * Receives a bitmask of changed sides and the new safe-area insets.
 */
package io.dcloud.uniapp.dom

import android.graphics.Rect

public interface UniCssSafeAreaInsetsLister {
	/**
	 * 当视图的安全边界发生变化时调用此方法
	 */
	public fun OnApplyWindowInsetsListener(updateMask: Int,safeAreaInset: Rect);
}
