/*
 * Contract for a codec that encodes or decodes a byte slice or string into a stream and returns
 * the number of bytes written.
 */
package com.prirara.fast.third.vpn.io.encoders;

import java.io.IOException;
import java.io.OutputStream;

public interface Encoder
{
    int encode(byte[] data, int off, int length, OutputStream out) throws IOException;

    int decode(byte[] data, int off, int length, OutputStream out) throws IOException;

    int decode(String data, OutputStream out) throws IOException;
}
