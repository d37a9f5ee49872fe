/*
 * Appends a PacketProperty to a list and returns it typed as Object.
 */
package com.netease.nimlib.qchat.d.a;

import com.netease.nimlib.push.packet.property.PacketProperty;

import java.util.ArrayList;

/**
 * Collects the properties a qchat response carries.
 */
public final class ap {
    private ap() {
    }

    /**
     * Adds the property to the response's list and hands it on.
     */
    public static Object addProperty(ArrayList<PacketProperty> properties, PacketProperty property) {
        properties.add(property);
        return property;
    }
}
