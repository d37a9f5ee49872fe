/*
 * Bundles one callback class that can fill many roles with static string, logging, exception and
 * cast helpers. An instance is built with a kind number and handed to Tink, Firebase, NIM or
 * Artemis code through whichever interface that code expects, and the final kind field is its only
 * state. Tink parsing and serializing methods first register the matching proto serialization and
 * then call the global MutableSerializationRegistry. The static helpers keep no state between
 * calls.
 */
package android.support.v4.media;

import android.adservices.measurement.DeletionRequest;
import android.app.Person;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Pair;

import androidx.media3.common.util.Log;

import com.alibaba.fastjson.parser.JSONScanner;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.crypto.tink.ConfigurationV0;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.ChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.aead.XAesGcmKey;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.aead.internal.XAesGcm;
import com.google.crypto.tink.hybrid.EciesAeadHkdfPrivateKeyManager;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacKeyManager;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.internal.HmacProtoSerialization;
import com.google.crypto.tink.prf.internal.AesCmacPrfProtoSerialization;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization;
import com.google.crypto.tink.subtle.PrfMac;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.netease.nimlib.biz.d.k.MsgTypeNames;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.session.ClearMessageDBHelper;
import com.netease.nimlib.superteam.SuperTeamRef;
import com.netease.yunxin.artemis.Artemis.YXArtemis;
import com.netease.yunxin.artemis.Artemis.YXArtemisRunTaskCallback;

import java.security.GeneralSecurityException;
import java.time.Instant;

/**
 * Each interface method switches on kind, so an instance fills one role, and its kind must match
 * the method the caller invokes. Unlisted values fall to each switch's default branch.
 */
public final class d implements LibraryVersionComponent.VersionExtractor, KeyParser.KeyParsingFunction, KeySerializer.KeySerializationFunction, PrimitiveConstructor.PrimitiveConstructionFunction, CollectionUtils.Transformer, YXArtemisRunTaskCallback, OnFailureListener, TinkBugException.ThrowingSupplier {
    /**
     * Fixed at construction, and every switching method reads the same value, so one number must
     * suit each role the instance is used for. For example, 13 takes the ChaCha20 branch in
     * parseKey but the default ECDSA parameters in get.
     */
    public final int kind;

