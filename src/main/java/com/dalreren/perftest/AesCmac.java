/*
 * Computes an AES-CMAC tag over a byte array. The constructor checks the key size, wraps the key
 * and derives two subkeys once. compute then chains blocks CBC-style by hand with single-block ECB
 * encryptions, folds one subkey into the final block, and truncates the 16-byte tag.
 */
package com.dalreren.perftest;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AesCmac implements ByteTransform {
    private final SecretKey key;

    private byte[] subkey1;
    private byte[] subkey2;

    public AesCmac(byte[] keyValue) throws GeneralSecurityException {
        KeyValidators.validateAesKeySize(keyValue.length);
        this.key = new SecretKeySpec(keyValue, "AES");
        generateSubkeys();
    }

    private void generateSubkeys() throws GeneralSecurityException {
        Cipher cipher = newCipher();

        cipher.init(Cipher.ENCRYPT_MODE, key);

        final byte[] zeroes = new byte[16];
        // K1 is the doubled encryption of an all-zero block, and K2 is K1 doubled again.
        subkey1 = CmacUtil.doubleBlock(cipher.doFinal(zeroes));
        subkey2 = CmacUtil.doubleBlock(subkey1);
    }

    private static Cipher newCipher() throws GeneralSecurityException {
        return CryptoEngines.CIPHER.getInstance("AES/ECB/NoPadding");
    }

    @Override
    public byte[] compute(byte[] data, int outputLength) throws GeneralSecurityException {
        if (outputLength > 16) {
            throw new InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes");
        }
        Cipher cipher = newCipher();

        cipher.init(Cipher.ENCRYPT_MODE, key);

        // Example: 40 bytes gives ceil(2.5) = 3 blocks and 32 bytes gives 2, while an empty array
        // still counts as 1 block.
        int numOfBlocks = Math.max(1, (int) Math.ceil((double) data.length / 16));

        byte[] lastBlock;
        // A full final block is XORed with subkey1. A partial or empty one, such as the 8-byte
        // remainder of 40 bytes, is padded and XORed with subkey2.
        if ((16 * numOfBlocks) == data.length) {

            lastBlock = ByteOps.xorRange(data, 16 * (numOfBlocks - 1), subkey1, 0, 16);
        } else {

            byte[] remainder = Arrays.copyOfRange(data, 16 * (numOfBlocks - 1), data.length);

            lastBlock = ByteOps.xor(CmacUtil.pad(remainder), subkey2);
        }

        byte[] x = new byte[16];

        // Every block except the last is XORed with the previous cipher output, starting from
        // zeros, and then encrypted.
        for (int i = 0; i < (numOfBlocks - 1); i++) {
            byte[] y = ByteOps.xorRange(x, 0, data, 16 * i, 16);
            x = cipher.doFinal(y);
        }

        byte[] y = ByteOps.xor(lastBlock, x);

        byte[] t = cipher.doFinal(y);

        return Arrays.copyOf(t, outputLength);
    }
}
