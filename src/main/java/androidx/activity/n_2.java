/*
 * Pairs static helpers for arithmetic, string building, exception raising and two platform
 * settings with one int-keyed class. Instances of that class act as Tink, Gson, ConstraintLayout
 * and collection-transform callbacks. On the Tink paths, each parse or serialize call first
 * registers the matching proto serializations with the global MutableSerializationRegistry and
 * then delegates to it. Key and parameter casts happen inside the callbacks, so a wrong type
 * throws ClassCastException only when the callback is called.
 */
package androidx.activity;

import android.graphics.Bitmap;
import android.view.WindowManager;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.fragment.app.Fragment;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadProtoSerialization;
import com.google.crypto.tink.aead.internal.AesCtrHmacAeadProtoSerialization;
import com.google.crypto.tink.aead.internal.AesEaxProtoSerialization;
import com.google.crypto.tink.aead.internal.AesGcmProtoSerialization;
import com.google.crypto.tink.aead.internal.AesGcmSivProtoSerialization;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.aead.internal.XChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.hybrid.EciesPublicKey;
import com.google.crypto.tink.hybrid.PredefinedHybridParameters;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.PredefinedMacParameters;
import com.google.crypto.tink.prf.PredefinedPrfParameters;
import com.google.crypto.tink.signature.Ed25519PrivateKeyManager;
import com.google.crypto.tink.signature.RsaSsaPssPublicKey;
import com.google.crypto.tink.signature.internal.RsaSsaPssProtoSerialization;
import com.google.crypto.tink.streamingaead.internal.AesCtrHmacStreamingProtoSerialization;
import com.google.crypto.tink.subtle.EciesAeadHkdfHybridEncrypt;
import com.google.crypto.tink.subtle.PrfMac;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.qchat.model.QChatPropertyModel;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Serves several single-method interfaces; kind picks the branch in constructPrimitive,
 * parseParameters, transform and get, and the remaining methods ignore it.
 */
public final class n_2 implements Interpolator, PrimitiveConstructor.PrimitiveConstructionFunction, ParametersParser.ParametersParsingFunction, ParametersSerializer.ParametersSerializationFunction, TinkBugException.ThrowingSupplier, KeySerializer.KeySerializationFunction, ObjectConstructor, CollectionUtils.Transformer {
    // selects the branch each method runs
    public final int kind;

    /**
     * Kind is fixed for the instance's life. The switches test 11, 13, 15, 16, 17 and 23, and any
     * other value takes each switch's default.
     */
    public n_2(int kind) {
        this.kind = kind;
    }

    /**
     * Adds the first two and subtracts the last two: addThenSubtract(10, 5, 3, 2) is 10. Int overflow wraps
     * without error.
     */
    public static int addThenSubtract(int first, int second, int third, int fourth) {
        return first + second - third - fourth;
    }

    /**
     * RGBA_F16 exists only from API 26.
     */
    public static Bitmap.Config rgbaF16Config() {
        return Bitmap.Config.RGBA_F16;
    }

    /**
     * This is a raw Map lookup. It returns null both for a missing key and for a key mapped to
     * null.
     */
    public static Object getValue(Map map, String key) {
        return map.get(key);
    }

