/*
 * A mutable record whose public property field is set by SuperTeamRecords.fill.
 */
package com.netease.nimlib.superteam.c;

import com.netease.nimlib.push.packet.property.PacketProperty;

/**
 * A super-team record, filled from the server's packet property.
 */
public class SuperTeamRecord {
    public PacketProperty property;
}
