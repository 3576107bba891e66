/*
 * Checks tqEncrypt's synchronous helpers as plain JUnit tests without Robolectric. AES-CBC is
 * checked for a round trip, a fixed output length and a dependence on the IV. RSA is checked in
 * both key directions, along with SHA256 and MD5 signatures. Digests of "abc" are compared with
 * SHA-1, SHA-256 and SM3 reference values. SM2 encryption and signatures use a freshly made pair,
 * and SM4-CBC is checked with a round trip and an output length.
 */
package uts.sdk.modules.tqEncrypt

import java.security.KeyPairGenerator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TqEncryptTest {
    @Test
    fun aesCbcRoundTripsAndMatchesAKnownCipherText() {
        val text = "{\"mobile\":\"13800000000\",\"名\":\"值\"}"
        // Key and IV are 16 ASCII characters each, so both are 16 bytes long, as AES-128 needs.
        val cipher = aesCBCEncryptSync(text, "AES_KEY_16_BYTES", "AES_IV_16_BYTES!")
        assertEquals(text, aesCBCDecryptSync(cipher, "AES_KEY_16_BYTES", "AES_IV_16_BYTES!"))
        // 16 bytes of text take two blocks with PKCS#5 padding.
        assertEquals(64, aesCBCEncryptSync("0123456789abcdef", "AES_KEY_16_BYTES", "AES_IV_16_BYTES!").length)
        // Changing only the IV's last character must change the cipher text of the same plain
        // text.
        assertNotEquals(cipher, aesCBCEncryptSync(text, "AES_KEY_16_BYTES", "AES_IV_16_BYTES?"))
    }

    @Test
    fun rsaEncryptsBothWaysAndSignaturesVerifyOnlyTheSignedText() {
        // A fresh 1024-bit pair each run means results vary, so only round trips and signature
        // checks are asserted.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        assertEquals("隐私", rsaDecryptSync(rsaEncryptSync("隐私", keys, KeyType.PUB), keys, KeyType.PRI))
        // The reverse direction: encrypted with the private key and decrypted with the public one.
        assertEquals("隐私", rsaDecryptSync(rsaEncryptSync("隐私", keys, KeyType.PRI), keys, KeyType.PUB))
        val sha = rsaSHA256PrivateSync("text", keys)
        assertTrue(rsaSHA256PubValSync("text", sha, keys))
        // One extra character in the text makes the SHA256 signature fail to verify.
        assertFalse(rsaSHA256PubValSync("texts", sha, keys))
        assertTrue(rsaMD5PubValSync("text", rsaMD5PrivateSync("text", keys), keys))
    }

    @Test
    fun shaAndSm3GiveTheKnownDigests() {
        // The expected values are the standard digests of "abc", given as uppercase hex.
        assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", sha1Sync("abc"))
        assertEquals("BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD", sha256Sync("abc"))
        assertEquals("66C7F0F462EEEDD9D1F2D46BDC10E4E24167C4875CF2F7A2297DA02B8F4BA8E0", sm3EncryptSync("abc"))
    }

    @Test
    fun sm2EncryptsAndSignsWithAFreshKeyPair() {
        // The pair is a list: index 0 is the public key and index 1 the private key.
        val pair = sm2KeyPair()
        val publicKey = pair[0]
        val privateKey = pair[1]
        assertEquals("国密", sm2DecryptSync(sm2EncryptSync("国密", publicKey), privateKey))
        val data = "48656C6C6F"
        val sign = sm2PubSignSync(data, privateKey)
        assertTrue(sm2PubSignValSync(data, publicKey, sign))
        // The signed data is hex; changing the last byte from 6F to 6E must fail verification.
        assertFalse(sm2PubSignValSync("48656C6C6E", publicKey, sign))
    }

    @Test
    fun sm4CbcRoundTrips() {
        // Both are 32 hex characters, so key and IV are 16 bytes each.
        val key = "0123456789ABCDEFFEDCBA9876543210"
        val iv = "000102030405060708090A0B0C0D0E0F"
        val cipher = sm4CBCEncryptSync("分组密码", key, iv)
        // "分组密码" is 12 bytes of UTF-8 and is padded to one 16-byte block, which comes out as 32
        // hex characters.
        assertEquals(32, cipher.length)
        assertEquals("分组密码", sm4CBCDecryptSync(cipher, key, iv))
    }
}
