/*
 * Chooses the ordered default chat-room link candidates. Private links from FrameRateLimiter are
 * parsed first, and only when none of them is valid does it resolve a region and decode the
 * built-in table for that region. Region resolution tries persisted LBS, then the app service
 * region, then the time zone. Raw strings become LbsLink objects, with empty or invalid entries
 * counted, and the winning list is shuffled with the given Random before LinkSelection copies it.
 * The three selectLinks overloads narrow down to the one that takes every input explicitly.
 */
package com.netease.nimlib.chatroom;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.config.FrameRateLimiter;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.util.RegionMatcher;
import com.netease.nimlib.push.net.lbs.LbsLink;
import com.netease.nimlib.sdk.NIMAppServiceRegion;
import com.netease.nimlib.sdk.SDKOptions;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

/**
 * 默认聊天室 link 选择器。
 * <p>
 * 选择顺序是私有动态配置 {@link FrameRateLimiter#getPrivateLinks()} 优先，没有可用 link 时再回落到
 * SDK 内置的区域化 link。区域优先级为持久化 LBS 区域、{@link NIMAppServiceRegion}、
 * 系统 time zone 兜底。
 */
public final class ChatRoomDefaultLinkSelector {

    /** 选择失败日志 tag。 */
    private static final String TAG = "ChatRoomDefaultLinkSelector";

    /** 默认随机源，用于打乱候选顺序。 */
    private static final Random random = new Random();

    /** 当前运行时环境支持的时区集合，用于无法映射 {@link NIMAppServiceRegion} 时兜底推断区域。 */
    private static final Set<String> timeZoneIds = new HashSet<>(Arrays.asList(TimeZone.getAvailableIDs()));

    /** SDK 内置 link provider，数据来自 {@link DefaultLinkTable}。 */
    private static final LinkProvider builtInProvider = new LinkProvider() {
        @NonNull
        @Override
        public List<String> linksForRegion(@NonNull String region) {
            // Any region other than exactly "CN" gets the overseas rows, but the region string
            // also feeds the decode key.
            return DefaultLinkTable.decodeLinks(region);
        }
    };

    /**
     * 显式注入私有 link、随机源和内置 link provider 的选择入口。
     *
     * @param context 区域选择上下文
     * @param privateLinks 私有动态配置 link 列表
     * @param random 候选打乱使用的随机源
     * @param builtInProvider SDK 内置 link provider
     * @return 本次最终选中的 link 集合和诊断信息
     */
    @NonNull
    public static LinkSelection selectLinks(
            @NonNull SelectorContext context,
            @Nullable List<String> privateLinks,
            @NonNull Random random,
            @NonNull LinkProvider builtInProvider
    ) {
        // 私有配置优先级最高；只要解析出有效 link，就不再使用区域化内置 link。
        CandidateLinks privateCandidates = parseCandidates(privateLinks);
        // The private candidates are used whenever at least one entry is valid, even if others in
        // the same list were rejected.
        if (!privateCandidates.getLinks().isEmpty()) {
            // The shuffle changes the ArrayList inside privateCandidates in place. A seeded Random
            // gives a reproducible order, which suits tests.
            Collections.shuffle(privateCandidates.getLinks(), random);
            // Region is null and RegionSource is NONE because private links never depend on a
            // region, and invalidCount covers only the private list.
            return LinkSelection.of(
                    LinkSource.PRIVATE_CONFIG,
                    null,
                    RegionSource.NONE,
                    privateCandidates.getLinks(),
                    privateCandidates.getInvalidCount(),
                    "selected private default links, candidateCount=" + privateCandidates.getLinks().size()
            );
        }

        // 私有配置无可用结果时才解析 SDK 内置区域表。
        RegionInfo regionInfo = resolveRegion(context);
        // Region resolution runs only on this path, so a successful private selection never reads
        // persisted LBS, SDK options or the time zone.
        CandidateLinks builtInCandidates = parseCandidates(builtInProvider.linksForRegion(regionInfo.getRegion()));
        if (builtInCandidates.getLinks().isEmpty()) {
            // The reason keeps both invalid counts separate, while the failure result below stores
            // only their sum.
            String reason = "no available default link, privateInvalidCount="
                    + privateCandidates.getInvalidCount()
                    + ", builtInInvalidCount=" + builtInCandidates.getInvalidCount()
                    + ", region=" + regionInfo.getRegion()
                    + ", regionSource=" + regionInfo.getSource();
            // The failure is logged here, and the caller still gets a LinkSelection rather than an
            // exception.
            NimApiLogger.error(TAG, reason);
            // For example, 2 invalid private entries and 1 undecodable built-in entry give
            // invalidCount 3, with source NONE and an empty link list.
            return LinkSelection.ofFailure(
                    regionInfo.getRegion(),
                    regionInfo.getSource(),
                    privateCandidates.getInvalidCount() + builtInCandidates.getInvalidCount(),
                    reason
            );
        }
        // The built-in list is in table order until this shuffle, so callers never see the table
        // order.
        Collections.shuffle(builtInCandidates.getLinks(), random);
        // Unlike the private case, region and regionSource are kept, so logs can show which layer
        // picked the table.
        return LinkSelection.of(
                LinkSource.SDK_BUILT_IN,
                regionInfo.getRegion(),
                regionInfo.getSource(),
                builtInCandidates.getLinks(),
                privateCandidates.getInvalidCount() + builtInCandidates.getInvalidCount(),
                "selected SDK built-in default links, candidateCount=" + builtInCandidates.getLinks().size()
        );
    }

