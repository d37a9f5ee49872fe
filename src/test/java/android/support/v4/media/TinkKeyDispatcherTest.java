/*
 * Exercises TinkKeyDispatcher, built with an int selector or a reply callback, against real Tink
 * keys, a Pigeon BasicMessageChannel and a cancellable coroutine continuation. Tink is registered
 * once per class, before any test runs, so that key generation and the global
 * MutableSerializationRegistry know every key type used. Each Tink test makes a fresh key and
 * hands it, or its serialization, to a dispatcher. The result is then checked against Tink's own
 * registry or an independent signer. The channel test sends three messages and reads the three
 * callback results in the order they arrived.
 */
package android.support.v4.media;

import static app.TinkRegistry.onBlank;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.PublicKeyVerify;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.config.TinkConfig;
import com.google.crypto.tink.daead.PredefinedDeterministicAeadParameters;
import com.google.crypto.tink.hybrid.PredefinedHybridParameters;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.mac.PredefinedMacParameters;
import com.google.crypto.tink.prf.PredefinedPrfParameters;
import com.google.crypto.tink.signature.EcdsaPrivateKey;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.subtle.EcdsaSignJce;
import com.netease.nimlib.qchat.model.QChatMessageImpl;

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
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CancellableContinuationImpl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import v4.FlutterError2;

@RunWith(RobolectricTestRunner.class)
public class TinkKeyDispatcherTest {
  /**
   * Only needs to be the same bytes for signing and verifying; its content does not matter.
   */
  private static final byte[] DATA = "hello".getBytes(StandardCharsets.UTF_8);
  private static final String CHANNEL = "dev.flutter.pigeon.webview_flutter_android.FileChooserParams.pigeon_newInstance";

  @BeforeClass
  public static void register() throws Exception {
    // Must run before any generateNew or registry lookup, or those calls fail for these parameter
    // types.
    TinkConfig.register();
  }

  /**
   * Generates a one-key keyset and returns its primary key, so tests get a typed key, cast by the
   * caller, without handling keyset ids.
   */
  private static Key newKey(Parameters parameters) throws Exception {
    return KeysetHandle.generateNew(parameters).getPrimary().getKey();
  }

  @Test
  public void ecdsaVerifierChecksASignature() throws Exception {
    EcdsaPrivateKey key = (EcdsaPrivateKey) newKey(PredefinedSignatureParameters.ECDSA_P256);
    // The signature comes from Tink's JCE signer directly, so the dispatcher's verifier is checked
    // against independent code. A mismatch throws GeneralSecurityException, which is this test's
    // only failure signal.
    byte[] signature = EcdsaSignJce.create(key).sign(DATA);
    ((PublicKeyVerify) new TinkKeyDispatcher(0).constructPrimitive(key.getPublicKey())).verify(signature, DATA);
  }

  @Test
  public void serializationsRoundTrip() throws Exception {
    MutableSerializationRegistry registry = MutableSerializationRegistry.globalInstance();
    // Each row is {selector, key}. The registry serializes the key, a dispatcher built with that
    // selector parses it back, and the result must match the original.
    Object[][] keys = {
      {12, newKey(PredefinedDeterministicAeadParameters.AES256_SIV)},
      {13, newKey(PredefinedHybridParameters.ECIES_P256_HKDF_HMAC_SHA256_AES128_GCM)},
      {0, newKey(PredefinedMacParameters.AES_CMAC)},
    };
    for (Object[] row : keys) {
      Key key = (Key) row[1];
      Serialization s = registry.serializeKey(key, ProtoKeySerialization.class, InsecureSecretKeyAccess.get());
      // equalsKey compares key material and parameters, so a newly built parsed key passes even
      // though it is a different object.
      assertTrue(key.equalsKey(onBlank(() -> new TinkKeyDispatcher((Integer) row[0]).parseKey(s, InsecureSecretKeyAccess.get()))));
    }
    // Reverse direction: the dispatcher serializes an ECDSA public key, and Tink's registry must
    // parse it back to an equal key.
    Key ecdsa = ((EcdsaPrivateKey) newKey(PredefinedSignatureParameters.ECDSA_P256)).getPublicKey();
    assertTrue(ecdsa.equalsKey(registry.parseKey(onBlank(() -> new TinkKeyDispatcher(0).serializeKey(ecdsa, InsecureSecretKeyAccess.get())), InsecureSecretKeyAccess.get())));
    // Parameters are compared with assertEquals because Tink parameters have value equality. For
    // example, the CHACHA20_POLY1305 row must come back equal through selector 11.
    Object[][] parameters = {{11, PredefinedAeadParameters.CHACHA20_POLY1305}, {0, PredefinedPrfParameters.AES_CMAC_PRF}};
    for (Object[] row : parameters) {
      assertEquals(row[1], registry.parseParameters(onBlank(() -> new TinkKeyDispatcher((Integer) row[0]).serializeParameters((Parameters) row[1]))));
    }
  }

  @Test
  public void eachPigeonReplyReachesTheCallback() throws Exception {
    // No message handler is set for the first send, and the test expects that reply to surface as
    // a failure with code channel-error.
    DartExecutor messenger = new DartExecutor();
    BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger, CHANNEL, StandardMessageCodec.INSTANCE, null);
    List<Object> results = new ArrayList<>();
    // The lambda stores each boxed kotlin Result. The assertions read indices 0 to 2 right after
    // the sends, so they depend on the replies arriving in send order.
    TinkKeyDispatcher decoder = new TinkKeyDispatcher(result -> results.add(result));

    channel.send(Collections.singletonList(1L), decoder);
    // A one-element list holding null is the success shape, and the test expects it to become
    // Unit.
    channel.setMessageHandler((message, reply) -> reply.reply(Collections.singletonList(null)));
    channel.send(Collections.singletonList(1L), decoder);
    // Error shape: code, message and details. Only code and message are checked here.
    channel.setMessageHandler((message, reply) -> reply.reply(Arrays.asList("bad", "no params", null)));
    channel.send(Collections.singletonList(1L), decoder);

    assertEquals("channel-error", ((FlutterError2) ((Result.Failure) unbox(results.get(0))).exception).code);
    assertEquals(Unit.INSTANCE, unbox(results.get(1)));
    FlutterError2 error = (FlutterError2) ((Result.Failure) unbox(results.get(2))).exception;
    assertEquals(Arrays.asList("bad", "no params"), Arrays.asList(error.code, error.getMessage()));
  }

  /**
   * The callback receives Result boxed, so the value inside (a Failure or Unit) is reached by
   * invoking Result's unbox-impl method reflectively.
   */
  private static Object unbox(Object result) throws Exception {
    return Result.class.getMethod("unbox-impl").invoke(result);
  }

  @Test
  public void imCasesReachTheirTargets() {
    assertEquals("q1", new TinkKeyDispatcher(0).transform(new QChatMessageImpl("q1")));
    Continuation<Object> done = new Continuation<Object>() {
      public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
      }

      public void resumeWith(Object result) {
      }
    };
    // Wraps the no-op continuation with resume mode 1. initCancellability is called before the
    // continuation is handed on, and the test expects awaitInvocation to return 200 once the
    // callback reports success with null.
    CancellableContinuationImpl<Object> continuation = new CancellableContinuationImpl<>(done, 1);
    continuation.initCancellability();
    assertEquals(200, TinkKeyDispatcher.awaitInvocation(continuation, callback -> callback.onSuccess(null)));
  }
}
