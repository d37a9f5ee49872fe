/*
 * Exercises n_2 against Tink's own machinery. A class-wide setup registers every Tink key type
 * once. One test builds a MAC and a hybrid encrypter from freshly generated keys and checks them
 * with Tink's own verification and decryption. The other round-trips parameter and key
 * serializations between n_2 and the global MutableSerializationRegistry, with each side working
 * in the opposite direction, so a case passes only if both agree on the proto form. The n_2 calls
 * in that test are wrapped in onBlank.
 */
package androidx.activity;

import static app.TinkRegistry.onBlank;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.crypto.tink.HybridEncrypt;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.config.TinkConfig;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.hybrid.EciesPrivateKey;
import com.google.crypto.tink.hybrid.PredefinedHybridParameters;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.PredefinedMacParameters;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.RsaSsaPssPrivateKey;
import com.google.crypto.tink.streamingaead.PredefinedStreamingAeadParameters;
import com.google.crypto.tink.subtle.EciesAeadHkdfHybridDecrypt;
import com.google.crypto.tink.util.SecretBytes;

import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

public class TinkN2Test {
  /**
   * Shared plaintext for both primitive checks; only round-trip equality is asserted, so its
   * content doesn't matter.
   */
  private static final byte[] DATA = "hello".getBytes(StandardCharsets.UTF_8);

  @BeforeClass
  public static void register() throws Exception {
    // Must run before any KeysetHandle.generateNew or registry lookup below, otherwise the
    // predefined parameters have no registered key managers or serializers and those calls throw.
    TinkConfig.register();
  }

  @Test
  public void primitivesWork() throws Exception {
    // Id requirement 7 is needed because this predefined parameter set uses a prefixed output, so
    // every tag starts with a prefix derived from that id; the key is 32 random bytes and the tag
    // 16 bytes.
    HmacKey hmac = HmacKey.builder().setParameters(PredefinedMacParameters.HMAC_SHA256_128BITTAG)
        .setKeyBytes(SecretBytes.randomBytes(32)).setIdRequirement(7).build();
    // The cast throws ClassCastException if the object built for this key is not a Mac, which
    // makes the cast itself part of the check.
    Mac mac = (Mac) new n_2(11).constructPrimitive(hmac);
    // verifyMac throws GeneralSecurityException on a mismatch, so reaching the next statement is
    // the assertion.
    mac.verifyMac(mac.computeMac(DATA), DATA);

    // Only the primary key of a fresh keyset is kept; its public half goes to n_2 and the private
    // half decrypts.
    EciesPrivateKey ecies = (EciesPrivateKey) KeysetHandle.generateNew(
        PredefinedHybridParameters.ECIES_P256_HKDF_HMAC_SHA256_AES128_GCM).getPrimary().getKey();
    HybridEncrypt encrypt = (HybridEncrypt) new n_2(0).constructPrimitive(ecies.getPublicKey());
    // Decryption uses Tink's subtle EciesAeadHkdfHybridDecrypt, built independently from the
    // private key, so equality shows the ciphertext is one Tink itself can open; the null context
    // info must match on both sides.
    assertArrayEquals(DATA, EciesAeadHkdfHybridDecrypt.create(ecies).decrypt(encrypt.encrypt(DATA, null), null));
  }

  @Test
  public void serializeAndParseRoundTrip() throws Exception {
    // Process-wide registry filled by TinkConfig.register, used as the independent counterpart for
    // every round trip below.
    MutableSerializationRegistry registry = MutableSerializationRegistry.globalInstance();
    // Forward direction: n_2 serializes and the registry parses back, and equal parameters objects
    // show no field was lost.
    Serialization params = onBlank(() -> new n_2(0).serializeParameters(PredefinedAeadParameters.AES128_GCM));
    assertEquals(PredefinedAeadParameters.AES128_GCM, registry.parseParameters((ProtoParametersSerialization) params));

    // Reverse direction: the registry serializes streaming AEAD parameters and n_2 must parse them
    // to an equal object.
    Serialization streaming = registry.serializeParameters(
        PredefinedStreamingAeadParameters.AES128_CTR_HMAC_SHA256_4KB, ProtoParametersSerialization.class);
    assertEquals(PredefinedStreamingAeadParameters.AES128_CTR_HMAC_SHA256_4KB, onBlank(() -> new n_2(0).parseParameters(streaming)));
    // Envelope parameters with a non-default DEK parsing strategy and explicit XChaCha20-Poly1305
    // DEK parameters, so the equality check below covers fields a default object would not have.
    LegacyKmsEnvelopeAeadParameters envelope = LegacyKmsEnvelopeAeadParameters.builder().setKekUri("kms://kek")
        .setDekParsingStrategy(LegacyKmsEnvelopeAeadParameters.DekParsingStrategy.ASSUME_XCHACHA20POLY1305)
        .setDekParametersForNewKeys(XChaCha20Poly1305Parameters.create()).build();
    // Serialized by the registry, so n_2 has to parse a form it did not produce.
    Serialization kms = registry.serializeParameters(envelope, ProtoParametersSerialization.class);
    assertEquals(envelope, onBlank(() -> new n_2(13).parseParameters(kms)));

    // Only the public half is serialized; the private key exists just to obtain it.
    RsaSsaPssPrivateKey rsa = (RsaSsaPssPrivateKey) KeysetHandle.generateNew(
        PredefinedSignatureParameters.RSA_SSA_PSS_3072_SHA256_SHA256_32_F4).getPrimary().getKey();
    // Tink's key serialization takes a SecretKeyAccess token even for public keys, so
    // InsecureSecretKeyAccess is passed on both sides.
    Serialization key = onBlank(() -> new n_2(0).serializeKey(rsa.getPublicKey(), InsecureSecretKeyAccess.get()));
    // equalsKey compares key material and parameters rather than object identity.
    assertEquals(true, rsa.getPublicKey().equalsKey(registry.parseKey(key, InsecureSecretKeyAccess.get())));
  }
}
