package com.lorlavan.coremodule.model;

/**
 * Outcome of one HttpCallmethods call: the server's status code and message, the parsed result,
 * and the exception if the call failed.
 */
public class Response<T> {

    private boolean success;
    private int serverCode;
    private String serverMessage;
    private T result;
    private Exception throwable;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getServerCode() {
        return serverCode;
    }

    public void setServerCode(int serverCode) {
        this.serverCode = serverCode;
    }

    public void setServerMessage(String serverMessage) {
        this.serverMessage = serverMessage;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public void setThrowable(Exception throwable) {
        this.throwable = throwable;
    }
}