    /**
     * 按最终生效的 region 选择 SDK 内置默认 link。
     * <p>
     * 优先 persisted LBS 中可恢复的 region；若不可用，再使用 {@link NIMAppServiceRegion}
     * 映射；最后才用 time zone 兜底。
     */
    @NonNull
    private static RegionInfo resolveRegion(@NonNull SelectorContext context) {
        // persisted LBS 中的有效 region 优先。
        if (!TextUtils.isEmpty(context.getPersistedLbs())) {
            // A saved region that ChatRoomLbsResponse does not accept is treated as absent, so
            // resolution moves on to the app service region instead of failing.
            String region = validRegionOrNull(ChatRoomLbsStateManager.getSavedRegion(context.getPersistedLbs()));
            if (region != null) {
                return new RegionInfo(region, RegionSource.PERSISTED_LBS);
            }
        }

        // SDK 服务区域是第二优先级；未配置时按 DEFAULT 处理。
        NIMAppServiceRegion appServiceRegion = context.getAppServiceRegion() == null
                ? NIMAppServiceRegion.DEFAULT
                : context.getAppServiceRegion();
        // When toServerRegion returns null, the time-zone fallback below decides the region.
        String region = appServiceRegion.toServerRegion();
        if (region != null) {
            return new RegionInfo(region, RegionSource.APP_SERVICE_REGION);
        }

        // 最后用 time zone 兜底。
        region = isUnknownTimeZone(context.getTimeZoneId()) ? "CN" : "SG";
        // For example, a time zone id missing from the runtime's available ids gives CN, while a
        // recognised id that RegionMatcher does not match gives SG.
        return new RegionInfo(region, RegionSource.TIME_ZONE);
    }

    /**
     * 仅接受当前支持的 region 集合；其他 region 视为无效并继续下一层回落。
     */
    @Nullable
    private static String validRegionOrNull(@Nullable String region) {
        // Validity is decided entirely by ChatRoomLbsResponse.isValidRegion, and a rejected value
        // becomes null.
        if (ChatRoomLbsResponse.isValidRegion(region)) {
            return region;
        }
        return null;
    }

    /**
     * 当 time zone 为空、命中 {@link RegionMatcher}、或不被运行时环境识别时返回 true，
     * 此时按 CN 区域处理。
     */
    private static boolean isUnknownTimeZone(@Nullable String timeZoneId) {
        // The empty check comes first, so a null id never reaches RegionMatcher or the set lookup.
        // The set is built once when the class loads.
        return TextUtils.isEmpty(timeZoneId)
                || RegionMatcher.matchesTimeZone(timeZoneId)
                || !timeZoneIds.contains(timeZoneId);
    }

