package com.netease.nimlib.biz.e.e;

/** A response a handler passes on to its listener. */
public class HandledResponse {
}
