/*
 * Decides whether an OkGo string response failed for a transient network reason, judging only the
 * exception it carries.
 */
package com.galnotra.changepriceandprint.utils;

import com.lzy.okgo.model.Response;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public final class TransientErrorUtil {

    private TransientErrorUtil() {}

    public static boolean isTransient(Response<String> response) {
        // A null response, or one with no exception, counts as not transient.
        Throwable t = response == null ? null : response.getException();
        if (t == null)
            return false;
        if (t instanceof SocketTimeoutException || t instanceof SocketException)
            return true;
        if (t instanceof EOFException)
            return true;
        // Any other IOException qualifies only by its message text, and a null message gives
        // false.
        if (t instanceof IOException) {
            String m = t.getMessage();
            if (m != null && m.contains("unexpected end of stream"))
                return true;
        }
        return false;
    }
}