    /**
     * 使用当前私有 link、默认随机源和内置表构造一次候选。
     */
    @NonNull
    public static LinkSelection selectLinks(@NonNull SelectorContext context) {
        // This shares the class-wide Random and the table-backed provider across calls.
        return selectLinks(context, FrameRateLimiter.getPrivateLinks(), random, builtInProvider);
    }

    /**
     * 便捷入口：用 appKey 和 SDK 当前配置构造上下文。
     */
    @NonNull
    public static LinkSelection selectLinks(@Nullable String appKey) {
        // Region inputs are read again on every call, so a change to SDK options or the default
        // time zone takes effect on the next selection.
        return selectLinks(SelectorContext.create(appKey));
    }

    /**
     * A null list yields no links and 0 invalid. For example, ["", a, null] with a accepted by
     * LbsLink.isValid gives one link and invalidCount 2.
     */
    @NonNull
    private static CandidateLinks parseCandidates(@Nullable List<String> rawLinks) {
        List<LbsLink> links = new ArrayList<>();
        int invalidCount = 0;
        if (rawLinks == null) {
            return new CandidateLinks(links, invalidCount);
        }
        for (String rawLink : rawLinks) {
            // 空字符串或解析后无效的 link 计为无效配置。
            LbsLink link = !TextUtils.isEmpty(rawLink) ? new LbsLink(rawLink) : null;
            if (link != null && link.isValid()) {
                links.add(link);
            } else {
                invalidCount += 1;
            }
        }
        // The list is a mutable ArrayList, which the in-place shuffle in selectLinks relies on.
        return new CandidateLinks(links, invalidCount);
    }

    /**
     * 默认链路选择上下文，集中保存区域化输入。
     */
    public static final class SelectorContext {

        /** 有值时优先用其中 region 作为默认 link 区域。 */
        @Nullable
        private final String persistedLbs;

        /** SDK 配置的服务区域；无法映射到具体 region 时再继续回到 time zone 兜底。 */
        @Nullable
        private final NIMAppServiceRegion appServiceRegion;

        /** 运行时 time zone id；仅作为前两层都不可用时的最后兜底。 */
        @Nullable
        private final String timeZoneId;

        /**
         * Every input may be null, and resolveRegion handles each null by falling to the next
         * layer.
         */
        public SelectorContext(
                @Nullable String persistedLbs,
                @Nullable NIMAppServiceRegion appServiceRegion,
                @Nullable String timeZoneId
        ) {
            this.persistedLbs = persistedLbs;
            this.appServiceRegion = appServiceRegion;
            this.timeZoneId = timeZoneId;
        }

        @NonNull
        public static SelectorContext create(@Nullable String appKey) {
            // Null SDK options map to DEFAULT, the same fallback resolveRegion applies to a null
            // region.
            SDKOptions sdkOptions = NimCore.getSdkOptions();
            NIMAppServiceRegion appServiceRegion = sdkOptions == null
                    ? NIMAppServiceRegion.DEFAULT
                    : sdkOptions.appServiceRegion;
            // The time zone is taken from TimeZone.getDefault when the context is created, not
            // when the region is resolved.
            return new SelectorContext(
                    appKey,
                    appServiceRegion,
                    TimeZone.getDefault().getID()
            );
        }

        @Nullable
        String getPersistedLbs() {
            return persistedLbs;
        }

        @Nullable
        NIMAppServiceRegion getAppServiceRegion() {
            return appServiceRegion;
        }

        @Nullable
        String getTimeZoneId() {
            return timeZoneId;
        }
    }

    /**
     * 候选 link 解析结果，保留无效配置数量用于最终诊断。
     */
    public static final class CandidateLinks {

        /**
         * This is the same list parseCandidates built, handed out uncopied so selectLinks can
         * shuffle it in place.
         */
        @NonNull
        private final List<LbsLink> links;
        private final int invalidCount;

