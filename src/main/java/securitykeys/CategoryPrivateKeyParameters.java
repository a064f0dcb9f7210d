/*
 * Holds a private key for security category 5 or 6, checks that its byte length fits the category
 * and stores a copy. For example, category 5 with 5225 bytes throws, and category 4 throws before
 * its length is checked.
 */
package securitykeys;

import org.bouncycastle.util.Arrays;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public final class CategoryPrivateKeyParameters extends AsymmetricKeyParameter {
    public int category;
    public byte[] keyBytes;

    public byte[] getKeyBytes() {
        // Returns a fresh copy, so callers cannot change the stored key.
        return Arrays.clone(this.keyBytes);
    }

    public CategoryPrivateKeyParameters(int category, byte[] key) {
        // true marks these parameters as private in the BouncyCastle base class.
        super(true);
        int length = key.length;
        // each security category has a fixed key length
        int expectedLength;
        if (category == 5) {
            expectedLength = 5224;
        } else if (category == 6) {
            expectedLength = 12392;
        } else {
            throw new IllegalArgumentException("unknown security category: " + category);
        }
        if (length == expectedLength) {
            this.category = category;
            this.keyBytes = Arrays.clone(key);
            return;
        }
        throw new IllegalArgumentException("invalid key size for security category");
    }
}
