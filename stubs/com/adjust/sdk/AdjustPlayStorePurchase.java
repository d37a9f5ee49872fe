// Stand-in for the Adjust SDK's AdjustPlayStorePurchase: a Play Store purchase to verify.
package com.adjust.sdk;

public class AdjustPlayStorePurchase {
}
