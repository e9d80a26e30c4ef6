package uk.co.tellelio.android.billing.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import uk.co.tellelio.android.util.TMGLog;

/**
 * Checks Google Play's signature of purchase data against the app's public key (base64, X.509).
 */
public class Security {

    private static final TMGLog logger = TMGLog.getLogger(Security.class);

    /**
     * True only when the signature is the key's SHA1withRSA signature of signedData; any
     * unreadable key or signature gives false.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            logger.e("[verifyPurchase] signature not verified", e);
            return false;
        }
    }
}
