package com.prirara.fast.third.vpn.io.encoders;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Wrapper class for a BASE64 encoder/decoder.
 */
public class Base64
{
    /**
     * One shared encoder serves every static call, and these methods keep no state of their own.
     */
    private static final Encoder encoder = new Base64Encoder();

    /**
     * encode the input data producing a base 64 encoded byte array.
     *
     * @return a byte array containing the base 64 encoded data.
     */
    public static byte[] encode(byte[] data)
    {
        // Starting capacity only: 4 characters per started group of 3 input bytes. For example, 5
        // bytes gives (5 + 2) / 3 * 4 = 8. A null array throws NullPointerException here.
        int estimatedSize = (data.length + 2) / 3 * 4;
        ByteArrayOutputStream bOut = new ByteArrayOutputStream(estimatedSize);

        try
        {
            encoder.encode(data, 0, data.length, bOut);
        }
        catch (IOException e)
        {
            // The IOException can only come from the encoder. It is rethrown unchecked, so callers
            // of this overload need no try block.
            throw new RuntimeException("exception encoding base64 string: " + e);
        }

        return bOut.toByteArray();
    }

    /**
     * Encode the byte data to base 64 writing it to the given output stream.
     *
     * @return the number of bytes produced.
     */
    public static int encode(
        byte[] data,
        OutputStream out)
        throws IOException
    {
        return encoder.encode(data, 0, data.length, out);
    }

    /**
     * Encode the byte data to base 64 writing it to the given output stream.
     *
     * @return the number of bytes produced.
     */
    public static int encode(
        byte[] data,
        int off,
        int length,
        OutputStream out)
        throws IOException
    {
        return encoder.encode(data, off, length, out);
    }

    /**
     * decode the base 64 encoded input data. It is assumed the input data is valid.
     *
     * @return a byte array representing the decoded data.
     */
    public static byte[] decode(byte[] data)
    {
        // Starting capacity only, at 3 bytes per 4 input characters. For example, 8 characters
        // gives 8 / 4 * 3 = 6.
        int estimatedSize = data.length / 4 * 3;
        ByteArrayOutputStream bOut = new ByteArrayOutputStream(estimatedSize);

        try
        {
            encoder.decode(data, 0, data.length, bOut);
        }
        catch (IOException e)
        {
            throw new RuntimeException("exception decoding base64 string: " + e);
        }

        return bOut.toByteArray();
    }

    /**
     * decode the base 64 encoded String data - whitespace will be ignored.
     *
     * @return a byte array representing the decoded data.
     */
    public static byte[] decode(String data)
    {
        // Same 3-per-4 estimate, taken from the character count.
        int estimatedSize = data.length() / 4 * 3;
        ByteArrayOutputStream bOut = new ByteArrayOutputStream(estimatedSize);

        try
        {
            encoder.decode(data, bOut);
        }
        catch (IOException e)
        {
            throw new RuntimeException("exception decoding base64 string: " + e);
        }

        return bOut.toByteArray();
    }

    /**
     * decode the base 64 encoded String data writing it to the given output stream,
     * whitespace characters will be ignored.
     *
     * @return the number of bytes produced.
     */
    public static int decode(
        String data,
        OutputStream out)
        throws IOException
    {
        return encoder.decode(data, out);
    }
}
