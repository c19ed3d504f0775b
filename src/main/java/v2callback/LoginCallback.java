package v2callback;

import com.solvenor.v2core.bean.V2ConfigBean;

/**
 * Result of V2CoreHelper.login, called on its executor thread: the config built from the line
 * server's reply, the server's refusal, or a failure to reach the server (onAuthFailed).
 */
public interface LoginCallback {

    void onConfigReceived(V2ConfigBean configBean);

    void onServerError(String message);

    void onAuthFailed(String message);
}
