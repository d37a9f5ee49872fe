/*
 * Dispatches several single-method interfaces through one final class whose immutable int kind,
 * fixed at construction, picks the branch in the methods that switch on it. The Tink parse and
 * serialize methods each register one proto serialization with the global
 * MutableSerializationRegistry, then hand the cast argument to that registry. constructPrimitive
 * and get build objects directly without the registry. The remaining static helpers build strings,
 * cast objects, throw exceptions with composed messages, log through NimApiLogger, or deliver a
 * ResponseHolder. Kind is the only instance state, so no call order is needed.
 */
package android.support.v4.media;

import android.adservices.customaudience.FetchAndJoinCustomAudienceRequest;
import android.view.autofill.AutofillManager;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;

import com.alibaba.fastjson.parser.JSONLexerBase;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.ConfigurationFips140v2;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.hybrid.EciesAeadHkdfPrivateKeyManager;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacKeyManager;
import com.google.crypto.tink.mac.HmacParameters;
import com.google.crypto.tink.mac.internal.HmacProtoSerialization;
import com.google.crypto.tink.prf.internal.AesCmacPrfProtoSerialization;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.RsaSsaPkcs1PrivateKey;
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingKeyManager;
import com.google.crypto.tink.subtle.PrfMac;
import com.google.crypto.tink.subtle.RsaSsaPkcs1SignJce;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.invocation.ResponseHolder;
import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.qchat.cache.QChatMessageCacheManager;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;

import java.security.GeneralSecurityException;
import java.time.Instant;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Same pattern as the other dispatchers. Switched methods pick a body by kind, and unknown
 * values reach the default branch.
 */
public final class CacheKeyDispatcher implements CacheKeyFactory, PrimitiveConstructor.PrimitiveConstructionFunction, ParametersParser.ParametersParsingFunction, TinkBugException.ThrowingSupplier, ParametersSerializer.ParametersSerializationFunction, KeyParser.KeyParsingFunction, Continuation, Callbacks.Transformer {
    // Selects which implementation the shared interface methods dispatch to.
    public final int kind;

