package com.netease.nimlib.biz.e;

import com.netease.nimlib.biz.e.e.n_2;

/** Told of a response once its handler's deferred step runs. */
public interface a_2 {
    void a(n_2 response);
}