        private CandidateLinks(@NonNull List<LbsLink> links, int invalidCount) {
            this.links = links;
            this.invalidCount = invalidCount;
        }

        @NonNull
        List<LbsLink> getLinks() {
            return links;
        }

        int getInvalidCount() {
            return invalidCount;
        }
    }

    /**
     * 区域判定结果；region 决定读哪张内置表，source 用于日志。
     */
    public static final class RegionInfo {

        @NonNull
        private final String region;
        @NonNull
        private final RegionSource source;

        /**
         * Only resolveRegion creates these, and it always supplies a non-null region.
         */
        private RegionInfo(@NonNull String region, @NonNull RegionSource source) {
            this.region = region;
            this.source = source;
        }

        @NonNull
        String getRegion() {
            return region;
        }

        @NonNull
        RegionSource getSource() {
            return source;
        }
    }

    /**
     * 区域来源枚举。
     */
    public enum RegionSource {
        /**
         * selectLinks uses NONE only for a private-config result.
         */
        NONE,
        PERSISTED_LBS,
        APP_SERVICE_REGION,
        TIME_ZONE
    }

    /**
     * 默认链路来源枚举。
     */
    public enum LinkSource {

        /** 未找到任何可用默认链路。 */
        NONE,

        /** 使用私有动态配置。 */
        PRIVATE_CONFIG,

        /** 使用 SDK 内置的区域化配置。 */
        SDK_BUILT_IN
    }

    /**
     * 最终 link 选择结果，包含可连接候选、区域和阶段诊断。
     * <p>
     * region 在私有配置生效时为 null。
     */
    public static final class LinkSelection {

        /** 本次选中的默认链路来源。 */
        @NonNull
        private final LinkSource source;
        /** SDK 内置配置生效时的区域；私有配置生效时为 null。 */
        @Nullable
        private final String region;
        /** 私有配置生效时为 NONE。 */
        @NonNull
        private final RegionSource regionSource;
        /** 已解析并按随机顺序排列的 link 候选。 */
        @NonNull
        private final List<LbsLink> links;
        /** 私有配置和内置配置全部尝试后累计跳过的无效数量。 */
        private final int invalidCount;
        /** 面向调试日志的简短原因。 */
        @NonNull
        private final String reason;

        /**
         * The links are copied on entry, so later changes to the caller's list or its LbsLink
         * objects do not reach this result.
         */
        private LinkSelection(
                @NonNull LinkSource source,
                @Nullable String region,
                @NonNull RegionSource regionSource,
                @NonNull List<LbsLink> links,
                int invalidCount,
                @NonNull String reason
        ) {
            this.source = source;
            this.region = region;
            this.regionSource = regionSource;
            // Shuffled order is kept because copyLinks preserves iteration order.
            this.links = copyLinks(links);
            this.invalidCount = invalidCount;
            this.reason = reason;
        }

        /**
         * Builds a new LbsLink from each element. Both the constructor and getLinks go through
         * this, so the stored list is never exposed.
         */
        @NonNull
        private static List<LbsLink> copyLinks(@NonNull List<LbsLink> links) {
            List<LbsLink> copies = new ArrayList<>(links.size());
            for (LbsLink link : links) {
                copies.add(new LbsLink(link));
            }
            return copies;
        }

        @NonNull
        private static LinkSelection newFailure(
                @Nullable String region,
                @NonNull RegionSource regionSource,
                int invalidCount,
                @NonNull String reason
        ) {
            // The empty list passes through copyLinks as an empty ArrayList, so hasLinks returns
            // false.
            return new LinkSelection(
                    LinkSource.NONE,
                    region,
                    regionSource,
                    Collections.<LbsLink>emptyList(),
                    invalidCount,
                    reason
            );
        }

