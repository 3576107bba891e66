// Stand-in for the lib_encryption library's SM4Util (not served): SM4 in the given
// transformation (such as "SM4/CBC/PKCS5Padding"), handing on to BouncyCastle.
package cn.mtjsoft.lib_encryption.SM4;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class SM4Util {
    private static byte[] run(int mode, byte[] data, byte[] key, String transformation, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance(transformation, new BouncyCastleProvider());
            cipher.init(mode, new SecretKeySpec(key, "SM4"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] encrypt(byte[] data, byte[] key, String transformation, byte[] iv) {
        return run(Cipher.ENCRYPT_MODE, data, key, transformation, iv);
    }

    public static byte[] decrypt(byte[] data, byte[] key, String transformation, byte[] iv) {
        return run(Cipher.DECRYPT_MODE, data, key, transformation, iv);
    }
}
