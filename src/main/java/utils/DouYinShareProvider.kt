package utils

import androidx.core.content.FileProvider

/**
 * @describe 抖音分享 FileProvider
 */
class DouYinShareProvider : FileProvider()
