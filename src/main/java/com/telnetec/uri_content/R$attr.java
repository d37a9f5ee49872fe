package com.telnetec.uri_content;

/**
 * Attribute resource IDs. R$styleable repeats these numbers literally; for example,
 * ActivityFilter[0] is 2130968615, the value of activityName's neighbour activityAction. Change a
 * value here and the copy there must change too.
 */
public final class R$attr {
  public static int activityAction = 2130968615;

  public static int activityName = 2130968617;

  public static int alpha = 2130968628;

  public static int alwaysExpand = 2130968631;

  public static int animationBackgroundColor = 2130968637;

  public static int clearTop = 2130968806;

  public static int finishPrimaryWithPlaceholder = 2130969093;

  public static int finishPrimaryWithSecondary = 2130969094;

  public static int finishSecondaryWithPrimary = 2130969095;

  public static int font = 2130969131;

  public static int fontProviderAuthority = 2130969133;

  public static int fontProviderCerts = 2130969134;

  public static int fontProviderFetchStrategy = 2130969136;

  public static int fontProviderFetchTimeout = 2130969137;

  public static int fontProviderPackage = 2130969138;

  public static int fontProviderQuery = 2130969139;

  public static int fontProviderSystemFontFamily = 2130969140;

  public static int fontStyle = 2130969141;

  public static int fontVariationSettings = 2130969142;

  public static int fontWeight = 2130969143;

  public static int lStar = 2130969251;

  public static int nestedScrollViewStyle = 2130969511;

  public static int placeholderActivityName = 2130969553;

  public static int primaryActivityName = 2130969579;

  public static int queryPatterns = 2130969587;

  public static int secondaryActivityAction = 2130969630;

  public static int secondaryActivityName = 2130969631;

  public static int shortcutMatchRequired = 2130969652;

  public static int splitLayoutDirection = 2130969686;

  public static int splitMaxAspectRatioInLandscape = 2130969687;

  public static int splitMaxAspectRatioInPortrait = 2130969688;

  public static int splitMinHeightDp = 2130969689;

  public static int splitMinSmallestWidthDp = 2130969690;

  public static int splitMinWidthDp = 2130969691;

  public static int splitRatio = 2130969692;

  public static int stickyPlaceholder = 2130969721;

  public static int tag = 2130969779;

  public static int ttcIndex = 2130969929;

  /**
   * The private constructor keeps the class from being instantiated outside itself; only the
   * static fields are used.
   */
  private R$attr() {}
}
