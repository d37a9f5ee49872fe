/*
 * Packs command 20, which updates another member's team info as a property set, optionally
 * followed by an anti-spam property set. The member info is fixed at construction, while the tag
 * can be added later through setAntispamTag, before toPacket runs. getRequestName supplies the
 * label in the begin and end log lines, so a subclass can rename its log output while reusing the
 * packing.
 */
package com.netease.nimlib.biz.team.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.v2.service.ServiceIds;

/**
 * 修改群成员信息
 */
public class UpdateOtherMemberInfoRequest extends Request {

    /**
     * Final and set only by the constructor, so each request always packs the same member info.
     */
    protected final PacketProperty memberInfo;

    protected PacketProperty antispamTag;

    public UpdateOtherMemberInfoRequest(PacketProperty memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void setAntispamTag(PacketProperty antispamTag) {
        this.antispamTag = antispamTag;
    }

    @Override
    public Packet toPacket() {
        Packet packet = new Packet();
        packet.putProperty(memberInfo);
        // When no tag was set, only the member info property is written, so the body holds one
        // property block instead of two.
        if (antispamTag != null) {
            packet.putProperty(antispamTag);
        }

        NimApiLogger.info("************ " + getRequestName() + " begin ****************");
        NimApiLogger.logProperty(getServiceId(), getCommandId(), "memberInfo", memberInfo);
        NimApiLogger.logProperty(getServiceId(), getCommandId(), "antispamTag", antispamTag);
        NimApiLogger.info("************ " + getRequestName() + " end ****************");

        return packet;
    }

    @Override
    public byte getCommandId() {
        return 20;
    }

    @Override
    public byte getServiceId() {
        return ServiceIds.resolve(getApiVersion());
    }

    /**
     * A subclass can override this name, and it is used only in the begin and end log lines of
     * toPacket.
     */
    public String getRequestName() {
        return "UpdateOtherMemberInfoRequest";
    }
}
