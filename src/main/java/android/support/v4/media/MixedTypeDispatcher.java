/*
 * Dispatches one object across many single-method interfaces, choosing the body of serializeKey,
 * constructPrimitive and get by an immutable int kind. The methods that serialize or parse keys
 * each register one format with the global MutableSerializationRegistry before delegating to it.
 * reply decodes a Pigeon channel response into a kotlin.Result passed to the stored callback, and
 * only the Function1 constructor sets that callback. The static helpers are standalone: casts,
 * string builders, exceptions thrown with composed messages, and a NimApiLogger call.
 */
package android.support.v4.media;

import android.app.NotificationChannel;
import android.text.Editable;
import android.view.WindowInsetsAnimation;

import androidx.media3.common.KotlinResults;

import com.alibaba.fastjson.JSONException;
import com.google.android.datatransport.Transformer;
import com.google.android.material.textfield.TextInputLayout;
import com.google.crypto.tink.ConfigurationFips140v2;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.hybrid.EciesAeadHkdfPrivateKeyManager;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacKeyManager;
import com.google.crypto.tink.mac.internal.HmacProtoSerialization;
import com.google.crypto.tink.prf.AesCmacPrfKey;
import com.google.crypto.tink.prf.internal.AesCmacPrfProtoSerialization;
import com.google.crypto.tink.signature.EcdsaPrivateKey;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey;
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingKeyManager;
import com.google.crypto.tink.subtle.PrfMac;
import com.google.crypto.tink.subtle.RsaSsaPkcs1VerifyJce;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.session.MessageFilter;

import java.nio.file.FileVisitResult;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import io.flutter.plugin.common.BasicMessageChannel;

import v4.FlutterError2;

/**
 * Dispatches shared interface methods by kind. Only serializeKey, constructPrimitive and get
 * switch; the rest ignore kind.
 */
public final class MixedTypeDispatcher implements TextInputLayout.LengthCounter, PrimitiveConstructor.PrimitiveConstructionFunction, KeySerializer.KeySerializationFunction, TinkBugException.ThrowingSupplier, ParametersParser.ParametersParsingFunction, Transformer, Callbacks.Transformer, IMMessageFilter, BasicMessageChannel.Reply {
    // Selects which implementation the shared interface methods dispatch to.
    public final int kind;
    // The Pigeon caller's callback, given each decoded reply as a kotlin.Result.
    private final Function1 callback;

    /**
     * This constructor leaves callback null, so only instances built with a callback are meant to
     * serve as a channel reply.
     */
    public MixedTypeDispatcher(int kind) {
        this.kind = kind;
        this.callback = null;
    }

    /**
     * Any non-null object of another type throws ClassCastException, while null passes through as
     * null.
     */
    public static NotificationChannel asNotificationChannel(Object obj) {
        return (NotificationChannel) obj;
    }

    public static WindowInsetsAnimation asWindowInsetsAnimation(Object obj) {
        return (WindowInsetsAnimation) obj;
    }

