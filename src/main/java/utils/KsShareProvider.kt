package utils

import androidx.core.content.FileProvider

/**
 * @describe 快手分享 FileProvider
 */
class KsShareProvider : FileProvider()
