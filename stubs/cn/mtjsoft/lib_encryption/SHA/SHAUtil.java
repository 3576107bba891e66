// Stand-in for the lib_encryption library's SHAUtil (not served): the hex digest of a text.
package cn.mtjsoft.lib_encryption.SHA;

import cn.mtjsoft.lib_encryption.utils.Util;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class SHAUtil {
    public static String stringSHA(String text, String algorithm) {
        try {
            return Util.byte2HexStr(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
