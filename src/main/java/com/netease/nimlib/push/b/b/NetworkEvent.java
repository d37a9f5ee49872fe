package com.netease.nimlib.push.b.b;

/**
 * A network change the push link is told of.
 */
public class NetworkEvent {
}
