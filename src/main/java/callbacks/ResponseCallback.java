/*
 * The result is typed Object, so implementations cast it to ApiResult.
 */
package callbacks;

/**
 * Receives the ApiResult of one request, on the request thread.
 */
public interface ResponseCallback {
    Object onResponse(Object result);
}
