package securitykeys;

import org.bouncycastle.util.Arrays;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/**
 * Same checks as CategoryPrivateKeyParameters, but it passes false to the base and uses its own length
 * table.
 */
public final class CategoryPublicKeyParameters extends AsymmetricKeyParameter {
    public int category;
    public byte[] keyBytes;

    public byte[] getKeyBytes() {
        return Arrays.clone(this.keyBytes);
    }

    public CategoryPublicKeyParameters(int category, byte[] key) {
        super(false);
        int length = key.length;
        // each security category has a fixed key length
        int expectedLength;
        // For example, category 6 needs exactly 38432 bytes, and any other length throws.
        if (category == 5) {
            expectedLength = 14880;
        } else if (category == 6) {
            expectedLength = 38432;
        } else {
            // Any other category is rejected before the length is checked.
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