    /**
     * Kind is final, so one instance returns the same branch on every call; a kind without a case
     * takes each switch's default.
     */
    public CacheKeyDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Parameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        Parameters parameters;
        // The cast runs before the switch, so a serialization that is not a
        // ProtoParametersSerialization throws ClassCastException whatever the kind.
        ProtoParametersSerialization protoParametersSerialization = (ProtoParametersSerialization) serialization;
        // Kind 13 parses ChaCha20-Poly1305 parameters; any other value parses AES-CMAC PRF
        // parameters.
        switch (this.kind) {
            case 13:
                // Registration comes before the lookup so the global registry holds a parser for
                // this format when parseParameters runs.
                ChaCha20Poly1305ProtoSerialization.register();
                parameters = MutableSerializationRegistry.globalInstance().parseParameters(protoParametersSerialization);
                break;
            default:
                AesCmacPrfProtoSerialization.register();
                parameters = MutableSerializationRegistry.globalInstance().parseParameters(protoParametersSerialization);
                break;
        }
        return parameters;
    }

    /**
     * Reads at the sum of the three offsets, so offsets 2, 3 and 4 read the character at index 9.
     */
    public static char charAtOffset(int first, int second, int third, JSONLexerBase lexer) {
        return lexer.charAt(first + second + third);
    }

    /**
     * Returns the builder that the setter returns, so callers can chain further setters.
     */
    public static FetchAndJoinCustomAudienceRequest.Builder withExpirationTime(FetchAndJoinCustomAudienceRequest.Builder builder, Instant instant) {
        return builder.setExpirationTime(instant);
    }

    /**
     * Any non-null object of another type throws ClassCastException, while null passes through as
     * null.
     */
    public static AutofillManager asAutofillManager(Object obj) {
        return (AutofillManager) obj;
    }

    /**
     * Plain concatenation: a null argument appears as the text "null", so ("a", null, "b") gives
     * "anullb".
     */
    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Ignores kind and passes the task unchanged to FcmBroadcastProcessor.c, returning its result.
     */
    @Override
    public final Object then(Task task) {
        return FcmBroadcastProcessor.c(task);
    }

    /**
     * The value goes in before the suffix, so a builder holding "n=" with value 5 and suffix "ms"
     * yields "n=5ms"; the caller's builder keeps the appended text.
     */
    public static String appendIntAndString(StringBuilder sb, String suffix, int value) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * The list is appended through its string form, so a list printing as [1, 2] with separator
     * ';' adds "[1, 2];".
     */
    public static String appendListAndChar(StringBuilder sb, List list, char separator) {
        sb.append(list);
        sb.append(separator);
        return sb.toString();
    }

    /**
     * The code point is cast to char, so (65, 3) throws with "Failed writing A at index 3".
     */
    public static void throwWriteFailure(int ch, int index) {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + ((char) ch) + " at index " + index);
    }

    @Override
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Ignores kind; the ECDSA format is registered before parsing, and a non-proto
        // serialization fails the cast.
        EcdsaProtoSerialization.register();
        return MutableSerializationRegistry.globalInstance().parseKey((ProtoKeySerialization) serialization, secretKeyAccess);
    }

    /**
     * On success the holder itself is delivered. Otherwise the object returned by holder.error
     * with the response's result code and a null message is delivered.
     */
    public static void submitSessionRequest(Response request, ResponseHolder holder) {
        (request.isSuccess() ? holder : holder.error(request.getResCode(), null)).deliver();
    }

    /**
     * Uses the error code's numeric value, getCode, together with the given message.
     */
    public static void submitErrorRequest(V2NIMErrorCode errorCode, ResponseHolder holder, String message) {
        holder.error(errorCode.getCode(), message).deliver();
    }

    @Override
    public final String buildCacheKey(DataSpec dataSpec) {
        // Ignores kind and always uses the default cache key derivation for the DataSpec.
        return CacheKeyFactory.DEFAULT.buildCacheKey(dataSpec);
    }

    public static void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    /**
     * No separators are added, so ("bad: ", 1, 2) throws with "bad: 12".
     */
    public static void throwIllegalArgument(String message, Object first, Object second) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).toString());
    }

    /**
     * Appends in argument order and returns nothing; the caller reads the result from its own
     * builder.
     */
    public static void appendFour(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    /**
     * The boolean is appended as "true" or "false", and then the whole builder's text is logged
     * under the tag.
     */
    public static void appendBoolAndLog(StringBuilder sb, boolean value, String tag) {
        sb.append(value);
        com.netease.nimlib.log.NimApiLogger.log(tag, sb.toString());
    }

    /**
     * A null getMessage appends "null". The logged throwable is cause, which need not be the same
     * object as error.
     */
    public static void logErrorWithMessage(Throwable error, StringBuilder sb, String tag, Throwable cause) {
        sb.append(error.getMessage());
        com.netease.nimlib.log.NimApiLogger.error(tag, sb.toString(), cause);
    }

    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Kind 12 builds an RSA-SSA-PKCS1 signer from an RsaSsaPkcs1PrivateKey; any
        // other value expects an AesCmacKey.
        switch (this.kind) {
            case 12:
                // A key of any other type throws ClassCastException before a signer is built.
                return RsaSsaPkcs1SignJce.create((RsaSsaPkcs1PrivateKey) key);
            default:
                return PrfMac.create((AesCmacKey) key);
        }
    }

    @Override
    public final Object get() {
        // Kinds 14 and 18 have their own suppliers; every other value uses the AES-GCM-HKDF
        // streaming supplier.
        switch (this.kind) {
            case 14:
                return EciesAeadHkdfPrivateKeyManager.rawEciesP256HkdfHmacSha256Aes128GcmCompressedTemplate();
            case 18:
                return PredefinedSignatureParameters.RSA_SSA_PSS_3072_SHA256_SHA256_32_F4;
            default:
                return AesGcmHkdfStreamingKeyManager.aes128GcmHkdf1MBTemplate();
        }
    }

    @Override
    public final Serialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        // Ignores kind; parameters must be HmacParameters.
        HmacProtoSerialization.register();
        // Any parameters that are not HmacParameters throw ClassCastException before serialization
        // begins.
        return MutableSerializationRegistry.globalInstance().serializeParameters((HmacParameters) parameters, ProtoParametersSerialization.class);
    }

    @Override
    public final Object transform(Object item) {
        // Kinds 25 and 26 take their own argument types; any other value casts to user.b, so a
        // mismatched kind fails the cast.
        switch (this.kind) {
            case 25:
                return QChatMessageCacheManager.sessionKeyFromMessage((PacketProperty) item);
            case 26:
                return com.netease.nimlib.session.b.MessageCacheKeys.keyOf((IMMessage) item);
            default:
                return ((com.netease.nimlib.user.UserRef) item).getAccount();
        }
    }
}
