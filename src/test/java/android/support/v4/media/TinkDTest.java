/*
 * Tests d with plain JUnit, without the Robolectric runner its sibling tests use. It checks the
 * Tink primitives that d's constructPrimitive returns, key parsing and serialization against the
 * global registry, and what onFailure records. The case number passed to each constructor selects
 * the case under test.
 */
package android.support.v4.media;

import static app.TinkRegistry.onBlank;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.config.TinkConfig;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.mac.PredefinedMacParameters;
import com.google.crypto.tink.prf.PredefinedPrfParameters;
import com.google.crypto.tink.signature.EcdsaPrivateKey;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

public class TinkDTest {
  private static final byte[] DATA = "hello".getBytes(StandardCharsets.UTF_8);

  @BeforeClass
  public static void register() throws Exception {
    TinkConfig.register();
  }

  private static Key newKey(Parameters parameters) throws Exception {
    return KeysetHandle.generateNew(parameters).getPrimary().getKey();
  }

  @Test
  public void primitivesWork() throws Exception {
    // The Mac returned for case 9 must verify its own tag; verifyMac throws otherwise.
    Mac mac = (Mac) new d(9).constructPrimitive(newKey(PredefinedMacParameters.AES_CMAC));
    mac.verifyMac(mac.computeMac(DATA), DATA);
    // Encrypting and then decrypting with case 0's Aead must give back DATA, with null associated
    // data both times.
    Aead aead = (Aead) new d(0).constructPrimitive(newKey(PredefinedAeadParameters.XAES_256_GCM_192_BIT_NONCE));
    assertArrayEquals(DATA, aead.decrypt(aead.encrypt(DATA, null), null));
  }

  @Test
  public void keysRoundTrip() throws Exception {
    MutableSerializationRegistry registry = MutableSerializationRegistry.globalInstance();
    // Keys the registry serialized, here a ChaCha20-Poly1305 key, an AES-CMAC PRF key and an ECDSA
    // public key, must parse back equal through cases 13, 18 and 0.
    Object[][] parsed = {
      {13, newKey(PredefinedAeadParameters.CHACHA20_POLY1305)},
      {18, newKey(PredefinedPrfParameters.AES_CMAC_PRF)},
      {0, ((EcdsaPrivateKey) newKey(PredefinedSignatureParameters.ECDSA_P256)).getPublicKey()},
    };
    for (Object[] row : parsed) {
      Key key = (Key) row[1];
      Serialization serialization = registry.serializeKey(key, ProtoKeySerialization.class, InsecureSecretKeyAccess.get());
      assertTrue(key.equalsKey(onBlank(() -> new d((Integer) row[0]).parseKey(serialization, InsecureSecretKeyAccess.get()))));
    }
    Key hmac = newKey(PredefinedMacParameters.HMAC_SHA256_256BITTAG);
    // This is the reverse check: case 0 serializes an HMAC key, and the registry must parse back
    // an equal key.
    Serialization serialized = onBlank(() -> new d(0).serializeKey(hmac, InsecureSecretKeyAccess.get()));
    assertTrue(hmac.equalsKey(registry.parseKey(serialized, InsecureSecretKeyAccess.get())));
  }

  @Test
  public void failureIsRecorded() {
    Exception e = new Exception("settings");
    new d(0).onFailure(e);
    // assertSame checks identity, so the last recorded entry must be this exact exception object,
    // not merely an equal one.
    assertSame(e, FirebaseCrashlytics.getInstance().recorded.get(FirebaseCrashlytics.getInstance().recorded.size() - 1));
  }
}
