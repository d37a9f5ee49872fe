/*
 * Provides a second callback class keyed by an int kind, plus static helpers for strings,
 * exceptions, casts and field access. Gson, media3, Firebase, Tink and NIM code each receive an
 * instance through the interface they need. construct, evaluate, extract, parseKey and
 * serializeKey ignore kind, while constructPrimitive, get, serializeParameters and transform
 * switch on it and send unlisted values to a default branch. Parsing and parameter serialization
 * register a Tink proto serialization and then use the global MutableSerializationRegistry, while
 * serializeKey reads a serialization that the key already holds.
 */
package android.support.v4.media.session;

import android.adservices.measurement.DeletionRequest;
import android.app.NotificationChannelGroup;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.SigningInfo;
import android.content.res.Configuration;
import android.view.ContentInfo;

import androidx.fragment.app.Fragment;
import androidx.media3.extractor.metadata.id3.Id3Decoder;

import com.google.android.gms.common.server.response.FastParser;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.RegistryConfiguration;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.XAesGcmParameters;
import com.google.crypto.tink.aead.internal.XAesGcmProtoSerialization;
import com.google.crypto.tink.hybrid.EciesAeadHkdfPrivateKeyManager;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.jwt.JwtRsaSsaPkcs1PrivateKey;
import com.google.crypto.tink.jwt.JwtPublicKeySign;
import com.google.crypto.tink.jwt.JwtRsaSsaPkcs1SignKeyManager;
import com.google.crypto.tink.mac.AesCmacKeyManager;
import com.google.crypto.tink.mac.internal.HmacProtoSerialization;
import com.google.crypto.tink.prf.HkdfPrfParameters;
import com.google.crypto.tink.prf.internal.HkdfPrfProtoSerialization;
import com.google.crypto.tink.signature.Ed25519Parameters;
import com.google.crypto.tink.signature.Ed25519PrivateKey;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization;
import com.google.crypto.tink.subtle.Ed25519Sign;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import com.netease.nimlib.biz.d.k.MsgTypeCodes;
import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.qchat.cache.CacheEntry;
import com.netease.nimlib.qchat.cache.QChatMessageCacheManager;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.session.SessionRef;

import java.security.GeneralSecurityException;
import java.time.Instant;

/**
 * As in the other dispatcher, kind selects the branch in each switching method. The kind-free
 * methods behave the same for every instance.
 */
