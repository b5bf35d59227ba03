package b6;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that a purchase's data was signed by the store: an RSA signature (SHA1withRSA) over the
 * purchase's original JSON, verified with the app's public key (Base64 of the X.509 key).
 */
public final class PurchaseSecurity {

    /**
     * Static helpers only; never instantiated.
     */
    private PurchaseSecurity() {
    }

    /**
     * True only when the signature verifies. Missing data, or a signature that is not Base64, gives
     * false; a key that is not a valid RSA public key is an IOException.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature)
            throws IOException {
        // Null or empty input returns false before any decoding.
        if (isEmpty(base64PublicKey) || isEmpty(signedData) || isEmpty(signature)) {
            return false;
        }
        PublicKey publicKey;
        try {
            // Base64.decode throws IllegalArgumentException on bad input. It becomes an
            // IOException so a bad key is told apart from a bad signature.
            byte[] encodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encodedKey));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            throw new IOException("Not a valid public key", e);
        }
        try {
            byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            // These bytes must be exactly the signed JSON in UTF-8. Any reformatting makes
            // verification fail.
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(signatureBytes);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            // A signature that fails to decode or verify gives false, never an exception.
            return false;
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
