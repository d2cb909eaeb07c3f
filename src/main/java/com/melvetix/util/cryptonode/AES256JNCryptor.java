/*
 * Fulfils the JNCryptor interface by passing ciphertext and password unchanged to one library
 * cryptor kept for this object's life, so library exceptions reach the caller as they are.
 */
package com.melvetix.util.cryptonode;

import org.cryptonode.jncryptor.CryptorException;

/**
 * AES-256 RNCryptor-format cryptor; hands the work on to org.cryptonode.jncryptor.AES256JNCryptor.
 */
public class AES256JNCryptor implements JNCryptor {

    private final org.cryptonode.jncryptor.AES256JNCryptor cryptor = new org.cryptonode.jncryptor.AES256JNCryptor();

    @Override
    public byte[] decryptData(byte[] ciphertext, char[] password) throws CryptorException {
        return cryptor.decryptData(ciphertext, password);
    }
}
