package backend;

/**
 * Stand-in for the app's server (test code): answers one request. Returns a JsonElement, a
 * {@link Reply}, a String, byte[] or any object (as JSON through Gson); see {@link Reply}.
 */
public interface Handler {
    Object handle(Request req) throws Exception;
}
