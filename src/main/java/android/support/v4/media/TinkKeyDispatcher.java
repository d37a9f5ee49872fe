package android.support.v4.media;

import android.adservices.customaudience.FetchAndJoinCustomAudienceRequest;
import android.view.autofill.AutofillManager;

import com.alibaba.fastjson.JSONPathException;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.aead.internal.AesCtrHmacAeadProtoSerialization;
import com.google.crypto.tink.aead.internal.AesGcmProtoSerialization;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.aead.internal.XChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.daead.internal.AesSivProtoSerialization;
import com.google.crypto.tink.hybrid.internal.EciesProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.internal.AesCmacProtoSerialization;
import com.google.crypto.tink.prf.AesCmacPrfParameters;
import com.google.crypto.tink.prf.internal.AesCmacPrfProtoSerialization;
import com.google.crypto.tink.signature.EcdsaPublicKey;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization;
import com.google.crypto.tink.subtle.EcdsaVerifyJce;
import com.netease.nimflutter.NimResultContinuationCallbackOfNothing;
import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.sdk.InvocationFuture;

import java.io.EOFException;
import java.nio.file.FileVisitResult;
import java.security.GeneralSecurityException;
import java.time.Instant;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import kotlinx.coroutines.CancellableContinuationImpl;

import androidx.media3.common.KotlinResults;

import io.flutter.plugin.common.BasicMessageChannel;

import v4.FlutterError2;

/**
 * One object serves many single-method interfaces. Methods that switch on kind choose their
 * body by that value, and any value without a case falls to the default branch. Methods with no
 * switch ignore kind entirely.
 */
public final class TinkKeyDispatcher implements PrimitiveConstructor.PrimitiveConstructionFunction, TinkBugException.ThrowingSupplier, ParametersSerializer.ParametersSerializationFunction, KeyParser.KeyParsingFunction, KeySerializer.KeySerializationFunction, Callbacks.Transformer, BasicMessageChannel.Reply {
    // Selects which implementation the shared interface methods dispatch to.
    public final int kind;
    // The Pigeon caller's callback, given each decoded reply as a kotlin.Result.
    private final Function1 callback;

    /**
     * Kind is fixed at 29. No switch in this class has a case 29, so parseKey,
     * serializeParameters and get all take their default branches.
     */
    public TinkKeyDispatcher(Function1 callback) {
        this.kind = 29;
        this.callback = callback;
    }

    public TinkKeyDispatcher(int kind) {
        this.kind = kind;
        this.callback = null;
    }

    @Override
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        Key key;

