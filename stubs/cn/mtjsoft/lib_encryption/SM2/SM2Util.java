// Stand-in for the lib_encryption library's SM2Util (not served): SM2 keys (the public key as the
// uncompressed point, the private key as its 32 bytes), encryption and signatures over the
// sm2p256v1 curve, handing on to BouncyCastle.
package cn.mtjsoft.lib_encryption.SM2;

import java.math.BigInteger;
import java.security.SecureRandom;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.BigIntegers;

public class SM2Util {
    private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN =
            new ECDomainParameters(CURVE.getCurve(), CURVE.getG(), CURVE.getN(), CURVE.getH());

    /** [0] the public key, [1] the private key. */
    public static byte[][] generateKeyPair() {
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(DOMAIN, new SecureRandom()));
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        byte[] publicKey = ((ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded(false);
        byte[] privateKey = BigIntegers.asUnsignedByteArray(32, ((ECPrivateKeyParameters) pair.getPrivate()).getD());
        return new byte[][]{publicKey, privateKey};
    }

    private static ECPublicKeyParameters publicKey(byte[] key) {
        return new ECPublicKeyParameters(CURVE.getCurve().decodePoint(key), DOMAIN);
    }

    private static ECPrivateKeyParameters privateKey(byte[] key) {
        return new ECPrivateKeyParameters(new BigInteger(1, key), DOMAIN);
    }

    public static byte[] encrypt(byte[] publicKey, byte[] data) {
        try {
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(true, new ParametersWithRandom(publicKey(publicKey), new SecureRandom()));
            return engine.processBlock(data, 0, data.length);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] decrypt(byte[] privateKey, byte[] data) {
        try {
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(false, privateKey(privateKey));
            return engine.processBlock(data, 0, data.length);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] sign(byte[] privateKey, byte[] data) {
        try {
            SM2Signer signer = new SM2Signer();
            signer.init(true, new ParametersWithRandom(privateKey(privateKey), new SecureRandom()));
            signer.update(data, 0, data.length);
            return signer.generateSignature();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean verifySign(byte[] publicKey, byte[] data, byte[] sign) {
        SM2Signer signer = new SM2Signer();
        signer.init(false, publicKey(publicKey));
        signer.update(data, 0, data.length);
        return signer.verifySignature(sign);
    }
}
