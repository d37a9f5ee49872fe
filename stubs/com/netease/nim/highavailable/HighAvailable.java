// Stand-in for NetEase's high-availability native module: the loaded module, giving its HTTP tool.
package com.netease.nim.highavailable;

public class HighAvailable {
    private final HighAvailableTool tool = new HighAvailableTool();

    public HighAvailableTool getHighAvailableTool() {
        return tool;
    }
}
