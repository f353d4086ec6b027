/*
 * Decrypts RSA ciphertext with a private key, both supplied as Base64 text, and returns the
 * plaintext or null on any failure.
 */
package app.com.qproject.source.prelogin.Fragment;

import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

public class DecryptUtil {
    private static final String TAG = "DecryptUtil" ;

    public static String decrypt(String encryptedText, String key) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // A key that fails to parse comes back null; cipher.init then throws, and the catch
            // below turns that into a null result.
            PrivateKey privateKey = getPrivateKeyFromString(key);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);


            // The ciphertext is read with the URL-safe Base64 alphabet while the key is read with
            // the default one, so each input must use its own alphabet.
            byte[] decodedBytes = Base64.decode(encryptedText,Base64.URL_SAFE);

            byte[] decryptedBytes = cipher.doFinal(decodedBytes);

            // Plaintext bytes are decoded with the platform default charset.
            return new String(decryptedBytes);

        }catch (Exception e){
            Log.e(TAG, "Decryption error", e);
        }
        return null;
    }

    private static PrivateKey parsePrivateKey(String privateKeyString) {
        try {
            byte[] keyBytes = Base64.decode(privateKeyString, Base64.DEFAULT);
            // The key bytes must be a PKCS#8 encoding.
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            return kf.generatePrivate(spec);
        } catch (Exception e) {
            Log.e(TAG, "Error getting private key", e);
            return null;
        }
    }
    private static PrivateKey getPrivateKeyFromString(String privateKeyString) {
        PrivateKey privateKey = parsePrivateKey(privateKeyString);
        return privateKey;
    }
}
