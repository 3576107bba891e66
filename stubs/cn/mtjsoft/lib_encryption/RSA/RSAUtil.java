// Stand-in for the lib_encryption library's RSAUtil (not served): RSA with PKCS#1 padding and
// signatures, handing on to the JDK's providers.
package cn.mtjsoft.lib_encryption.RSA;

import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import javax.crypto.Cipher;

public class RSAUtil {
    private static byte[] run(int mode, byte[] data, Key key) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] encryptByPublicKey(byte[] data, PublicKey key) {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] encryptByPrivateKey(byte[] data, PrivateKey key) {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decryptByPublicKeyKey(byte[] data, PublicKey key) {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    public static byte[] decryptByPrivateKey(byte[] data, PrivateKey key) {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] sign(String algorithm, byte[] data, PrivateKey key) {
        try {
            Signature signature = Signature.getInstance(algorithm);
            signature.initSign(key);
            signature.update(data);
            return signature.sign();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean verify(String algorithm, byte[] data, byte[] sign, PublicKey key) {
        try {
            Signature signature = Signature.getInstance(algorithm);
            signature.initVerify(key);
            signature.update(data);
            return signature.verify(sign);
        } catch (Exception e) {
            return false;
        }
    }

    public static byte[] signWithMD5(byte[] data, PrivateKey key) {
        return sign("MD5withRSA", data, key);
    }

    public static boolean verifySignWithMD5(byte[] data, byte[] sign, PublicKey key) {
        return verify("MD5withRSA", data, sign, key);
    }

    public static byte[] signWithSHA256(byte[] data, PrivateKey key) {
        return sign("SHA256withRSA", data, key);
    }

    public static boolean verifySignWithSHA256(byte[] data, byte[] sign, PublicKey key) {
        return verify("SHA256withRSA", data, sign, key);
    }
}