public final class a_2 implements ObjectConstructor, Id3Decoder.FramePredicate, LibraryVersionComponent.VersionExtractor, KeyParser.KeyParsingFunction, KeySerializer.KeySerializationFunction, PrimitiveConstructor.PrimitiveConstructionFunction, ParametersSerializer.ParametersSerializationFunction, Callbacks.Transformer, TinkBugException.ThrowingSupplier {
    /**
     * The only instance state, read by four switching methods. For example, 16 picks the ECIES
     * template in get but the default Ed25519 serializer in serializeParameters and the JWT path
     * in constructPrimitive.
     */
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        // Returns a new empty map on every call, so no two callers share one.
        return new LinkedTreeMap<>();
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        // 14 builds an Ed25519 signer, and every other value treats the key as a JWT RSA PKCS1
        // private key, so a mismatched key fails at the cast before any keyset is built.
        switch (this.kind) {
            case 14:
                return Ed25519Sign.create((Ed25519PrivateKey) key);
            default:
                // The imported key is made the primary entry of a keyset that holds only this one
                // key.
                KeysetHandle.Builder.Entry entry = KeysetHandle.importKey((JwtRsaSsaPkcs1PrivateKey) key).makePrimary();
                // A key with no ID requirement gets a random keyset ID, while one that has a
                // requirement keeps the entry as imported with that ID. The JwtPublicKeySign
                // primitive is then built through RegistryConfiguration.
                return KeysetHandle.newBuilder().addEntry(key.getIdRequirementOrNull() == null ? entry.withRandomId() : entry).build().getPrimitive(RegistryConfiguration.get(), JwtPublicKeySign.class);
        }
    }

    @Override // androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        // Ignores kind and returns whatever the shared predicate decides for the same five values.
        return Id3Decoder.NO_FRAMES_PREDICATE.evaluate(first, second, third, fourth, fifth);
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public String extract(Object context) {
        // Ignores kind, and the argument is cast first, so a non-Context throws ClassCastException
        // before the call.
        return FirebaseCommonRegistrar.b((Context) context);
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public Object get() {
        // 16 and 19 return raw-variant templates, and every other value returns the RSA PKCS1 4096
        // parameters.
        switch (this.kind) {
            case 16:
                return EciesAeadHkdfPrivateKeyManager.rawEciesP256HkdfHmacSha256Aes128CtrHmacSha256CompressedTemplate();
            case 19:
                return AesCmacKeyManager.rawAes256CmacTemplate();
            default:
                return PredefinedSignatureParameters.RSA_SSA_PKCS1_4096_SHA512_F4;
        }
    }

    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Registers HMAC proto serialization first, so every instance parses HMAC keys whatever
        // its kind. Any other Serialization type fails at the cast.
        HmacProtoSerialization.register();
        return MutableSerializationRegistry.globalInstance().parseKey((ProtoKeySerialization) serialization, secretKeyAccess);
    }

    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public Serialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        // Each branch registers its serializer and casts to the matching parameters class: 15 for
        // XAES-GCM, 21 for HKDF PRF, and any other value for Ed25519. Parameters of the wrong
        // class throw ClassCastException.
        switch (this.kind) {
            case 15:
                XAesGcmProtoSerialization.register();
                return MutableSerializationRegistry.globalInstance().serializeParameters((XAesGcmParameters) parameters, ProtoParametersSerialization.class);
            case 21:
                HkdfPrfProtoSerialization.register();
                return MutableSerializationRegistry.globalInstance().serializeParameters((HkdfPrfParameters) parameters, ProtoParametersSerialization.class);
            default:
                Ed25519ProtoSerialization.register();
                return MutableSerializationRegistry.globalInstance().serializeParameters((Ed25519Parameters) parameters, ProtoParametersSerialization.class);
        }
    }

    @Override // com.netease.nimlib.p.Callbacks.Transformer
    public Object transform(Object item) {
        // 27 expects a MsgTypeEnum and 28 a SessionRef. Every other value is cast to CacheEntry.
        switch (this.kind) {
            case 27:
                return MsgTypeCodes.typeCode((MsgTypeEnum) item);
            case 28:
                return ((SessionRef) item).getSessionId();
            default:
                return QChatMessageCacheManager.unwrapProperty((CacheEntry) item);
        }
    }

    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Needs no register call, because the key returns its own stored serialization for the
        // given access token. A key that is not a LegacyProtoKey fails at the cast.
        return ((LegacyProtoKey) key).getSerialization(secretKeyAccess);
    }

    public static void logDebug(String prefix, String suffix, String tag) {
        // The message is prefix then suffix, and the tag, which comes last here, is passed first
        // to the logger.
        com.netease.nimlib.log.NimApiLogger.log(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    public static DeletionRequest.Builder setEnd(DeletionRequest.Builder end, Instant instant) {
        // Returns the builder that setEnd gives back, so chaining can continue.
        return end.setEnd(instant);
    }

    public static void throwParseException(int ch, String message) throws FastParser.ParseException {
        // The int is appended as a char, so a ch of 'x' adds the letter x rather than its numeric
        // code.
        throw new FastParser.ParseException(new StringBuilder(message).append((char) ch).toString());
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        // Writes the field in place, so the Configuration passed in is itself changed.
        configuration.colorMode = colorMode;
    }

    public static void throwAlreadyAttached(Fragment fragment, String prefix) {
        // The message is prefix, then the fragment's toString, then a fixed sentence.
        throw new IllegalStateException(new StringBuilder(prefix).append(fragment.toString())
                .append(" is already attached to a FragmentManager.").toString());
    }

    public static NotificationChannelGroup asNotificationChannelGroup(Object obj) {
        // This is an unchecked cast: null passes through and other types throw ClassCastException.
        return (NotificationChannelGroup) obj;
    }

    public static SigningInfo getSigningInfo(PackageInfo packageInfo) {
        // Reads the public field as it stands, with no check.
        return packageInfo.signingInfo;
    }

    public static ContentInfo asContentInfo(Object obj) {
        // This is an unchecked cast: null passes through and other types throw ClassCastException.
        return (ContentInfo) obj;
    }

    public static String concat(String first, String second, String third, String fourth) {
        // Joins the four strings in order, so "a", "b", "c" and "d" give "abcd".
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    public static String appendLong(StringBuilder sb, long value, String suffix) {
        // Changes sb and returns its whole content, not just the added part. A builder holding
        // "id=" with 42 and ";" returns "id=42;" and keeps that text afterwards.
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendObject(StringBuilder sb, Object obj, String suffix) {
        // append(Object) adds "null" for a null obj and otherwise its String.valueOf form, and the
        // whole builder content is returned.
        sb.append(obj);
        sb.append(suffix);
        return sb.toString();
    }

    public static FieldDescriptor withProtobufTag(int tag, FieldDescriptor.Builder builder) {
        // Wraps the tag in an AtProtobuf property, attaches it and builds the descriptor, so tag 3
        // marks the field as protobuf field 3.
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }

    public static String appendMessage(Exception exc, StringBuilder sb) {
        // A null message appends "null", as StringBuilder.append(String) does, and the full
        // builder content is returned, not just the message.
        sb.append(exc.getMessage());
        return sb.toString();
    }
}
