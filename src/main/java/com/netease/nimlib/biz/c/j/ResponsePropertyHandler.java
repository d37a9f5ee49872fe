/*
 * Returns each packet property unchanged as an Object; the handler argument is not used, so this
 * step only forwards values.
 */
package com.netease.nimlib.biz.c.j;

import com.netease.nimlib.push.packet.property.PacketProperty;

/**
 * A response handler's step over the packet properties of a response.
 */
public final class ResponsePropertyHandler {
    /**
     * Each property passes on as it came.
     */
    public static Object passOn(ResponsePropertyHandler handler, PacketProperty property) {
        return property;
    }
}
