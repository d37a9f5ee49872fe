/*
 * Sends a request whose body is one bare long, categoryId, under service id 24 and command id 110,
 * with no PacketProperty wrapper.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.pack.Packet;


/**
 * Description: 请求发送
 * 删除分类
 */
public class QChatDeleteChannelCategoryRequest extends Request {

    private long categoryId;

    public QChatDeleteChannelCategoryRequest(long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public Packet toPacket() {
        Packet p = new Packet();
        // Written through the long overload of Packet.put, so the body is the raw id rather than a
        // tagged property.
        p.put(categoryId);

        NimApiLogger.info("************ QChatDeleteChannelCategoryRequest begin ****************");
        NimApiLogger.log(getServiceId(), getCommandId(), "categoryId = " + categoryId);
        NimApiLogger.info("************ QChatDeleteChannelCategoryRequest end ****************");

        return p;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 110;
    }

}
