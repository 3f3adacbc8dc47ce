package k2;

import callbacks.ResponseCallback;

/**
 * A function of one argument; as a ResponseCallback it takes the ApiResult of a request.
 */
public interface l_2 extends ResponseCallback {
    Object a(Object obj);

    @Override
    default Object onResponse(Object result) {
        return a(result);
    }
}
