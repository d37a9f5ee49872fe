/*
 * Immutable point in a chat room's space plus a distance; every value is a boxed Double, so each
 * can be null, and getters return exactly what the constructor received.
 */
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomSpatialLocation {
    private final Double x;
    private final Double y;
    private final Double z;
    private final Double distance;

    public ChatRoomSpatialLocation(Double x, Double y, Double z, Double distance) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.distance = distance;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public Double getZ() {
        return z;
    }

    public Double getDistance() {
        return distance;
    }
}
