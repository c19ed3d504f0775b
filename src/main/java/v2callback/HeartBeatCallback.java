package v2callback;

import com.solvenor.v2core.api.V2RayRequestResult;

/**
 * Result of each line-server heartbeat (V2CoreHelper.startHeartBeat), called on the heartbeat
 * thread: success is status 0 of the reply.
 */
public interface HeartBeatCallback {

    void onHeartBeatResult(boolean success, V2RayRequestResult result);
}
