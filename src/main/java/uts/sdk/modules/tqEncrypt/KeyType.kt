/*
 * Key kinds exposed to UTS as the integer values 1 and 2.
 */
package uts.sdk.modules.tqEncrypt

import io.dcloud.uts.UTSEnumInt

// 公钥私钥的类型
internal enum class KeyType(override val value: Int) : UTSEnumInt {
    PUB(value = 1), // 公钥
    PRI(value = 2), // 私钥
}
