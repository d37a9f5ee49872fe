/*
 * Packs command 24, a keyword search over a team's roaming messages within a time window. Unlike
 * the string-id requests here, the team id is a long written with putLong. It is followed by the
 * start and end times, the keyword, the result limit and the reverse flag. All six values come
 * from the constructor, toPacket logs them after packing, and the service id is resolved from the
 * API version.
 */
package com.netease.nimlib.biz.team.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;
import com.netease.nimlib.v2.service.ServiceIds;

public class SearchRoamingTeamMsgRequest extends Request {
    /**
     * The team id is numeric here and is packed with putLong rather than putId, so callers pass it
     * as a long.
     */
    private long teamId;
    private long fromTime;
    private long endTime;
    private String keyword;
    private int limit;
    private boolean reverse;

    public SearchRoamingTeamMsgRequest(long teamId, long fromTime, long endTime, String keyword, int limit, boolean reverse) {
        this.teamId = teamId;
        this.fromTime = fromTime;
        this.endTime = endTime;
        this.keyword = keyword;
        this.limit = limit;
        this.reverse = reverse;
    }

    @Override
    public Packet toPacket() {
        Packet packet = new Packet();
        packet.putLong(teamId);
        packet.putLong(fromTime);
        packet.putLong(endTime);
        packet.putString(keyword);
        // The limit and both times are sent as given, and this class checks neither their ranges
        // nor the order of fromTime and endTime.
        packet.putInt(limit);
        // The reverse flag is written with putBoolean as the last field of the body.
        packet.putBoolean(reverse);

        NimApiLogger.info("************SearchRoamingTeamMsgRequest begin ****************");
        NimApiLogger.log(getServiceId(), getCommandId(), "tid = " + teamId);
        NimApiLogger.log(getServiceId(), getCommandId(), "fromTime = " + fromTime);
        NimApiLogger.log(getServiceId(), getCommandId(), "endTime = " + endTime);
        NimApiLogger.log(getServiceId(), getCommandId(), "keyword = " + keyword);
        NimApiLogger.log(getServiceId(), getCommandId(), "limit = " + limit);
        NimApiLogger.log(getServiceId(), getCommandId(), "reverse = " + reverse);
        NimApiLogger.info("************ SearchRoamingTeamMsgRequest end ******************");

        return packet;
    }

    @Override
    public byte getCommandId() {
        return 24;
    }

    @Override
    public byte getServiceId() {
        return ServiceIds.resolve(getApiVersion());

    }
}
