// Stand-in for the face-verify SDK's ZIMResponse: what a verification answers.
package com.alipay.face.api;

public class ZIMResponse {
    public String ret = "";
    public String token = "";
    public String tokenType = "";
    public String originRet = "";
    public ResultStatus resultStatus = new ResultStatus();

    public static class ResultStatus {
        public String registerTokenCode = "";
    }
}
