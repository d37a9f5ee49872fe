package com.meldatra.prohibitScreen.prohibit_screen;

/**
 * The arrays in R$styleable hold literal copies of these values, not references to them. Changing
 * a value here does not change any matching array entry there.
 */
public final class R$attr {
    public static int activityAction = 0x7f040027;
    public static int activityName = 0x7f040029;
    public static int alpha = 0x7f040034;
    public static int alwaysExpand = 0x7f040037;
    public static int animationBackgroundColor = 0x7f04003d;
    public static int clearTop = 0x7f0400e6;
    public static int finishPrimaryWithPlaceholder = 0x7f040205;
    public static int finishPrimaryWithSecondary = 0x7f040206;
    public static int finishSecondaryWithPrimary = 0x7f040207;
    public static int font = 0x7f04022b;
    public static int fontProviderAuthority = 0x7f04022d;
    public static int fontProviderCerts = 0x7f04022e;
    public static int fontProviderFetchStrategy = 0x7f040230;
    public static int fontProviderFetchTimeout = 0x7f040231;
    public static int fontProviderPackage = 0x7f040232;
    public static int fontProviderQuery = 0x7f040233;
    public static int fontProviderSystemFontFamily = 0x7f040234;
    public static int fontStyle = 0x7f040235;
    public static int fontVariationSettings = 0x7f040236;
    public static int fontWeight = 0x7f040237;
    public static int lStar = 0x7f0402a3;
    public static int nestedScrollViewStyle = 0x7f0403a7;
    public static int placeholderActivityName = 0x7f0403d1;
    public static int primaryActivityName = 0x7f0403eb;
    public static int queryPatterns = 0x7f0403f3;
    public static int secondaryActivityAction = 0x7f04041e;
    public static int secondaryActivityName = 0x7f04041f;
    public static int shortcutMatchRequired = 0x7f040434;
    public static int splitLayoutDirection = 0x7f040456;
    public static int splitMaxAspectRatioInLandscape = 0x7f040457;
    public static int splitMaxAspectRatioInPortrait = 0x7f040458;
    public static int splitMinHeightDp = 0x7f040459;
    public static int splitMinSmallestWidthDp = 0x7f04045a;
    public static int splitMinWidthDp = 0x7f04045b;
    public static int splitRatio = 0x7f04045c;
    public static int stickyPlaceholder = 0x7f040479;
    public static int tag = 0x7f0404b3;
    public static int ttcIndex = 0x7f040549;

    private R$attr() {}
}
