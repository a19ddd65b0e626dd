/*
 * Supplies RMI's sockets: client sockets use the same timeout for connecting and for every
 * blocking read, so a call to an unresponsive peer fails instead of hanging, while server sockets
 * are plain. equals and hashCode compare only the timeout, since RMI uses them to decide whether
 * factories are interchangeable.
 */
package com.valtarex.lib.gui;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;

/**
 * RMI socket factory whose client sockets connect and read with a timeout.
 */
public class RmiSocketFactory
    implements RMIClientSocketFactory, RMIServerSocketFactory, Serializable
{
    private static final long serialVersionUID = 1L;

    private int m_nTimeoutMillis;

    public RmiSocketFactory(int timeoutSeconds)
    {
        // Seconds become milliseconds: 5 gives 5000; 0 means no timeout for both connect and read.
        m_nTimeoutMillis = timeoutSeconds * 1000;
    }

    public Socket createSocket(String host, int port) throws IOException
    {
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), m_nTimeoutMillis);
        socket.setSoTimeout(m_nTimeoutMillis);
        return socket;
    }

    public ServerSocket createServerSocket(int port) throws IOException
    {
        return new ServerSocket(port);
    }

    public boolean equals(Object obj)
    {
        return obj != null && obj.getClass() == getClass()
            && ((RmiSocketFactory)obj).m_nTimeoutMillis == m_nTimeoutMillis;
    }

    public int hashCode()
    {
        return m_nTimeoutMillis;
    }
}
