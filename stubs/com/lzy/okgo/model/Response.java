// Stand-in for OkGo's com.lzy.okgo.model.Response, which no registry here serves: only the members
// that this project and its callers use. A failed request's response carries its exception.
package com.lzy.okgo.model;

public final class Response<T> {

    private Throwable exception;

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }
}
