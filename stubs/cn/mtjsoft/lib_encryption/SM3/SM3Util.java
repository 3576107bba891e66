// Stand-in for the lib_encryption library's SM3Util (not served): the SM3 hex digest of a text,
// handing on to BouncyCastle.
package cn.mtjsoft.lib_encryption.SM3;

import cn.mtjsoft.lib_encryption.utils.Util;
import java.nio.charset.StandardCharsets;
import org.bouncycastle.crypto.digests.SM3Digest;

public class SM3Util {
    public static String encryptInner(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        SM3Digest digest = new SM3Digest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return Util.byte2HexStr(out);
    }
}
