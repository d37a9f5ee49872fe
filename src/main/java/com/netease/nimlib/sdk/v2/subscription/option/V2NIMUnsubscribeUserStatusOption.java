package com.netease.nimlib.sdk.v2.subscription.option;

/**
 * Ends a subscription to users' status.
 */
public class V2NIMUnsubscribeUserStatusOption {
}