        @NonNull
        private static LinkSelection newSelection(
                @NonNull LinkSource source,
                @Nullable String region,
                @NonNull RegionSource regionSource,
                @NonNull List<LbsLink> links,
                int invalidCount,
                @NonNull String reason
        ) {
            // This is the single construction path for successes, and it shares the constructor's
            // copying.
            return new LinkSelection(source, region, regionSource, links, invalidCount, reason);
        }

        /**
         * SDK 内置 LBS 区域；使用私有配置时为 null。
         */
        @Nullable
        public String getRegion() {
            return region;
        }

        @NonNull
        public RegionSource getRegionSource() {
            return regionSource;
        }

        @NonNull
        public List<LbsLink> getLinks() {
            // Each call copies every candidate. Prefer hasLinks for emptiness checks.
            return copyLinks(links);
        }

        public int getInvalidCount() {
            return invalidCount;
        }

        @NonNull
        public String getReason() {
            return reason;
        }

        /**
         * 默认链路来源，用于区分私有配置和 SDK 内置默认链路。
         */
        @NonNull
        public LinkSource getSource() {
            // NONE here marks a failure built by ofFailure.
            return source;
        }

        /**
         * 构造默认链路不可用结果。
         */
        public static LinkSelection ofFailure(
                String region,
                RegionSource regionSource,
                int invalidCount,
                String reason
        ) {
            // A thin public wrapper over newFailure, and the source is always NONE.
            return newFailure(region, regionSource, invalidCount, reason);
        }

        /**
         * 是否有可用候选 link。
         */
        public boolean hasLinks() {
            // This reads the stored list directly without copying it.
            return !links.isEmpty();
        }

        /**
         * 构造默认链路选择成功结果；候选列表会被复制。
         */
        public static LinkSelection of(
                LinkSource source,
                String region,
                RegionSource regionSource,
                List links,
                int invalidCount,
                String reason
        ) {
            return newSelection(source, region, regionSource, links, invalidCount, reason);
        }
    }

    /**
     * SDK 内置默认 link provider，参数为最终解析出的 region。
     */
    public interface LinkProvider {

        /** 提供指定 region 的内置默认 link。 */
        @NonNull
        List<String> linksForRegion(@NonNull String region);
    }

    /**
     * SDK 内置兜底默认链路表与解码工具。
     */
    public static final class DefaultLinkTable {
        /** CN 区域的编码表。 */
        private static final int[][] chinaTables = new int[][]{
                new int[]{169, 139, 109, 193, 209, 193, 98, 246, 114, 242, 176, 172, 147, 83, 117, 53, 139, 63, 205, 34, 75, 181, 156, 94, 197, 194, 69, 114, 254, 99},
                new int[]{249, 45, 78, 246, 25, 14, 97, 160, 254, 36, 107, 199, 205, 50, 61, 242, 218, 223, 199, 255, 148, 2, 207, 111, 231, 250, 117, 109, 9, 205},
                new int[]{157, 209, 64, 24, 180, 43, 233, 171, 192, 222, 78, 36, 78, 51, 186, 66, 222, 187, 108, 147, 188, 145, 29, 63, 145, 138, 143, 1, 59, 55},
                new int[]{23, 196, 9, 250, 76, 10, 30, 114, 12, 178, 155, 149, 184, 162, 171, 0, 29, 217, 147, 52, 176, 178, 156, 180, 245, 186, 221, 214, 166, 175},
                new int[]{252, 181, 215, 39, 45, 103, 147, 183, 116, 111, 129, 105, 170, 104, 157, 31, 42, 134, 173, 64, 33, 63, 27, 57, 208, 146, 168, 162, 197, 150},
                new int[]{172, 18, 209, 198, 46, 232, 104, 26, 56, 94, 50, 98, 220, 181, 156, 83, 100, 137, 228, 6, 70, 87, 13, 92, 173, 110, 227, 103, 28, 71},
                new int[]{48, 120, 35, 96, 147, 204, 135, 109, 131, 242, 35, 111, 177, 17, 100, 195, 22, 194, 142, 179, 149, 211, 221, 8, 125, 160, 137, 251, 35, 146},
                new int[]{189, 94, 202, 201, 104, 210, 116, 249, 185, 183, 103, 44, 142, 8, 138, 205, 207, 212, 54, 119, 72, 116, 35, 83, 152, 54, 254, 96, 85, 11}
        };

