package com.telnetec.uri_content;

/**
 * Attribute arrays and index constants. Each X_y constant is a position in array X, and that slot
 * holds the ID of attribute y. For example, ColorStateListItem_alpha = 3, and
 * ColorStateListItem[3] = 2130968628, which equals R$attr.alpha.
 */
public final class R$styleable {
  public static int ActivityFilter_activityAction = 0x00000000;

  public static int ActivityFilter_activityName = 0x00000001;

  public static int ActivityRule_alwaysExpand = 0x00000000;

  public static int ActivityRule_tag = 0x00000001;

  /**
   * Arrays are sorted in ascending order and the index constants follow that order, not the order
   * of declaration. A reordered array without matching index updates reads the wrong attribute.
   */
  public static int[] ActivityFilter = {
    2130968615, 2130968617
  };

  /**
   * ActivityRule_tag = 1 points at 2130969779 (R$attr.tag). SplitPairRule_tag = 11 points at the
   * same number, so one attribute can sit at different indices in different arrays.
   */
  public static int[] ActivityRule = {
    2130968631, 2130969779
  };

  public static int Capability_queryPatterns = 0x00000000;

  public static int Capability_shortcutMatchRequired = 0x00000001;

  public static int[] Capability = {
    2130969587, 2130969652
  };

  public static int ColorStateListItem_alpha = 0x00000003;

  public static int ColorStateListItem_android_alpha = 0x00000001;

  public static int ColorStateListItem_android_color = 0x00000000;

  public static int ColorStateListItem_android_lStar = 0x00000002;

  public static int ColorStateListItem_lStar = 0x00000004;

  public static int[] ColorStateListItem = {
    16843173, 16843551, 16844359, 2130968628, 2130969251
  };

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

  public static int[] FontFamilyFont = {
    16844082, 16844083, 16844095, 16844143, 16844144, 2130969131, 2130969141, 2130969142,
    2130969143, 2130969929
  };

  public static int FontFamily_fontProviderAuthority = 0x00000000;

  public static int FontFamily_fontProviderCerts = 0x00000001;

  public static int FontFamily_fontProviderFallbackQuery = 0x00000002;

  public static int FontFamily_fontProviderFetchStrategy = 0x00000003;

  public static int FontFamily_fontProviderFetchTimeout = 0x00000004;

  public static int FontFamily_fontProviderPackage = 0x00000005;

  public static int FontFamily_fontProviderQuery = 0x00000006;

  public static int FontFamily_fontProviderSystemFontFamily = 0x00000007;

  public static int[] FontFamily = {
    2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140
  };

  public static int FragmentContainerView_android_name = 0x00000000;

  public static int FragmentContainerView_android_tag = 0x00000001;

  public static int[] FragmentContainerView = {
    16842755, 16842961
  };

  /**
   * Fragment_android_id is 1 although it is declared first. Its index comes from where 16842960
   * sits in the sorted Fragment array.
   */
  public static int Fragment_android_id = 0x00000001;

  public static int Fragment_android_name = 0x00000000;

  public static int Fragment_android_tag = 0x00000002;

  public static int[] Fragment = {
    16842755, 16842960, 16842961
  };

  public static int GradientColorItem_android_color = 0x00000000;

  public static int GradientColorItem_android_offset = 0x00000001;

  public static int[] GradientColorItem = {
    16843173, 16844052
  };

  public static int GradientColor_android_centerColor = 0x00000007;

  public static int GradientColor_android_centerX = 0x00000003;

  public static int GradientColor_android_centerY = 0x00000004;

  public static int GradientColor_android_endColor = 0x00000001;

  /**
   * Hex indices above 9: 0x0000000a is 10, so endX reads GradientColor[10] = 16844050.
   */
  public static int GradientColor_android_endX = 0x0000000a;

  public static int GradientColor_android_endY = 0x0000000b;

  public static int GradientColor_android_gradientRadius = 0x00000005;

  public static int GradientColor_android_startColor = 0x00000000;

  public static int GradientColor_android_startX = 0x00000008;

  public static int GradientColor_android_startY = 0x00000009;

  public static int GradientColor_android_tileMode = 0x00000006;

  public static int GradientColor_android_type = 0x00000002;

  /**
   * Twelve entries, indices 0 through 11. Every GradientColor_* constant must stay within that
   * range.
   */
  public static int[] GradientColor = {
    16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
    16844048, 16844049, 16844050, 16844051
  };

  public static int SplitPairFilter_primaryActivityName = 0x00000000;

  public static int SplitPairFilter_secondaryActivityAction = 0x00000001;

  public static int SplitPairFilter_secondaryActivityName = 0x00000002;

  public static int[] SplitPairFilter = {
    2130969579, 2130969630, 2130969631
  };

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
   * SplitPairRule_splitRatio = 0x0a, so it reads SplitPairRule[10] = 2130969692, which is
   * R$attr.splitRatio.
   */
  public static int[] SplitPairRule = {
    2130968637, 2130968806, 2130969094, 2130969095, 2130969686, 2130969687, 2130969688, 2130969689,
    2130969690, 2130969691, 2130969692, 2130969779
  };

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

  public static int[] SplitPlaceholderRule = {
    2130968637, 2130969093, 2130969553, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690,
    2130969691, 2130969692, 2130969721, 2130969779
  };

  /**
   * The private constructor keeps the class from being instantiated outside itself.
   */
  private R$styleable() {}
}
