package server;

/**
 * One server action: reads the request, changes State, returns the envelope's data (a JSONObject,
 * JSONArray, String, number or null). A Fail becomes a code-0 answer with its message.
 */
public interface Action {
    Object handle(Req r) throws Fail;
}
