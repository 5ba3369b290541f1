// Stand-in for the Fast Android Networking library (not served by the registry): Rx2 entry points.
package com.rx2androidnetworking;

import com.androidnetworking.common.ANRequest;

public class Rx2AndroidNetworking {
    public static ANRequest.Builder download(String url, String dirPath, String fileName) {
        return new ANRequest.Builder("GET", url, dirPath, fileName);
    }

    public static ANRequest.Builder get(String url) {
        return new ANRequest.Builder("GET", url, null, null);
    }
}
