/*
 * Drives a_2, built with various selectors, through Tink signing, key and parameter serialization,
 * and IM value transforms. Each result is compared with what Tink or the input already holds.
 * TinkConfig and the JWT signature config are registered once, before the tests, so generation and
 * the global registry also cover JWT RSA keys. Signing goes through a_2 while verification uses
 * independent Tink code, so a wrong primitive shows up as a verify exception.
 */
package android.support.v4.media.session;

import static app.TinkRegistry.onBlank;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.PublicKeySign;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.config.TinkConfig;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.jwt.JwtPublicKeySign;
import com.google.crypto.tink.jwt.JwtPublicKeyVerify;
import com.google.crypto.tink.jwt.JwtRsaSsaPkcs1Parameters;
import com.google.crypto.tink.jwt.JwtRsaSsaPkcs1PrivateKey;
import com.google.crypto.tink.jwt.JwtSignatureConfig;
import com.google.crypto.tink.jwt.JwtValidator;
import com.google.crypto.tink.jwt.RawJwt;
import com.google.crypto.tink.mac.PredefinedMacParameters;
import com.google.crypto.tink.prf.PredefinedPrfParameters;
import com.google.crypto.tink.signature.Ed25519PrivateKey;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.subtle.Ed25519Verify;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.qchat.cache.CacheEntry;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.session.SessionRef;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TinkA2Test {
  private static final byte[] DATA = "hello".getBytes(StandardCharsets.UTF_8);

  @BeforeClass
  public static void register() throws Exception {
    TinkConfig.register();
    // Registers the JWT signature key types that primitivesWork generates and verifies.
    JwtSignatureConfig.register();
  }

  private static Key newKey(Parameters parameters) throws Exception {
    return KeysetHandle.generateNew(parameters).getPrimary().getKey();
  }

  @Test
  public void primitivesWork() throws Exception {
    // Raw output adds no prefix to the signature, so Ed25519Verify, built on the bare public key,
    // accepts it.
    Ed25519PrivateKey ed = (Ed25519PrivateKey) newKey(PredefinedSignatureParameters.ED25519WithRawOutput);
    PublicKeySign signer = (PublicKeySign) new a_2(14).constructPrimitive(ed);
    Ed25519Verify.create(ed.getPublicKey()).verify(signer.sign(DATA), DATA);

    // RS256 with a 2048-bit modulus and exponent 65537. With kid strategy IGNORED, no kid header
    // is written or required.
    JwtRsaSsaPkcs1Parameters parameters = JwtRsaSsaPkcs1Parameters.builder()
        .setModulusSizeBits(2048).setPublicExponent(BigInteger.valueOf(65537))
        .setAlgorithm(JwtRsaSsaPkcs1Parameters.Algorithm.RS256)
        .setKidStrategy(JwtRsaSsaPkcs1Parameters.KidStrategy.IGNORED).build();
    JwtRsaSsaPkcs1PrivateKey rsa = (JwtRsaSsaPkcs1PrivateKey) newKey(parameters);
    JwtPublicKeySign jwtSigner = (JwtPublicKeySign) new a_2(0).constructPrimitive(rsa);
    String token = jwtSigner.signAndEncode(RawJwt.newBuilder().setSubject("me").withoutExpiration().build());
    // The verifier comes from a fresh keyset that imports only the public key under a random id,
    // so no object is shared with the a_2 signer.
    JwtPublicKeyVerify verifier = KeysetHandle.newBuilder()
        .addEntry(KeysetHandle.importKey(rsa.getPublicKey()).withRandomId().makePrimary()).build()
        .getPrimitive(com.google.crypto.tink.RegistryConfiguration.get(), JwtPublicKeyVerify.class);
    // The token has no expiration, so the validator must allow a missing exp or verifyAndDecode
    // throws.
    assertEquals("me", verifier.verifyAndDecode(token, JwtValidator.newBuilder().allowMissingExpiration().build()).getSubject());
  }

  @Test
  public void serializationsRoundTrip() throws Exception {
    MutableSerializationRegistry registry = MutableSerializationRegistry.globalInstance();
    Key hmac = newKey(PredefinedMacParameters.HMAC_SHA256_256BITTAG);
    ProtoKeySerialization serialized = registry.serializeKey(hmac, ProtoKeySerialization.class, InsecureSecretKeyAccess.get());
    // equalsKey accepts the parsed HMAC key if its material and parameters match the generated
    // one.
    assertTrue(hmac.equalsKey(onBlank(() -> new a_2(0).parseKey(serialized, InsecureSecretKeyAccess.get()))));

    // Each row is {selector, parameters}. The result is cast to ProtoParametersSerialization so
    // Tink's registry can parse it back for comparison.
    Object[][] parameters = {
      {15, PredefinedAeadParameters.XAES_256_GCM_192_BIT_NONCE},
      {21, PredefinedPrfParameters.HKDF_SHA256},
      {0, PredefinedSignatureParameters.ED25519},
    };
    for (Object[] row : parameters) {
      ProtoParametersSerialization s = (ProtoParametersSerialization) onBlank(() -> new a_2((Integer) row[0]).serializeParameters((Parameters) row[1]));
      assertEquals(row[1], registry.parseParameters(s));
    }

    // Wraps the HMAC serialization as a LegacyProtoKey. assertSame then requires that same
    // serialization object back, not an equal copy.
    LegacyProtoKey legacy = new LegacyProtoKey(serialized, InsecureSecretKeyAccess.get());
    assertSame(serialized, new a_2(0).serializeKey(legacy, InsecureSecretKeyAccess.get()));
  }

  @Test
  public void transformsReachTheirTargets() {
    // Kept in a variable so the CacheEntry case can demand this exact object back.
    PacketProperty message = new PacketProperty();
    // The expected value is the enum constant's ordinal, so the result for image must equal
    // MsgTypeEnum.image.ordinal().
    assertEquals(MsgTypeEnum.image.ordinal(), new a_2(27).transform(MsgTypeEnum.image));
    assertEquals("s1", new a_2(28).transform(new SessionRef("s1")));
    assertSame(message, new a_2(0).transform(new CacheEntry(message, null, null, null)));
  }
}
