/*
 * Signs text with an RSA private key and checks signatures with an RSA public key, using SHA1 with
 * RSA for both. Keys come in as Base64 text, and signatures go out and come in as Base64 text,
 * through the package's Base64 helper. The two static methods share no state. Each one catches any
 * exception, prints its stack trace and reports the failure only through its return value.
 */
package com.altetro.app.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * SHA1withRSA signatures; keys and signatures are Base64 text.
 */
public class RSAUtil {

    /**
     * Shared by sign and doCheck, so a signature made here verifies only under the same algorithm
     * name.
     */
    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    /**
     * 签名，私钥为PKCS#8；失败时返回null
     */
    public static String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
            PrivateKey priKey = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initSign(priKey);
            // The content is always signed as UTF-8 bytes, while doCheck takes its charset from
            // the caller, so the two agree only when that caller passes UTF-8.
            signature.update(content.getBytes("UTF-8"));
            return Base64.encode(signature.sign());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 验签，公钥为X.509；失败时返回false
     */
    public static boolean doCheck(String content, String sign, String publicKey, String charset) {
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(publicKey));
            PublicKey pubKey = KeyFactory.getInstance("RSA").generatePublic(keySpec);
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(pubKey);
            signature.update(content.getBytes(charset));
            return signature.verify(Base64.decode(sign));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
