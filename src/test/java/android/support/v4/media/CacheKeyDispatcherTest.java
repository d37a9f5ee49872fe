/*
 * Tests CacheKeyDispatcher, whose integer constructor argument picks which case an instance
 * serves. The cases cover cache keys for media DataSpecs, Tink primitives, key and parameter
 * serialization, and IM SDK transforms and request callbacks. Each check builds a fresh dispatcher
 * and compares its result with Tink's global registry or a fixed expected value.
 */
package android.support.v4.media;

import static app.TinkRegistry.onBlank;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.media3.datasource.DataSpec;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.PublicKeySign;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.config.TinkConfig;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.mac.PredefinedMacParameters;
import com.google.crypto.tink.prf.PredefinedPrfParameters;
import com.google.crypto.tink.signature.EcdsaPrivateKey;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.RsaSsaPkcs1PrivateKey;
import com.google.crypto.tink.subtle.RsaSsaPkcs1VerifyJce;
import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.invocation.ResponseHolder;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheKeyDispatcherTest {
  private static final byte[] DATA = "hello".getBytes(StandardCharsets.UTF_8);

  @BeforeClass
  public static void register() throws Exception {
    // Tink's key managers and serializations must be registered before any keyset is generated or
    // parsed, so this runs once before all tests.
    TinkConfig.register();
  }

  private static Key newKey(Parameters parameters) throws Exception {
    // Generates a one-key keyset for the parameters and returns its primary key, with new key
    // material on every call.
    return KeysetHandle.generateNew(parameters).getPrimary().getKey();
  }

  @Test
  public void cacheKeyIsTheDataSpecsKey() {
    // The cache key is the DataSpec's own key, k, rather than anything taken from the uri.
    assertEquals("k", new CacheKeyDispatcher(0).buildCacheKey(new DataSpec.Builder().setUri(Uri.parse("http://h/a")).setKey("k").build()));
  }

  @Test
  public void primitivesWork() throws Exception {
    Mac mac = (Mac) new CacheKeyDispatcher(0).constructPrimitive(newKey(PredefinedMacParameters.AES_CMAC));
    // verifyMac throws on a bad tag, so reaching the next line is the check: case 0's Mac must
    // verify its own tag.
    mac.verifyMac(mac.computeMac(DATA), DATA);
    RsaSsaPkcs1PrivateKey rsa = (RsaSsaPkcs1PrivateKey) newKey(PredefinedSignatureParameters.RSA_SSA_PKCS1_3072_SHA256_F4);
    PublicKeySign signer = (PublicKeySign) new CacheKeyDispatcher(12).constructPrimitive(rsa);
    // Tink's own RSA verifier, built from the public key, checks the signature from case 12 and
    // throws on a mismatch.
    RsaSsaPkcs1VerifyJce.create(rsa.getPublicKey()).verify(signer.sign(DATA), DATA);
  }

  @Test
  public void serializationsRoundTrip() throws Exception {
    MutableSerializationRegistry registry = MutableSerializationRegistry.globalInstance();
    // Each row pairs a case with parameters that the registry serializes and the dispatcher must
    // parse back to an equal object.
    Object[][] parsed = {
      {13, PredefinedAeadParameters.CHACHA20_POLY1305},
      {0, PredefinedPrfParameters.AES_CMAC_PRF},
    };
    for (Object[] row : parsed) {
      Parameters parameters = (Parameters) row[1];
      Serialization s = registry.serializeParameters(parameters, ProtoParametersSerialization.class);
      assertEquals(parameters, onBlank(() -> new CacheKeyDispatcher((Integer) row[0]).parseParameters(s)));
    }
    // This checks the other direction: the dispatcher serializes the HMAC parameters and the
    // registry must parse them back unchanged.
    Serialization hmac = onBlank(() -> new CacheKeyDispatcher(0).serializeParameters(PredefinedMacParameters.HMAC_SHA256_128BITTAG));
    assertEquals(PredefinedMacParameters.HMAC_SHA256_128BITTAG, registry.parseParameters(hmac));
    Key ecdsa = ((EcdsaPrivateKey) newKey(PredefinedSignatureParameters.ECDSA_P256)).getPublicKey();
    Serialization key = registry.serializeKey(ecdsa, ProtoKeySerialization.class, InsecureSecretKeyAccess.get());
    // equalsKey compares the key the dispatcher parsed with the original ECDSA public key.
    assertTrue(ecdsa.equalsKey(onBlank(() -> new CacheKeyDispatcher(0).parseKey(key, InsecureSecretKeyAccess.get()))));
  }

  @Test
  public void imCasesReachTheirTargets() throws Exception {
    PacketProperty property = new PacketProperty();
    property.put(1, 3L);
    property.put(2, 4L);
    // Case 25 joins the values under property keys 1 and 2 with an underscore, so 3 and 4 give
    // 3_4.
    assertEquals("3_4", new CacheKeyDispatcher(25).transform(property));
    // Case 26 returns the message's value, u1, and the next line's case 0 returns the UserRef's
    // account string.
    assertEquals("u1", new CacheKeyDispatcher(26).transform((com.netease.nimlib.sdk.msg.model.IMMessage) () -> "u1"));
    assertEquals("acc", new CacheKeyDispatcher(0).transform(new com.netease.nimlib.user.UserRef("acc")));

    List<Object> seen = new ArrayList<>();
    Response ok = new Response();
    // Code 200 goes to the success callback, which records ok. The 414 response goes to the
    // failure callback, which records that code.
    ok.init(200, null);
    Response refused = new Response();
    refused.init(414, null);
    CacheKeyDispatcher.submitSessionRequest(ok, holder(seen));
    CacheKeyDispatcher.submitSessionRequest(refused, holder(seen));
    CacheKeyDispatcher.submitErrorRequest(V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE, holder(seen), "state");
    // seen lists the callbacks in the order they fired, so this holds only if each submit calls
    // back before returning. The last entry is the code the failure callback saw for
    // V2NIM_ERROR_CODE_ILLEGAL_STATE.
    assertArrayEquals(new Object[] {"ok", 414, 191002}, seen.toArray());
  }

  private static ResponseHolder holder(List<Object> seen) throws Exception {
    V2NIMSuccessCallback<Object> success = data -> seen.add("ok");
    V2NIMFailureCallback failure = error -> seen.add(error.getCode());
    // Builds a ResponseHolder from the two callbacks. Both append to seen: success appends the
    // string ok and failure appends the error code.
    return (ResponseHolder) ResponseHolder.invoke(new Object[] {success, failure}, ResponseHolder::current);
  }
}
