package com.solvenor.v2core.api;

/**
 * The line server's reply to /api/login, /api/heart and /api/logout, read by Gson from the
 * base64-decoded JSON. status 0 is success; a result that no reply filled stays at -1, a failure.
 */
public class V2RayRequestResult {

    private int status = -1;
    private String user;
    private String pass;
    private int port;
    private String userID;
    private String loginID;
    private String error;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUser() {
        return user;
    }

    public String getPass() {
        return pass;
    }

    public int getPort() {
        return port;
    }

    public String getUserID() {
        return userID;
    }

    public String getLoginID() {
        return loginID;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "V2RayRequestResult{" +
                "status=" + status +
                ", user='" + user + '\'' +
                ", port=" + port +
                ", userID='" + userID + '\'' +
                ", loginID='" + loginID + '\'' +
                ", error='" + error + '\'' +
                '}';
    }
}
