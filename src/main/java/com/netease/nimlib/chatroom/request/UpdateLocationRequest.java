/*
 * Builds a chat room request that sends a spatial location as a keyed PacketProperty, using
 * service id 13 and command id 33. The property is either built from a ChatRoomSpatialLocation or
 * supplied prebuilt. packRequest writes it as the packet's only field.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomSpatialLocation;

public class UpdateLocationRequest extends ChatRoomRequest {
    private PacketProperty property;

    public UpdateLocationRequest(ChatRoomSpatialLocation location) {
        property = buildProperty(location);
    }

    private PacketProperty buildProperty(ChatRoomSpatialLocation location) {
        PacketProperty p = new PacketProperty();
        // When the SDK option enableChatRoomLocation is off, no coordinates are read and the
        // request carries an empty property. The location object is not touched in that case, so a
        // null location fails only when the option is on.
        boolean enableLocation = NimCore.getSdkOptions().enableChatRoomLocation;
        if (enableLocation) {
            Double x = location.getX();
            // Coordinates are nullable Doubles, and a null one leaves its key out. For example,
            // x=1.0, y=null, z=2.0 and distance=5.0 yields keys 1, 3 and 4 only.
            if (x != null) {
                p.put(1, x.doubleValue());
            }
            Double y = location.getY();
            if (y != null) {
                p.put(2, y.doubleValue());
            }
            Double z = location.getZ();
            if (z != null) {
                p.put(3, z.doubleValue());
            }
            Double distance = location.getDistance();
            if (distance != null) {
                p.put(4, distance.doubleValue());
            }
        }
        return p;
    }

    /**
     * This replaces the inherited service id, and the log calls below report 13 as well.
     */
    @Override
    public byte getServiceId() {
        return 13;
    }

    @Override
    public byte getCommandId() {
        return 33;
    }

    public UpdateLocationRequest(PacketProperty property) {
        this.property = property;
    }

    @Override
    public Packet packRequest() {
        Packet packet = new Packet();
        packet.put(property);

        NimApiLogger.info("************ UpdateLocationRequest begin ****************");
        NimApiLogger.logProperty(getServiceId(), getCommandId(), "property", property);
        NimApiLogger.info("************ UpdateLocationRequest end ****************");
        return packet;
    }
}
