/*
 * Holds a ZIMFacade, along with the plugin, kind and response, until this Runnable is posted and
 * run. At that point it releases the facade on whichever thread runs it.
 */
package com.google.firebase.messaging;

import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMResponse;

import faceverify.FaceVerifyPlugin;

/**
 * Work posted to the face-verify plug-in's main handler once the SDK answered: the answered facade is released.
 */
public final class a_2 implements Runnable {
    private final FaceVerifyPlugin plugin;
    private final int kind;
    private final ZIMFacade facade;
    private final ZIMResponse response;

    public a_2(FaceVerifyPlugin plugin, int kind, ZIMFacade facade, ZIMResponse response) {
        this.plugin = plugin;
        this.kind = kind;
        this.facade = facade;
        this.response = response;
    }

    @Override
    public void run() {
        facade.release();
    }
}
