// Stand-in for the Fast Android Networking library (not served by the registry): POST entry point.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {
    public static ANRequest.Builder post(String url) {
        return new ANRequest.Builder("POST", url, null, null);
    }
}
