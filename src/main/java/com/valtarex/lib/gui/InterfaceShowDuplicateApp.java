package com.valtarex.lib.gui;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The remote face of a running application, used by a second copy of it
 * to find, show and compare the first.
 */
public interface InterfaceShowDuplicateApp extends Remote
{
    /** True while the application runs. */
    public boolean isAlive() throws RemoteException;

    /** Brings the application's frame to the front. */
    public void show() throws RemoteException;

    /** A system property of the application's process. */
    public String getProperty(String propName) throws RemoteException;
}
