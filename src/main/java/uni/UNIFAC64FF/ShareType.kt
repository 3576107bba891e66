/*
 * Six enum constants, each carrying a fixed integer code from zero to five.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.UTSEnumInt

enum class ShareType(override val value: Int): UTSEnumInt {
    DY(0),
    KS(1),
    WX(2),
    WXPYQ(3),
    XHS(4),
    MORE(5);
}
