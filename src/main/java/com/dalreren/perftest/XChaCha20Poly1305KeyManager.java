/*
 * A Tink key type manager for XChaCha20Poly1305Key. Its key factory creates keys of 32 random
 * bytes at version 0. validateKey accepts only keys that pass VersionValidator against version 0
 * and hold exactly 32 bytes. The primitive factory turns a key's bytes into an
 * XChaCha20Poly1305Cipher exposed as BytesCipher. register adds a new manager instance to Tink's
 * Registry.
 */
package com.dalreren.perftest;

import com.google.crypto.tink.KeyTypeManager;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;

public class XChaCha20Poly1305KeyManager extends KeyTypeManager<XChaCha20Poly1305Key> {
    XChaCha20Poly1305KeyManager() {
        // Each primitive request builds a new cipher from a copy of the key bytes.
        super(XChaCha20Poly1305Key.class, new KeyTypeManager.PrimitiveFactory<BytesCipher, XChaCha20Poly1305Key>(BytesCipher.class) {
            @Override
            public BytesCipher getPrimitive(XChaCha20Poly1305Key xChaCha20Poly1305Key) throws GeneralSecurityException {
                return new XChaCha20Poly1305Cipher(xChaCha20Poly1305Key.getKeyValue().toByteArray());
            }
        });
    }

    /**
     * The flag goes to Registry.registerKeyManager, where it controls whether new keys of this
     * type may be generated.
     */
    public static void register(boolean z) throws GeneralSecurityException {
        Registry.registerKeyManager(new XChaCha20Poly1305KeyManager(), z);
    }

    @Override
    public String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
    }

    /**
     * Version 0 is both stamped on new keys and used as the reference that validateKey checks
     * against.
     */
    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public KeyTypeManager.KeyFactory<ProtoMessage, XChaCha20Poly1305Key> keyFactory() {
        return new KeyTypeManager.KeyFactory<ProtoMessage, XChaCha20Poly1305Key>(ProtoMessage.class) {
            @Override
            public XChaCha20Poly1305Key createKey(ProtoMessage protoMessage) throws GeneralSecurityException {
                // New keys get 32 bytes from SecureRandomBytes, which matches the length
                // validateKey requires, and carry this manager's version.
                return XChaCha20Poly1305Key.newBuilder().setVersion(XChaCha20Poly1305KeyManager.this.getVersion()).setKeyValue(ByteString.copyFrom(SecureRandomBytes.randomBytes(32))).build();
            }

            @Override
            public ProtoMessage parseKeyFormat(ByteString byteString) throws InvalidProtocolBufferException {
                return ProtoMessage.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
            }

            @Override
            public void validateKeyFormat(ProtoMessage protoMessage) throws GeneralSecurityException {
            }
        };
    }

    @Override
    public KeyData.KeyMaterialType keyMaterialType() {
        return KeyData.KeyMaterialType.SYMMETRIC;
    }

    @Override
    public XChaCha20Poly1305Key parseKey(ByteString byteString) throws InvalidProtocolBufferException {
        return XChaCha20Poly1305Key.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public void validateKey(XChaCha20Poly1305Key xChaCha20Poly1305Key) throws GeneralSecurityException {
        VersionValidator.validateVersion(xChaCha20Poly1305Key.getVersion(), getVersion());
        // Only exactly 32 bytes pass; for example, a 16-byte or 33-byte key value is rejected with
        // GeneralSecurityException.
        if (xChaCha20Poly1305Key.getKeyValue().size() != 32) {
            throw new GeneralSecurityException("invalid XChaCha20Poly1305Key: incorrect key length");
        }
    }
}