        ProtoKeySerialization protoKeySerialization = (ProtoKeySerialization) serialization;
        // Kind 12 parses AES-SIV, 13 parses ECIES, and every other value parses AES-CMAC. The
        // cast above runs first, so a serialization that is not a ProtoKeySerialization fails
        // before any branch is chosen.
        switch (this.kind) {
            case 12:
                AesSivProtoSerialization.register();
                key = MutableSerializationRegistry.globalInstance().parseKey(protoKeySerialization, secretKeyAccess);
                break;
            case 13:
                // An ECIES key names its DEM's parameters, which are parsed through the same registry.
                AesGcmProtoSerialization.register();
                AesCtrHmacAeadProtoSerialization.register();
                XChaCha20Poly1305ProtoSerialization.register();
                AesSivProtoSerialization.register();
                EciesProtoSerialization.register();
                key = MutableSerializationRegistry.globalInstance().parseKey(protoKeySerialization, secretKeyAccess);
                break;
            default:
                AesCmacProtoSerialization.register();
                key = MutableSerializationRegistry.globalInstance().parseKey(protoKeySerialization, secretKeyAccess);
                break;
        }
        return key;
    }

    /**
     * The continuation is wrapped as the future's callback before anything is returned. The result
     * is whatever continuation.getResult() yields.
     */
    public static Object awaitInvocation(CancellableContinuationImpl continuation, InvocationFuture invocationFuture) {
        invocationFuture.setCallback(new NimResultContinuationCallbackOfNothing(continuation));
        return continuation.getResult();
    }

    /**
     * Example: concatWithInt(5, "id=", ";") gives "id=5;".
     */
    public static String concatWithInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static StringBuilder concatStrings(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static FileVisitResult continueVisit() {
        return FileVisitResult.CONTINUE;
    }

    /**
     * The function argument is never used; this returns the sequence's own iterator unchanged.
     */
    public static Iterator iterateSequence(Sequence sequence, Function1 function) {
        return sequence.iterator();
    }

    public static void throwNoWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwAssertion(Object obj) {
        throw new AssertionError(obj);
    }

    @Override
    public final void reply(Object response) {
        // A List reply with more than one element is read as an error triple of code, message and
        // details. A shorter List is treated as success. Anything else, null included, is reported
        // as a channel error.
        if (response instanceof List) {
            List list = (List) response;
            if (list.size() > 1) {
                Object first = list.get(0);
                // requireNonNull throws NullPointerException on a null code before the cast. A
                // non-String element fails the cast instead.
                Objects.requireNonNull(first);
                String code = (String) first;
                Object second = list.get(1);
                Objects.requireNonNull(second);
                String message = (String) second;
                // Details may be null here, unlike code and message.
                String details = (String) list.get(2);
                callback.invoke(KotlinResults.failure(new FlutterError2(code, message, details)));
            } else {
                callback.invoke(KotlinResults.success(Unit.INSTANCE));
            }
        } else {
            // The error text names the FileChooserParams pigeon_newInstance channel, with empty
            // details.
            callback.invoke(KotlinResults.failure(new FlutterError2("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.FileChooserParams.pigeon_newInstance'.", "")));
        }
    }

    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Ignores kind, so the key must always be an EcdsaPublicKey or the cast throws.
        EcdsaProtoSerialization.register();
        return MutableSerializationRegistry.globalInstance().serializeKey((EcdsaPublicKey) key, ProtoKeySerialization.class, secretKeyAccess);
    }

    public static void throwSecurityException(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }

    @Override
    public final Serialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        // Kind 11 serializes ChaCha20-Poly1305 parameters; any other value expects AES-CMAC PRF
        // parameters.
        switch (this.kind) {
            case 11:
                ChaCha20Poly1305ProtoSerialization.register();
                return MutableSerializationRegistry.globalInstance().serializeParameters((ChaCha20Poly1305Parameters) parameters, ProtoParametersSerialization.class);
            default:
                AesCmacPrfProtoSerialization.register();
                return MutableSerializationRegistry.globalInstance().serializeParameters((AesCmacPrfParameters) parameters, ProtoParametersSerialization.class);
        }
    }

    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Ignores kind. Building the ECDSA verifier can throw GeneralSecurityException for an
        // unusable key.
        return EcdsaVerifyJce.create((EcdsaPublicKey) key);
    }

    public static String appendInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String appendDeviceId(StringBuilder sb) {
        // Appends to the caller's builder, so the appended text stays in sb after returning.
        sb.append(com.netease.nimlib.DeviceInfo.getDeviceId());
        return sb.toString();
    }

    public static void logDebugWithLong(String prefix, long value, String suffix, String tag) {
        // Example: ("took ", 42L, " ms", tag) logs "took 42 ms" under tag.
        NimApiLogger.log(tag, new StringBuilder(prefix).append(value).append(suffix).toString());
    }

    public static void throwSecurityWithValue(String message, Object value) throws GeneralSecurityException {
        throw new GeneralSecurityException(new StringBuilder(message).append(value).toString());
    }

    public static void throwJsonPath(String message, Object value, Throwable cause) {
        throw new JSONPathException(new StringBuilder(message).append(value).toString(), cause);
    }

    /**
     * A format string that does not match args throws IllegalFormatException rather than the
     * intended ArrayIndexOutOfBoundsException.
     */
    public static void throwIndexOutOfBounds(String format, Object[] args) {
        throw new ArrayIndexOutOfBoundsException(String.format(format, args));
    }

    public static void appendAndLog(StringBuilder sb, String text, String tag) {
        sb.append(text);
        NimApiLogger.log(tag, sb.toString());
    }

    public static void throwEofException(String message, Object value) throws EOFException {
        throw new EOFException(new StringBuilder(message).append(value).toString());
    }

    public static Class autofillManagerClass() {
        return AutofillManager.class;
    }

    public static FetchAndJoinCustomAudienceRequest.Builder withActivationTime(FetchAndJoinCustomAudienceRequest.Builder builder, Instant instant) {
        return builder.setActivationTime(instant);
    }

    @Override
    public final Object get() {
        // Kind 10 returns predefined AEAD parameters; every other value returns predefined
        // signature parameters.
        switch (this.kind) {
            case 10:
                return PredefinedAeadParameters.AES128_GCM;
            default:
                return PredefinedSignatureParameters.ED25519;
        }
    }

    @Override
    public final Object transform(Object item) {
        // Ignores kind; the argument must be a QChatMessageImpl.
        return com.netease.nimlib.qchat.QChatMessageKeys.uuidOf((QChatMessageImpl) item);
    }
}
