package com.netease.nimlib.sdk.friend.model;

/**
 * A change of the blacklist, handed to the app's observers.
 */
public class BlackListChangedNotify {
}
