/*
 * Checks a_2, built with various selectors, against Tink in three ways. It verifies an Ed25519
 * signature, generates keys from supplied templates or parameters and checks their classes, and
 * parses parameter serializations made by Tink's registry. A final test sends three messages over
 * a Pigeon BasicMessageChannel on an engine's DartExecutor and reads the decoded callback results
 * in arrival order. TinkConfig is registered once per class, before any test.
 */
package androidx.activity;

import static app.TinkRegistry.onBlank;
import static org.junit.Assert.assertEquals;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.PublicKeyVerify;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.config.TinkConfig;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.prf.AesCmacPrfKey;
import com.google.crypto.tink.prf.PredefinedPrfParameters;
import com.google.crypto.tink.signature.EcdsaPrivateKey;
import com.google.crypto.tink.signature.Ed25519PrivateKey;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingKey;
import com.google.crypto.tink.subtle.Ed25519Sign;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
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
import org.robolectric.RuntimeEnvironment;

import v4.FlutterError2;

/** a_2's Tink cases and its GeolocationPermissionsCallback reply decoder. */
@RunWith(RobolectricTestRunner.class)
public class A_2Test {
  private static final byte[] DATA = "hello".getBytes(StandardCharsets.UTF_8);
  /**
   * The channel name for every send. The second and third replies come from handlers set on the
   * same channel.
   */
  private static final String CHANNEL = "dev.flutter.pigeon.webview_flutter_android.GeolocationPermissionsCallback.pigeon_newInstance";

  @BeforeClass
  public static void register() throws Exception {
    // Needed before generateNew or the global serialization registry can handle these key and
    // parameter types.
    TinkConfig.register();
  }

  @Test
  public void ed25519VerifierChecksASignature() throws Exception {
    // Default ED25519 parameters. Ed25519Sign.create takes the full key object, so the signature
    // matches the key's output variant.
    Ed25519PrivateKey key = (Ed25519PrivateKey) KeysetHandle.generateNew(PredefinedSignatureParameters.ED25519).getPrimary().getKey();
    PublicKeyVerify verify = (PublicKeyVerify) new a_2(0).constructPrimitive(key.getPublicKey());
    verify.verify(Ed25519Sign.create(key).sign(DATA), DATA);
  }

  @Test
  public void suppliedTemplatesMakeTheirKeys() throws Exception {
    // Each row pairs a selector with the key class that generateNew must produce from that
    // selector's supplied value.
    Object[][] rows = {{14, HmacKey.class}, {15, AesCmacPrfKey.class}, {17, EcdsaPrivateKey.class}, {28, AesGcmHkdfStreamingKey.class}};
    for (Object[] row : rows) {
      Object supplied = new a_2((Integer) row[0]).get();
      // get may return a KeyTemplate or Parameters. Templates are converted because generateNew is
      // given Parameters here.
      Parameters parameters = supplied instanceof KeyTemplate ? ((KeyTemplate) supplied).toParameters() : (Parameters) supplied;
      assertEquals(row[1], KeysetHandle.generateNew(parameters).getPrimary().getKey().getClass());
    }
  }

  @Test
  public void parametersRoundTrip() throws Exception {
    Object[][] rows = {
      {13, PredefinedAeadParameters.XAES_256_GCM_192_BIT_NONCE},
      {16, PredefinedPrfParameters.HKDF_SHA256},
      {0, PredefinedSignatureParameters.ED25519},
    };
    for (Object[] row : rows) {
      // Tink's registry makes the serialization and a_2 parses it back, with equality checked on
      // the Parameters value.
      ProtoParametersSerialization serialization = MutableSerializationRegistry.globalInstance()
          .serializeParameters((Parameters) row[1], ProtoParametersSerialization.class);
      assertEquals(row[1], onBlank(() -> new a_2((Integer) row[0]).parseParameters(serialization)));
    }
  }

  @Test
  public void eachPigeonReplyReachesTheCallback() throws Exception {
    // The messenger is the DartExecutor of an engine created on the Robolectric application.
    BinaryMessenger messenger = new FlutterEngine(RuntimeEnvironment.getApplication()).getDartExecutor();
    BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger, CHANNEL, StandardMessageCodec.INSTANCE, null);
    List<Object> results = new ArrayList<>();
    // Each decoded Result is appended in arrival order, and the assertions read it by index 0 to
    // 2.
    a_2 decoder = new a_2(result -> results.add(result));

    channel.send(Collections.singletonList(1L), decoder);
    // A one-element list holding null is the success shape, and it must decode to Unit.
    channel.setMessageHandler((message, reply) -> reply.reply(Collections.singletonList(null)));
    channel.send(Collections.singletonList(1L), decoder);
    // Error shape with all three fields set, and all three (code, message, details) are checked
    // against FlutterError2.
    channel.setMessageHandler((message, reply) -> reply.reply(Arrays.asList("denied", "no permission", "why")));
    channel.send(Collections.singletonList(1L), decoder);

    assertEquals("channel-error", ((FlutterError2) ((Result.Failure) unbox(results.get(0))).exception).code);
    assertEquals(Unit.INSTANCE, unbox(results.get(1)));
    FlutterError2 error = (FlutterError2) ((Result.Failure) unbox(results.get(2))).exception;
    assertEquals(Arrays.asList("denied", "no permission", "why"), Arrays.asList(error.code, error.getMessage(), error.details));
  }

  /**
   * Reaches the Failure or Unit inside a boxed kotlin Result by invoking its unbox-impl method
   * reflectively.
   */
  private static Object unbox(Object result) throws Exception {
    return Result.class.getMethod("unbox-impl").invoke(result);
  }
}
