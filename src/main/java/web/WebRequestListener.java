package web;

/** Hears the answer of a request that the older version's transfer engine sent to the backend. */
public interface WebRequestListener {
    void onWebResponse(int requestType, String response, Boolean success, Error error);
}