    /**
     * The fragment's text comes from its toString, and a null fragment appends "null".
     */
    public static String concat(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static StringBuilder builderOf(CharSequence first, CharSequence second, CharSequence third, CharSequence fourth, CharSequence text) {
        return new StringBuilder().append(text);
    }

    /**
     * The flag appears as "true" or "false": concatFlag("on=", true, ";") holds "on=true;". Returns the
     * builder for more appends.
     */
    public static StringBuilder concatFlag(String prefix, boolean flag, String suffix) {
        return new StringBuilder(prefix).append(flag).append(suffix);
    }

    public static Iterator iteratorOf(Iterable iterable, Function1 predicate) {
        return iterable.iterator();
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    /**
     * Appends index to the caller's builder to form the message. A builder holding "Index: " with
     * index 5 gives "Index: 5".
     */
    public static void throwIndexOutOfBounds(int index, StringBuilder sb) {
        sb.append(index);
        String message = sb.toString();
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * layoutInDisplayCutoutMode is a public field from API 28. The mode is written as given, with
     * no range check.
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    /**
     * Builds the message as prefix, first, between, second, then lastChar as a char.
     * throwRange("range [", 1, 9, ']', ", ") gives "range [1, 9]". Because lastChar is an int
     * code, passing 93 also gives ']'.
     */
    public static void throwRange(String prefix, int first, int second, int lastChar, Object between) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(between).append(second).append((char) lastChar).toString());
    }

    public static void throwQuoted(String prefix, Object value) {
        // Only a closing quote is appended. A prefix of name " with value abc gives name "abc".
        String message = new StringBuilder(prefix).append(value).append('\"').toString();
        throw new IllegalArgumentException(message);
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Kind 11 builds a PRF-based MAC from an HMAC key. Every other kind casts key to an ECIES
        // public key and returns a hybrid encrypter.
        switch (this.kind) {
            case 11:
                return PrfMac.create((HmacKey) key);
            default:
                return EciesAeadHkdfHybridEncrypt.create((EciesPublicKey) key);
        }
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        // A fresh ArrayDeque on each call gives Gson a new empty deque for every collection it
        // builds.
        return new java.util.ArrayDeque<>();
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float input) {
        // Looks up interpolator type 5 with a null spec on every call, then evaluates it at input.
        // Nothing is cached between calls.
        return Transition.getInterpolator(5, null).getInterpolation(input);
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public Parameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        // Kind 13 registers six AEAD serializations plus the legacy KMS envelope before parsing.
        // Any other kind registers only the streaming AES-CTR-HMAC serialization.
        switch (this.kind) {
            case 13:
                // The envelope names its DEK's parameters, which are parsed through the same registry.
                AesCtrHmacAeadProtoSerialization.register();
                AesEaxProtoSerialization.register();
                AesGcmProtoSerialization.register();
                AesGcmSivProtoSerialization.register();
                ChaCha20Poly1305ProtoSerialization.register();
                XChaCha20Poly1305ProtoSerialization.register();
                LegacyKmsEnvelopeAeadProtoSerialization.register();
                return MutableSerializationRegistry.globalInstance().parseParameters((ProtoParametersSerialization) serialization);
            default:
                AesCtrHmacStreamingProtoSerialization.register();
                return MutableSerializationRegistry.globalInstance().parseParameters((ProtoParametersSerialization) serialization);
        }
    }

    @Override // com.netease.nimlib.util.CollectionUtils.Transformer
    public Object transform(Object item) {
        // 23 passes item through untyped; any other value casts it to PacketProperty.
        switch (this.kind) {
            case 23:
                return com.netease.nimlib.database.a.ColumnValues.toText(item);
            default:
                return QChatPropertyModel.fromProperty((PacketProperty) item);
        }
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public Object get() {
        // Kinds 15, 16 and 17 return fixed predefined parameters. Any other kind, including 11, 13
        // and 23, yields the Ed25519 key template.
        switch (this.kind) {
            case 15:
                return PredefinedHybridParameters.ECIES_P256_HKDF_HMAC_SHA256_AES128_GCM_COMPRESSED_WITHOUT_PREFIX;
            case 16:
                return PredefinedMacParameters.HMAC_SHA512_256BITTAG;
            case 17:
                return PredefinedPrfParameters.HMAC_SHA256_PRF;
            default:
                return Ed25519PrivateKeyManager.ed25519Template();
        }
    }

    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Ignores kind; key must be an RsaSsaPssPublicKey.
        RsaSsaPssProtoSerialization.register();
        // ProtoKeySerialization.class selects the form the registry returns, and secretKeyAccess
        // is passed through unchanged.
        return MutableSerializationRegistry.globalInstance().serializeKey((RsaSsaPssPublicKey) key, ProtoKeySerialization.class, secretKeyAccess);
    }

    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public Serialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        // Ignores kind, as serializeKey does. It registers AES-GCM serialization first, then
        // requests a ProtoParametersSerialization, so parameters must be AesGcmParameters or the
        // cast throws.
        AesGcmProtoSerialization.register();
        return MutableSerializationRegistry.globalInstance().serializeParameters((AesGcmParameters) parameters, ProtoParametersSerialization.class);
    }
}