        /** 非 CN 区域的编码表。 */
        private static final int[][] overseasTables = new int[][]{
                new int[]{102, 224, 210, 255, 228, 182, 228, 237, 35, 109, 217, 105, 60, 254, 28, 112, 223, 52, 150, 79, 36, 162, 233, 59, 148, 135, 88, 178, 246, 79},
                new int[]{138, 2, 207, 185, 135, 211, 246, 247, 35, 153, 108, 57, 241, 245, 128, 34, 235, 16, 208, 49, 241, 43, 11, 191, 238, 187, 136, 24, 78, 90},
                new int[]{206, 138, 246, 127, 55, 100, 41, 190, 241, 150, 75, 17, 127, 110, 241, 97, 59, 252, 22, 16, 233, 253, 54, 176, 101, 202, 70, 151, 241, 244},
                new int[]{96, 188, 122, 253, 195, 155, 63, 181, 177, 199, 144, 54, 142, 81, 18, 143, 225, 66, 132, 33, 101, 115, 134, 18, 204, 135, 72, 53, 235, 232}
        };

        /**
         * 按 region 返回内置表解码后的候选 link 列表，解码后保持与表项一致的顺序。
         */
        @NonNull
        public static List<String> decodeLinks(@NonNull String region) {
            // Produces one string per table row, in row order. Each row is decoded with the region
            // and its row index, so the same row decodes differently under different region
            // strings.
            int[][] tables = tablesFor(region);
            List<String> links = new ArrayList<>(tables.length);
            for (int i = 0; i < tables.length; i++) {
                links.add(LinkDecryptor.decode(region, i, tables[i]));
            }
            return links;
        }

        @NonNull
        private static int[][] tablesFor(@NonNull String region) {
            // The match is exact and case-sensitive. Every other value, including "SG", selects
            // the overseas rows.
            return "CN".equals(region) ? chinaTables : overseasTables;
        }
    }

    /**
     * 内置表解码器：按区域、表项下标和字节下标派生异或字节。
     */
    public static final class LinkDecryptor {

        /**
         * 按区域、下标和成员顺位把每个字节还原为文本字节。
         */
        @NonNull
        public static String decode(@NonNull String region, int index, @NonNull int[] encoded) {
            // Each table value is XORed with a key byte, and the byte cast keeps the low 8 bits.
            // The resulting bytes are read as UTF-8.
            byte[] chars = new byte[encoded.length];
            for (int i = 0; i < encoded.length; i++) {
                int keyByte = keyByte(region, index, i);
                chars[i] = (byte) (encoded[i] ^ keyByte);
            }
            return new String(chars, StandardCharsets.UTF_8);
        }

        private static int keyByte(@NonNull String region, int index, int charIndex) {
            // The hash depends only on the region, yet it is recomputed for every byte.
            int hash = fnv1aHash(region);
            // Row index and byte position are offset and multiplied by distinct constants, so each
            // position gets its own key byte. Int overflow wraps as Java defines.
            int mixed = hash ^ ((index + 1) * 0x45d9f3b) ^ ((charIndex + 17) * 0x119de1f3) ^ 0x6d2b79f5;
            // These shift and multiply steps spread high bits into the low byte that is kept.
            mixed ^= mixed >>> 16;
            mixed *= 0x45d9f3b;
            mixed ^= mixed >>> 15;
            // Masking yields a value from 0 to 255.
            return mixed & 0xff;
        }

        /**
         * This is a 32-bit FNV-1a hash over the UTF-16 chars, with standard offset basis and
         * prime. Overflow wraps.
         */
        private static int fnv1aHash(@NonNull String text) {
            int hash = 0x811c9dc5;
            for (int i = 0; i < text.length(); i++) {
                hash ^= text.charAt(i);
                hash *= 0x01000193;
            }
            return hash;
        }
    }
}
