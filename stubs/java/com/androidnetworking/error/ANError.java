// Stand-in for the Fast Android Networking library (not served by the registry): request error.
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(String message) { super(message); }

    public ANError(Throwable cause) { super(cause); }
}
