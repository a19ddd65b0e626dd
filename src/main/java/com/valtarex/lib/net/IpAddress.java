/*
 * Holds an IPv4 address as four bytes, set from a byte array or parsed from dotted text; getLong
 * packs them into one unsigned number, which isZeroAddress tests.
 */
package com.valtarex.lib.net;

import com.valtarex.lib.exceptions.ExceptionInvalidArgument;

/** A numeric IPv4 address. */
public class IpAddress
{
    private final byte[] m_abAddress = new byte[4];

    /** The address of the four bytes, most significant first. */
    public IpAddress(byte[] four)
    {
        System.arraycopy(four, 0, m_abAddress, 0, 4);
    }

    /** Parses a dotted address: exactly four decimal parts, each 0..255. */
    public IpAddress(String dotted) throws ExceptionInvalidArgument
    {
        // The limit -1 keeps trailing empty parts, so "1.2.3.4." gives five parts and is refused
        // instead of passing as four.
        String[] parts = dotted.split("\\.", -1);
        if (parts.length != 4)
            throw new ExceptionInvalidArgument(dotted);
        for (int i = 0; i < 4; i++)
        {
            // Text that is not one to three digits maps to 256 so the one range check refuses it:
            // "-1" and "" become 256, "300" parses to 300.
            int part = parts[i].matches("[0-9]{1,3}") ? Integer.parseInt(parts[i]) : 256;
            if (part > 255)
                throw new ExceptionInvalidArgument(dotted);
            m_abAddress[i] = (byte) part;
        }
    }

    public boolean isZeroAddress()
    {
        return getLong() == 0L;
    }

    /** True for 127.x.x.x. */
    public boolean isLoopbackAddress()
    {
        return m_abAddress[0] == 127;
    }

    /** The address as an unsigned 32-bit value. */
    public long getLong()
    {
        long value = 0L;
        for (byte b : m_abAddress)
            value = (value << 8) | (b & 0xFF);
        return value;
    }
}