    /**
     * The character is boxed before invoke; ("abc", 1, f) calls f with 'b', and an index outside
     * the sequence throws from charAt.
     */
    public static Object invokeAtChar(CharSequence chars, int index, Function1 function) {
        return function.invoke(chars.charAt(index));
    }

    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        Serialization serialization;
        // Kind 9 serializes ChaCha20-Poly1305, 13 serializes AES-CMAC PRF, and any other value
        // expects an EcdsaPrivateKey.
        switch (this.kind) {
            case 9:
                ChaCha20Poly1305ProtoSerialization.register();
                // The cast precedes serialization, so a kind that does not match the key's type
                // throws ClassCastException.
                serialization = MutableSerializationRegistry.globalInstance().serializeKey((ChaCha20Poly1305Key) key, ProtoKeySerialization.class, secretKeyAccess);
                break;
            case 13:
                AesCmacPrfProtoSerialization.register();
                serialization = MutableSerializationRegistry.globalInstance().serializeKey((AesCmacPrfKey) key, ProtoKeySerialization.class, secretKeyAccess);
                break;
            default:
                EcdsaProtoSerialization.register();
                serialization = MutableSerializationRegistry.globalInstance().serializeKey((EcdsaPrivateKey) key, ProtoKeySerialization.class, secretKeyAccess);
                break;
        }
        return serialization;
    }

    @Override
    public final Parameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        // Ignores kind and always parses HMAC parameters, and the argument must be a
        // ProtoParametersSerialization.
        HmacProtoSerialization.register();
        return MutableSerializationRegistry.globalInstance().parseParameters((ProtoParametersSerialization) serialization);
    }

    /**
     * The caller's builder keeps the appended text, and the returned string is a snapshot of the
     * whole builder.
     */
    public static String appendTwo(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * (42, "id=", ";") builds "id=42;", and the builder is returned so more text can be appended.
     */
    public static StringBuilder newBuilderWithLong(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * Returning TERMINATE from a file visitor tells Files.walkFileTree to stop the walk.
     */
    public static FileVisitResult terminateVisit() {
        return FileVisitResult.TERMINATE;
    }

    public static void throwWriteFailure(int ch, int index) {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + ((char) ch) + " at index " + index);
    }

    /**
     * The separator sits between length and size, so (2, 5, 6, " > ") throws with "offset+length
     * out of bounds: offset=2,length=5 > 6".
     */
    public static void throwOffsetOutOfBounds(int offset, int length, int size, Object separator) {
        throw new IllegalStateException("offset+length out of bounds: offset=" + offset + ",length=" + length + separator + size);
    }

    /**
     * The ints are boxed to Integer. If both keys are equal, the second put replaces the first
     * value.
     */
    public static void putIntPair(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    public static void logLong(long value, String prefix, String tag) {
        NimApiLogger.log(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void throwJsonException(String message, Object value) {
        throw new JSONException(new StringBuilder(message).append(value).toString());
    }

    /**
     * The object is appended to the caller's builder before the throw, so that builder is left
     * changed.
     */
    public static void throwRuntime(StringBuilder sb, Object obj) {
        sb.append(obj);
        throw new RuntimeException(sb.toString());
    }

    public static void throwIllegalArgumentWith(String message, Object value) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    @Override
    public final void reply(Object response) {
        // Tracing the branches: ["E1", "bad", "more"] gives a failure carrying those three
        // strings, [] or ["x"] gives success with Unit, and null or any non-list gives the
        // channel-error failure.
        if (response instanceof List) {
            List list = (List) response;
            if (list.size() > 1) {
                Object first = list.get(0);
                // A null code throws NullPointerException here, and a non-String code fails the
                // cast on the next line.
                Objects.requireNonNull(first);
                String code = (String) first;
                Object second = list.get(1);
                Objects.requireNonNull(second);
                String message = (String) second;
                // Details is not null-checked, so a null third element produces an error with null
                // details.
                String details = (String) list.get(2);
                callback.invoke(KotlinResults.failure(new FlutterError2(code, message, details)));
            } else {
                callback.invoke(KotlinResults.success(Unit.INSTANCE));
            }
        } else {
            // The failure for non-list replies uses the fixed code "channel-error" and empty
            // details.
            callback.invoke(KotlinResults.failure(new FlutterError2("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.SslError.pigeon_newInstance'.", "")));
        }
    }

    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Kind 8 builds an RSA-SSA-PKCS1 verifier from an RsaSsaPkcs1PublicKey; any
        // other value expects an AesCmacKey.
        switch (this.kind) {
            case 8:
                // A key of any other type throws ClassCastException before a verifier is built.
                return RsaSsaPkcs1VerifyJce.create((RsaSsaPkcs1PublicKey) key);
            default:
                return PrfMac.create((AesCmacKey) key);
        }
    }

    @Override
    public final Object get() {
        // Kinds 10 and 14 have their own suppliers; every other value uses the streaming AEAD
        // supplier.
        switch (this.kind) {
            case 10:
                return EciesAeadHkdfPrivateKeyManager.eciesP256HkdfHmacSha256Aes128GcmTemplate();
            case 14:
                return PredefinedSignatureParameters.ED25519WithRawOutput;
            default:
                return AesGcmHkdfStreamingKeyManager.aes256GcmHkdf1MBTemplate();
        }
    }

    @Override
    public final Object apply(Object input) {
        // Ignores kind; a non-CrashlyticsReport input fails the cast, and a valid one goes to
        // DataTransportCrashlyticsReportSender.a.
        return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) input);
    }

    /**
     * Kind is fixed at 26. No switch here has a case 26, so all switched methods take their
     * default branches.
     */
    public MixedTypeDispatcher(Function1 callback) {
        this.kind = 26;
        // Stored for reply, which passes every decoded result to this function.
        this.callback = callback;
    }

    @Override
    public final int countLength(Editable editable) {
        // Ignores kind and always counts with TextInputLayout's own rule: the text's length, 0 for none.
        return editable != null ? editable.length() : 0;
    }

    @Override
    public final boolean shouldIgnore(IMMessage message) {
        // Ignores kind; the decision is made entirely by MessageFilter.isIgnored.
        return MessageFilter.isIgnored(message);
    }

    @Override
    public final Object transform(Object item) {
        // Ignores kind; the item must be a SearchIndexEntry, or the cast throws
        // ClassCastException.
        return com.netease.nimlib.lucene.b.SearchDocuments.searchText((com.netease.nimlib.v2.l.b.SearchIndexEntry) item);
    }
}
