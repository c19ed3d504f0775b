/*
 * Declares HTTP request steps over OkHttp: preparing and executing a Request, wrapping Responses,
 * updating, resetting, and event listening.
 */
package http;

import okhttp3.EventListener;
import okhttp3.Request;
import okhttp3.Response;

public interface HttpChannel {


  void prepare(Request request);

  Response execute(Request request);

  SessionHolder wrap(Response response);

  void reset();

  void update(Response query, Response source);

  void setListener(EventListener listener);
}