    public d(int kind) {
        this.kind = kind;
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Only kind 9 casts to AesCmacKey. Every other value casts to XAesGcmKey, so an AesCmacKey
        // built with kind 10 throws ClassCastException.
        switch (this.kind) {
            case 9:
                return PrfMac.create((AesCmacKey) key);
            default:
                return XAesGcm.create((XAesGcmKey) key);
        }
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public String extract(Object context) {
        // Ignores kind, and the argument is cast first, so anything other than a Context throws
        // ClassCastException before the call.
        return FirebaseCommonRegistrar.c((Context) context);
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public Object get() {
        // Kinds 11, 12, 14, 15 and 16 pick their own supplier. Any other value, including 13,
        // returns the default one.
        switch (this.kind) {
            case 11:
                return ChaCha20Poly1305KeyManager.chaCha20Poly1305Template();
            case 12:
                return PredefinedAeadParameters.AES256_EAX;
            case 14:
                return EciesAeadHkdfPrivateKeyManager.eciesP256HkdfHmacSha256Aes128CtrHmacSha256Template();
            case 15:
                // Returns the registry object itself, the same global instance that parseKey and
                // serializeKey call into.
                return MutableSerializationRegistry.globalInstance();
            case 16:
                return AesCmacKeyManager.aes256CmacTemplate();
            default:
                return PredefinedSignatureParameters.ECDSA_P521_IEEE_P1363;
        }
    }

    @Override // com.netease.nimlib.util.CollectionUtils.Transformer
    public Object transform(Object item) {
        // Kind 24 expects a MsgTypeEnum and 25 a SuperTeamRef. Every other value is cast to Pair, so a
        // mismatched argument fails with ClassCastException.
        switch (this.kind) {
            case 24:
                return MsgTypeNames.typeName((MsgTypeEnum) item);
            case 25:
                return ((SuperTeamRef) item).toString();
            default:
                return ClearMessageDBHelper.sessionKey((Pair) item);
        }
    }

    @Override // com.netease.yunxin.artemis.Artemis.YXArtemisRunTaskCallback
    public void onCompleted(String str) {
        // Passes the completion string on unchanged, whatever the kind.
        YXArtemis.onTaskCompleted(str);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exception) {
        // Ignores kind, and the failure goes to the Crashlytics singleton rather than being
        // rethrown here.
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Each branch registers its proto serialization before parsing, so the global registry can
        // parse that key type even if nothing else registered it. A Serialization that is not a
        // ProtoKeySerialization fails at the cast.
        switch (this.kind) {
            // 13 parses ChaCha20-Poly1305 keys, 18 parses AES-CMAC PRF keys, and any other value
            // parses ECDSA keys, including kinds chosen for other methods.
            case 13:
                ChaCha20Poly1305ProtoSerialization.register();
                return MutableSerializationRegistry.globalInstance().parseKey((ProtoKeySerialization) serialization, secretKeyAccess);
            case 18:
                AesCmacPrfProtoSerialization.register();
                return MutableSerializationRegistry.globalInstance().parseKey((ProtoKeySerialization) serialization, secretKeyAccess);
            default:
                EcdsaProtoSerialization.register();
                return MutableSerializationRegistry.globalInstance().parseKey((ProtoKeySerialization) serialization, secretKeyAccess);
        }
    }

    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // This ignores kind, and the key must be an HmacKey.
        HmacProtoSerialization.register();
        // Registration again comes before the call, and the output is requested as
        // ProtoKeySerialization, the same form parseKey accepts.
        return MutableSerializationRegistry.globalInstance().serializeKey((HmacKey) key, ProtoKeySerialization.class, secretKeyAccess);
    }

    /**
     * Appends the three strings in argument order and returns nothing, so the caller keeps using
     * its own builder.
     */
    public static void appendAll(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
    }

    public static void logWarning(String prefix, String suffix, String tag) {
        // The tag is the last argument here but the first in Log.w, and the message is prefix then
        // suffix, so "a" and "b" log "ab".
        Log.w(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    public static void logDebug(String part1, String part2, String part3, String part4, String tag) {
        // Joins the four parts in order and passes the tag first to the NIM logger.
        com.netease.nimlib.log.NimApiLogger.log(tag, new StringBuilder(part1).append(part2).append(part3).append(part4).toString());
    }

    public static void throwException(String message) {
        // sneakyThrow throws the plain Exception itself, so this throw never runs; it only lets
        // the compiler see that the method cannot return normally.
        throw sneakyThrow(new Exception(message));
    }

    public static void throwIllegalArgument(int value, String message) {
        // The number follows the text, so message "size: " and value 5 give "size: 5".
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    public static String concat(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static char charAtOffset(int base, int offset, int extra, JSONScanner scanner) {
        // The index is the int sum of the three numbers, so base 10, offset 2 and extra 1 read
        // charAt(13).
        return scanner.charAt((base + offset) + extra);
    }

    public static int getColorMode(Configuration configuration) {
        // Reads the field directly and returns its bits without masking.
        return configuration.colorMode;
    }

    public static DeletionRequest.Builder setStart(DeletionRequest.Builder start, Instant instant) {
        // Returns the builder that setStart gives back, so calls can keep chaining.
        return start.setStart(instant);
    }

    public static Person asPerson(Object obj) {
        // This is an unchecked cast: null passes through and any other type throws
        // ClassCastException.
        return (Person) obj;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T does nothing at runtime, so the original throwable
        // leaves unchanged, and the declared RuntimeException is never returned.
        throw (T) thrown;
    }
}
