package com.netease.nimlib.v2.i;

/**
 * A V2 SDK listener the app registers for SDK events.
 */
public interface SdkEventListener {
}
