/*
 * Tests MixedTypeDispatcher across its cases: Tink primitives and serialization chosen by an
 * integer argument, a Pigeon reply decoder built from a result callback, and small IM and text
 * helpers. The Tink checks compare against the global serialization registry, and the Pigeon test
 * drives a real BasicMessageChannel under Robolectric.
 */
package android.support.v4.media;

import static app.TinkRegistry.onBlank;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.PublicKeyVerify;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.config.TinkConfig;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.mac.PredefinedMacParameters;
import com.google.crypto.tink.prf.PredefinedPrfParameters;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.RsaSsaPkcs1PrivateKey;
import com.google.crypto.tink.subtle.RsaSsaPkcs1SignJce;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.v2.l.b.SearchIndexEntry;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import v4.FlutterError2;

@RunWith(RobolectricTestRunner.class)
public class MixedTypeDispatcherTest {
  private static final byte[] DATA = "hello".getBytes(StandardCharsets.UTF_8);

  @BeforeClass
  public static void register() throws Exception {
    TinkConfig.register();
  }

  private static Key newKey(Parameters parameters) throws Exception {
    return KeysetHandle.generateNew(parameters).getPrimary().getKey();
  }

  private static Object unbox(Object result) throws Exception {
    // The callback receives Result values boxed. unbox-impl returns the inner value: a
    // Result.Failure on error, or the value itself on success.
    return Result.class.getMethod("unbox-impl").invoke(result);
  }

  @Test
  public void primitivesWork() throws Exception {
    // Case 0 must give a Mac that verifies its own tag; verifyMac throws otherwise.
    Mac mac = (Mac) new MixedTypeDispatcher(0).constructPrimitive(newKey(PredefinedMacParameters.AES_CMAC));
    mac.verifyMac(mac.computeMac(DATA), DATA);
    // The signature comes from Tink's own RSA signer, and the verifier that case 8 builds from the
    // public key must accept it.
    RsaSsaPkcs1PrivateKey rsa = (RsaSsaPkcs1PrivateKey) newKey(PredefinedSignatureParameters.RSA_SSA_PKCS1_3072_SHA256_F4);
    ((PublicKeyVerify) new MixedTypeDispatcher(8).constructPrimitive(rsa.getPublicKey())).verify(RsaSsaPkcs1SignJce.create(rsa).sign(DATA), DATA);
  }

  @Test
  public void serializationsRoundTrip() throws Exception {
    MutableSerializationRegistry registry = MutableSerializationRegistry.globalInstance();
    // Each row pairs a case with a fresh key. The dispatcher serializes the key, and the registry
    // must parse back an equal one.
    Object[][] keys = {
      {9, newKey(PredefinedAeadParameters.CHACHA20_POLY1305)},
      {13, newKey(PredefinedPrfParameters.AES_CMAC_PRF)},
      {0, newKey(PredefinedSignatureParameters.ECDSA_P256)},
    };
    for (Object[] row : keys) {
      Key key = (Key) row[1];
      Serialization s = onBlank(() -> new MixedTypeDispatcher((Integer) row[0]).serializeKey(key, InsecureSecretKeyAccess.get()));
      assertTrue(key.equalsKey(registry.parseKey(s, InsecureSecretKeyAccess.get())));
    }
    Serialization hmac = registry.serializeParameters(PredefinedMacParameters.HMAC_SHA512_256BITTAG, ProtoParametersSerialization.class);
    // HMAC parameters serialized by the registry must parse back to equal parameters through case
    // 0.
    assertEquals(PredefinedMacParameters.HMAC_SHA512_256BITTAG, onBlank(() -> new MixedTypeDispatcher(0).parseParameters(hmac)));
  }

  @Test
  public void eachPigeonReplyReachesTheCallback() throws Exception {
    BasicMessageChannel<Object> channel = new BasicMessageChannel<>(new DartExecutor(),
        "dev.flutter.pigeon.webview_flutter_android.SslError.pigeon_newInstance", StandardMessageCodec.INSTANCE, null);
    List<Object> results = new ArrayList<>();
    // This constructor takes a callback rather than a case number, and every reply, good or bad,
    // is appended to results.
    MixedTypeDispatcher decoder = new MixedTypeDispatcher(result -> results.add(result));

    // No message handler is set yet, so nothing answers this first send and the decoder reports a
    // channel-error.
    channel.send(Collections.singletonList(1L), decoder);
    // A one-element reply holding null counts as success, which the decoder reports as Unit.
    channel.setMessageHandler((message, reply) -> reply.reply(Collections.singletonList(null)));
    channel.send(Collections.singletonList(1L), decoder);
    // A three-element reply is read as an error, with code, message and details in that order.
    channel.setMessageHandler((message, reply) -> reply.reply(Arrays.asList("bad", "no error", "x")));
    channel.send(Collections.singletonList(1L), decoder);

    // The indexes of results follow the three sends: 0 is the unanswered send, 1 the success and 2
    // the error.
    assertEquals("channel-error", ((FlutterError2) ((Result.Failure) unbox(results.get(0))).exception).code);
    assertEquals(Unit.INSTANCE, unbox(results.get(1)));
    FlutterError2 error = (FlutterError2) ((Result.Failure) unbox(results.get(2))).exception;
    assertEquals(Arrays.asList("bad", "no error", "x"), Arrays.asList(error.code, error.getMessage(), error.details));
  }

  @Test
  public void callbackCasesReachTheirTargets() {
    // countLength gives the text's length, 3 for abc, and gives 0 for null instead of throwing.
    assertEquals(3, new MixedTypeDispatcher(0).countLength(new SpannableStringBuilder("abc")));
    assertEquals(0, new MixedTypeDispatcher(0).countLength(null));
    // shouldIgnore is true when the message's value is null and false when the message has a
    // value.
    assertTrue(new MixedTypeDispatcher(0).shouldIgnore((IMMessage) () -> null));
    assertFalse(new MixedTypeDispatcher(0).shouldIgnore((IMMessage) () -> "u1"));
    // transform returns the entry's text, hi.
    assertEquals("hi", new MixedTypeDispatcher(0).transform(new SearchIndexEntry("hi")));
  }
}
