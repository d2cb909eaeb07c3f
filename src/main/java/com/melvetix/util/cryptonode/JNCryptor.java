package com.melvetix.util.cryptonode;

import org.cryptonode.jncryptor.CryptorException;

/**
 * Password based decryption of RNCryptor-format data (see {@link AES256JNCryptor}).
 */
public interface JNCryptor {

    /**
     * Decrypts ciphertext produced with the same password.
     *
     * @throws CryptorException if the data is malformed or the password is wrong
     */
    byte[] decryptData(byte[] ciphertext, char[] password) throws CryptorException;
}
