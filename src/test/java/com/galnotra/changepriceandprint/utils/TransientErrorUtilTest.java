/*
 * Checks that TransientErrorUtil.isTransient sorts a failed OkGo response by the exception it
 * carries. Socket timeouts, socket errors, EOF and an IOException whose message reads as an
 * unexpected end of stream count as transient. A null response, a response with no exception,
 * other IOExceptions and other exception types with that same message do not.
 */
package com.galnotra.changepriceandprint.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lzy.okgo.model.Response;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.junit.Test;

public class TransientErrorUtilTest {

    /**
     * Builds a response whose only state is the given throwable, as a failed request leaves it.
     */
    private static Response<String> failed(Throwable t) {
        Response<String> response = new Response<>();
        response.setException(t);
        return response;
    }

    @Test
    public void networkFailuresAreTransient() {
        assertTrue(TransientErrorUtil.isTransient(failed(new SocketTimeoutException("timeout"))));
        assertTrue(TransientErrorUtil.isTransient(failed(new SocketException("reset"))));
        assertTrue(TransientErrorUtil.isTransient(failed(new EOFException())));
        assertTrue(TransientErrorUtil.isTransient(failed(new IOException("unexpected end of stream on http://h/"))));
    }

    @Test
    public void everythingElseIsNot() {
        assertFalse(TransientErrorUtil.isTransient(null));
        assertFalse(TransientErrorUtil.isTransient(new Response<>()));
        assertFalse(TransientErrorUtil.isTransient(failed(new IOException("disk full"))));
        assertFalse(TransientErrorUtil.isTransient(failed(new IOException())));
        // The message alone is not enough: the same text on a non-IOException is expected to be
        // not transient.
        assertFalse(TransientErrorUtil.isTransient(failed(new IllegalStateException("unexpected end of stream"))));
    }
}
