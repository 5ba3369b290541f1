/*
 * Standard Base64 with padding. encode writes four alphabet characters for each group of up to
 * three input bytes. decode gathers six bits per character in a 24-bit window and writes a byte
 * whenever eight bits are available. VALUES is the reverse lookup of ALPHABET, filled once at
 * class load, and both methods return the number of bytes written.
 */
package com.prirara.fast.third.vpn.io.encoders;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Base64Encoder implements Encoder {
    private static final byte[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(StandardCharsets.US_ASCII);
    private static final byte PAD = '=';
    /**
     * Indexed by ASCII code; -1 marks characters outside the alphabet.
     */
    private static final int[] VALUES = new int[128];

    static {
        Arrays.fill(VALUES, -1);
        for (int i = 0; i < ALPHABET.length; i++) VALUES[ALPHABET[i]] = i;
    }

    @Override
    public int encode(byte[] data, int off, int length, OutputStream out) throws IOException {
        int end = off + length;
        int count = 0;
        for (int i = off; i < end; i += 3) {
            int rest = end - i;
            int bits = (data[i] & 0xff) << 16;
            if (rest > 1) bits |= (data[i + 1] & 0xff) << 8;
            if (rest > 2) bits |= data[i + 2] & 0xff;
            out.write(ALPHABET[(bits >>> 18) & 63]);
            out.write(ALPHABET[(bits >>> 12) & 63]);
            // Missing bytes become '=': a 5-byte input gives groups of 3 and 2 bytes, so 8
            // characters ending in one '='.
            out.write(rest > 1 ? ALPHABET[(bits >>> 6) & 63] : PAD);
            out.write(rest > 2 ? ALPHABET[bits & 63] : PAD);
            count += 4;
        }
        return count;
    }

    @Override
    public int decode(byte[] data, int off, int length, OutputStream out) throws IOException {
        int buffer = 0;
        int bits = 0;
        int count = 0;
        for (int i = off; i < off + length; i++) {
            int c = data[i] & 0xff;
            // The first '=' ends decoding, and anything after it is ignored.
            if (c == PAD) break;
            if (c == ' ' || c == '\t' || c == '\r' || c == '\n') continue;
            int value = c < VALUES.length ? VALUES[c] : -1;
            if (value < 0) throw new IOException("invalid base64 character: " + (char) c);
            // Masking to 24 bits keeps the int from overflowing; fewer than 14 bits are ever
            // pending.
            buffer = ((buffer << 6) | value) & 0xffffff;
            bits += 6;
            if (bits >= 8) {
                bits -= 8;
                // Four characters give 24 bits and three bytes; two characters before '=' give 12
                // bits, one byte, and the other 4 bits are dropped.
                out.write((buffer >> bits) & 0xff);
                count++;
            }
        }
        return count;
    }

    @Override
    public int decode(String data, OutputStream out) throws IOException {
        byte[] bytes = data.getBytes(StandardCharsets.US_ASCII);
        return decode(bytes, 0, bytes.length, out);
    }
}
