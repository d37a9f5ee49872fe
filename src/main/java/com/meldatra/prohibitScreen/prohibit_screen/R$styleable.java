package com.meldatra.prohibitScreen.prohibit_screen;

/**
 * Each int[] lists attribute identifiers, and each matching int constant is a position inside that
 * array. For example, ActivityFilter_activityName is 1 and selects 0x7f040029, which equals
 * R$attr.activityName.
 */
public final class R$styleable {
    public static int[] ActivityFilter = { 0x7f040027, 0x7f040029 };
    public static int ActivityFilter_activityAction = 0x00000000;
    public static int ActivityFilter_activityName = 0x00000001;
    public static int[] ActivityRule = { 0x7f040037, 0x7f0404b3 };
    public static int ActivityRule_alwaysExpand = 0x00000000;
    public static int ActivityRule_tag = 0x00000001;
    public static int[] Capability = { 0x7f0403f3, 0x7f040434 };
    public static int Capability_queryPatterns = 0x00000000;
    public static int Capability_shortcutMatchRequired = 0x00000001;
    /**
     * Index constants follow the array's order, not declaration order. ColorStateListItem_alpha is
     * 3, which selects 0x7f040034, the same value as R$attr.alpha.
     * ColorStateListItem_android_color is 0.
     */
    public static int[] ColorStateListItem = { 0x10101a5, 0x101031f, 0x1010647, 0x7f040034, 0x7f0402a3 };
    public static int ColorStateListItem_alpha = 0x00000003;
    public static int ColorStateListItem_android_alpha = 0x00000001;
    public static int ColorStateListItem_android_color = 0x00000000;
    public static int ColorStateListItem_android_lStar = 0x00000002;
    public static int ColorStateListItem_lStar = 0x00000004;
    /**
     * Any index from 0 to 7 is valid for this eight-entry array. The FontFamily_ index constants
     * are declared after the FontFamilyFont ones, but only their values decide which entry they
     * select.
     */
    public static int[] FontFamily = { 0x7f04022d, 0x7f04022e, 0x7f04022f, 0x7f040230, 0x7f040231, 0x7f040232, 0x7f040233, 0x7f040234 };
    public static int[] FontFamilyFont = { 0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f04022b, 0x7f040235, 0x7f040236, 0x7f040237, 0x7f040549 };
    public static int FontFamilyFont_android_font = 0x00000000;
    public static int FontFamilyFont_android_fontStyle = 0x00000002;
    public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;
    public static int FontFamilyFont_android_fontWeight = 0x00000001;
    public static int FontFamilyFont_android_ttcIndex = 0x00000003;
    public static int FontFamilyFont_font = 0x00000005;
    public static int FontFamilyFont_fontStyle = 0x00000006;
    public static int FontFamilyFont_fontVariationSettings = 0x00000007;
    public static int FontFamilyFont_fontWeight = 0x00000008;
    public static int FontFamilyFont_ttcIndex = 0x00000009;
    public static int FontFamily_fontProviderAuthority = 0x00000000;
    public static int FontFamily_fontProviderCerts = 0x00000001;
    public static int FontFamily_fontProviderFallbackQuery = 0x00000002;
    public static int FontFamily_fontProviderFetchStrategy = 0x00000003;
    public static int FontFamily_fontProviderFetchTimeout = 0x00000004;
    public static int FontFamily_fontProviderPackage = 0x00000005;
    public static int FontFamily_fontProviderQuery = 0x00000006;
    public static int FontFamily_fontProviderSystemFontFamily = 0x00000007;
    /**
     * Fragment_android_id is 1 and Fragment_android_name is 0, matching the array's order.
     * Inserting an entry into the array without renumbering these would shift every lookup.
     */
    public static int[] Fragment = { 0x1010003, 0x10100d0, 0x10100d1 };
    public static int Fragment_android_id = 0x00000001;
    public static int Fragment_android_name = 0x00000000;
    public static int Fragment_android_tag = 0x00000002;
    public static int[] FragmentContainerView = { 0x1010003, 0x10100d1 };
    public static int FragmentContainerView_android_name = 0x00000000;
    public static int FragmentContainerView_android_tag = 0x00000001;
    /**
     * Twelve entries, so the GradientColor_ indices run from 0 to 11 with no gaps. The endX (10)
     * and endY (11) entries sit at the end.
     */
    public static int[] GradientColor = { 0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 0x1010510, 0x1010511, 0x1010512, 0x1010513 };
    public static int[] GradientColorItem = { 0x10101a5, 0x1010514 };
    public static int GradientColorItem_android_color = 0x00000000;
    public static int GradientColorItem_android_offset = 0x00000001;
    public static int GradientColor_android_centerColor = 0x00000007;
    public static int GradientColor_android_centerX = 0x00000003;
    public static int GradientColor_android_centerY = 0x00000004;
    public static int GradientColor_android_endColor = 0x00000001;
    public static int GradientColor_android_endX = 0x0000000a;
    public static int GradientColor_android_endY = 0x0000000b;
    public static int GradientColor_android_gradientRadius = 0x00000005;
    public static int GradientColor_android_startColor = 0x00000000;
    public static int GradientColor_android_startX = 0x00000008;
    public static int GradientColor_android_startY = 0x00000009;
    public static int GradientColor_android_tileMode = 0x00000006;
    public static int GradientColor_android_type = 0x00000002;
    public static int[] SplitPairFilter = { 0x7f0403eb, 0x7f04041e, 0x7f04041f };
    public static int SplitPairFilter_primaryActivityName = 0x00000000;
    public static int SplitPairFilter_secondaryActivityAction = 0x00000001;
    public static int SplitPairFilter_secondaryActivityName = 0x00000002;
    /**
     * The same attribute sits at different positions in different arrays. splitLayoutDirection is
     * index 4 here but index 3 in SplitPlaceholderRule, so index constants from one rule never
     * apply to the other.
     */
    public static int[] SplitPairRule = { 0x7f04003d, 0x7f0400e6, 0x7f040206, 0x7f040207, 0x7f040456, 0x7f040457, 0x7f040458, 0x7f040459, 0x7f04045a, 0x7f04045b, 0x7f04045c, 0x7f0404b3 };
    public static int SplitPairRule_animationBackgroundColor = 0x00000000;
    public static int SplitPairRule_clearTop = 0x00000001;
    public static int SplitPairRule_finishPrimaryWithSecondary = 0x00000002;
    public static int SplitPairRule_finishSecondaryWithPrimary = 0x00000003;
    public static int SplitPairRule_splitLayoutDirection = 0x00000004;
    public static int SplitPairRule_splitMaxAspectRatioInLandscape = 0x00000005;
    public static int SplitPairRule_splitMaxAspectRatioInPortrait = 0x00000006;
    public static int SplitPairRule_splitMinHeightDp = 0x00000007;
    public static int SplitPairRule_splitMinSmallestWidthDp = 0x00000008;
    public static int SplitPairRule_splitMinWidthDp = 0x00000009;
    public static int SplitPairRule_splitRatio = 0x0000000a;
    public static int SplitPairRule_tag = 0x0000000b;
    /**
     * This array shares its first attribute value and its last one with SplitPairRule. Both rules
     * resolve animationBackgroundColor at 0 and tag at 11.
     */
    public static int[] SplitPlaceholderRule = { 0x7f04003d, 0x7f040205, 0x7f0403d1, 0x7f040456, 0x7f040457, 0x7f040458, 0x7f040459, 0x7f04045a, 0x7f04045b, 0x7f04045c, 0x7f040479, 0x7f0404b3 };
    public static int SplitPlaceholderRule_animationBackgroundColor = 0x00000000;
    public static int SplitPlaceholderRule_finishPrimaryWithPlaceholder = 0x00000001;
    public static int SplitPlaceholderRule_placeholderActivityName = 0x00000002;
    public static int SplitPlaceholderRule_splitLayoutDirection = 0x00000003;
    public static int SplitPlaceholderRule_splitMaxAspectRatioInLandscape = 0x00000004;
    public static int SplitPlaceholderRule_splitMaxAspectRatioInPortrait = 0x00000005;
    public static int SplitPlaceholderRule_splitMinHeightDp = 0x00000006;
    public static int SplitPlaceholderRule_splitMinSmallestWidthDp = 0x00000007;
    public static int SplitPlaceholderRule_splitMinWidthDp = 0x00000008;
    public static int SplitPlaceholderRule_splitRatio = 0x00000009;
    public static int SplitPlaceholderRule_stickyPlaceholder = 0x0000000a;
    public static int SplitPlaceholderRule_tag = 0x0000000b;

    private R$styleable() {}
}
