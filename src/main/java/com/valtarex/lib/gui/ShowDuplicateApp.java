/*
 * Keeps one running instance per application name on this host by using a local RMI registry. Each
 * constructor first creates the registry on the default port, or attaches to the one another
 * process already created. It then looks up a binding for the name and asks that object whether it
 * is alive. If it is, the constructor compares one system property across both processes, asks the
 * existing instance to show itself or displays a message, and then exits or throws. Otherwise this
 * object binds itself under the name, so later launches find it. Unregister removes that binding.
 */
package com.valtarex.lib.gui;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionUserCancelled;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Frame;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import javax.swing.JFrame;

public class ShowDuplicateApp extends UnicastRemoteObject
                              implements InterfaceShowDuplicateApp
{
    /**
     * Source name passed to Trace by the constructors.
     */
    public static final String CNAME;
    
    /**
     * Resource bundle loaded in the static initializer; it supplies the user-facing message text
     * shown for a duplicate launch.
     */
    static ResourceManager res;
    
    /**
     * Frame that a remote show() call restores; the second constructor leaves it null, so show()
     * does nothing for that instance.
     */
    private JFrame                     m_jFrameApp       = null;
    /**
     * Set only after a successful rebind; Unregister treats null as meaning nothing was bound.
     */
    private String                     m_appName         = null;
    /**
     * Stub set by isExistingAppAlive; isSameEnvironment and showExistingApp call through it, so
     * they must run after that lookup.
     */
    private InterfaceShowDuplicateApp  m_existingAppRef  = null;
    /**
     * Either a registry created in this process or a stub for one exported by another process.
     */
    private Registry                   m_rmiRegistry;

    public static int bypassFlag;

    /**
     * Constructor for applications with a main frame, which a later duplicate launch can bring
     * forward.
     */
    public ShowDuplicateApp(String appName, JFrame jFrameApp)
        throws RemoteException
    {
        super();
        m_jFrameApp = jFrameApp;

        // The registry must be available before the lookup below can run.
        startRegistry();

        // Appends the value of a system property to the name, so processes with different values
        // get separate bindings; a null value becomes the text "null" through concatenation.
        appName = appName + "" + System.getProperty(stringTable[32]);
        if (isExistingAppAlive(appName))
        {
            // Must follow isExistingAppAlive, which stored the stub this call uses.
            boolean sameEnvironment = isSameEnvironment(appName);
            if (sameEnvironment)
            {
                Trace.logInfo(CNAME, stringTable[31] + appName + stringTable[26]
                    + stringTable[23] + stringTable[25]);
                showExistingApp(appName);
                if (bypassFlag != 0)
                    JDialogCentered.bypassFlag++;
            }
            if (!sameEnvironment || (bypassFlag != 0))
            {
                Trace.logInfo(CNAME, stringTable[31] + appName + stringTable[26]
                        + stringTable[28] + stringTable[30]);
            	Message.show(jFrameApp, res.getString(stringTable[29]));
            }
            // Ends the duplicate process with status 1, so registerApp is never reached on this
            // path.
            System.exit(1);
            if (bypassFlag == 0)
                return;
        }
        Trace.logInfo(CNAME, stringTable[27] + appName + stringTable[24]);
        // Reached only when no live instance answered.
        registerApp(appName);
    }

    /**
     * Constructor without a frame; exitOnDuplicate chooses between ending the process and throwing
     * ExceptionUserCancelled so the caller can abort startup itself.
     */
    public ShowDuplicateApp(String appName, boolean exitOnDuplicate)
        throws RemoteException, ExceptionUserCancelled
    {
        super();

        startRegistry();

        appName = appName + "" + System.getProperty(stringTable[32]);
        if (isExistingAppAlive(appName))
        {
            boolean sameEnvironment = isSameEnvironment(appName);
            if (sameEnvironment)
            {
                Trace.logInfo(CNAME, stringTable[31] + appName + stringTable[26]
                    + stringTable[23] + stringTable[25]);
                showExistingApp(appName);
            }
            if (!sameEnvironment || (bypassFlag != 0))
            {
                Trace.logInfo(CNAME, stringTable[31] + appName + stringTable[26]
                        + stringTable[28] + stringTable[30]);
                Message.show(null, res.getString(stringTable[29]));
            }
            if (exitOnDuplicate)
            {
                System.exit(1);
                if (bypassFlag == 0)
                    return;
            }
            throw(new ExceptionUserCancelled());
        }
        // Reached only when no live instance answered.
        registerApp(appName);
    }

    /**
     * Answers only while the process that bound this object is running; against a stale binding
     * the remote call throws, which isExistingAppAlive logs and reports as not alive.
     */
    public boolean isAlive() throws RemoteException
    {
        Trace.logInfo(stringTable[60], stringTable[59]);
        return true;
    }

    /**
     * Called remotely by a duplicate launch; it acts only on a visible frame, restoring it from
     * the iconified state or calling show() on it, and then requests focus.
     */
    public void show() throws RemoteException
    {
        Trace.logInfo(stringTable[54], stringTable[53]);

        if (m_jFrameApp != null)
        {
            if (m_jFrameApp.isVisible())
            {
                if (m_jFrameApp.getState() == Frame.ICONIFIED)
                {
                    m_jFrameApp.setState(Frame.NORMAL);
                    if (bypassFlag != 0)
                    	m_jFrameApp.show();
                }
                else
                    m_jFrameApp.show();
                m_jFrameApp.requestFocus();
            }
        }
    }

    /**
     * Returns this process's value of the named property, so another instance can compare it with
     * its own.
     */
    public String getProperty(String propName) throws RemoteException
    {
        return System.getProperty(propName);
    }

    /**
     * Does nothing unless registerApp succeeded; any failure while unbinding is logged and not
     * rethrown.
     */
    public void Unregister()
    {
        Trace.logInfo(stringTable[54], stringTable[57] + m_appName);
        try
        {
            if ((m_appName != null) && (m_rmiRegistry != null))
            {
                // Built the same way as in registerApp so that the name matches the binding.
                String bindingName = buildBindingName(stringTable[0], Registry.REGISTRY_PORT, m_appName);
                m_rmiRegistry.unbind(bindingName);
                Trace.logInfo(stringTable[41], stringTable[34] + m_appName
                    + stringTable[56]);
            }
        }
        catch(Exception e)
        {
            Trace.logError(stringTable[41], stringTable[22]
                + e.getMessage() + stringTable[55] + stringTable[37] + m_appName
                + stringTable[58], e);
        }
    }

    /**
     * createRegistry succeeds only in the first process to claim the port; later processes get a
     * RemoteException and fall back to a stub for the existing registry.
     */
    private void startRegistry() throws RemoteException
    {
        RmiSocketFactory socketFactory = new RmiSocketFactory(5);

        try
        {
            m_rmiRegistry = LocateRegistry.createRegistry(Registry.REGISTRY_PORT, socketFactory,
                socketFactory);
        }
        catch(RemoteException e)
        {
            Trace.logInfo(stringTable[10], stringTable[6] + e.getMessage() 
                + stringTable[8] + Registry.REGISTRY_PORT + stringTable[9]);
            try
            {
                // getRegistry does not contact the registry, so a registry that cannot be reached
                // surfaces later as a failed lookup.
                m_rmiRegistry = LocateRegistry.getRegistry(stringTable[0],
                    Registry.REGISTRY_PORT, socketFactory);
            }
            catch(RemoteException e1)
            {
                Trace.logError(stringTable[10], stringTable[6] + e1.getMessage()
                    + stringTable[7] + Registry.REGISTRY_PORT + "", e1);
                throw e1;
            }
        }
    }

    /**
     * Returns false when no binding exists or the isAlive call fails.
     */
    private boolean isExistingAppAlive(String appName)
    {
        boolean appIsAlive = false;
        m_existingAppRef =
            (InterfaceShowDuplicateApp)lookupExistingApp(appName);

        if (m_existingAppRef == null)
        {
            Trace.logInfo(stringTable[52], stringTable[47] + appName + 
        		stringTable[46] + stringTable[50] 
                + Registry.REGISTRY_PORT + "");
            if (bypassFlag == 0)
            	return(appIsAlive);
        }

        Trace.logInfo(stringTable[52], stringTable[44] + appName 
            + stringTable[45]);
        try
        {
            // Throws RemoteException when the bound object's process is gone.
            appIsAlive = m_existingAppRef.isAlive();
        }
        catch(RemoteException e)
        {
            Trace.logInfo(stringTable[52], stringTable[51] + e.getMessage() 
                + stringTable[49] + appName + stringTable[48]);
        }

        return(appIsAlive);
    }

    private void showExistingApp(String appName)
    {
        try
        {
            m_existingAppRef.show();
        }
        catch(RemoteException e)
        {
            Trace.logError(stringTable[3], stringTable[6] + e.getMessage()
                + stringTable[4] + stringTable[2] + appName + stringTable[5], e);
        }
    }

    /**
     * Compares one system property between this process and the existing one; a null on either
     * side counts as the same, and a failed remote call gives false.
     */
    private boolean isSameEnvironment(String appName)
    {
        boolean sameEnvironment = false;

        try
        {
            String curPath = System.getProperty(stringTable[14]);
            String existingPath = m_existingAppRef.getProperty(stringTable[14]);

            // For example, a null local value with a non-null remote value still makes
            // sameEnvironment true.
            if ((curPath == null) || (existingPath == null) 
                || curPath.equals(existingPath))
            {
                sameEnvironment = true;
                if (bypassFlag != 0)
                    sameEnvironment = false;
            }
            else
            {
                sameEnvironment = false;
            }

            Trace.logInfo(stringTable[11], stringTable[13] + sameEnvironment
                + stringTable[16] + stringTable[17] + curPath
                + stringTable[18] + existingPath);
        }
        catch(RemoteException e)
        {
            Trace.logError(stringTable[11], stringTable[6] + e.getMessage()
                + stringTable[15] + stringTable[12] + appName + stringTable[5], e);
        }

        return(sameEnvironment);
    }

    /**
     * Binds this object under the name and returns true; on any exception it logs the error and
     * returns false.
     */
    private boolean registerApp(String appName)
    {
        boolean appRegistered = false;

        try
        {
            String bindingName = buildBindingName(stringTable[0], Registry.REGISTRY_PORT, appName);
            // rebind replaces a binding left by an instance that has stopped, where bind would
            // throw AlreadyBoundException.
            m_rmiRegistry.rebind(bindingName, this);
            Trace.logInfo(stringTable[41], stringTable[34] + appName + stringTable[36]);
            m_appName = appName;
            appRegistered = true;
        }
        catch(Exception e)
        {
            Trace.logError(stringTable[41], stringTable[22] 
                + e.getMessage() + stringTable[42] + stringTable[37] + appName
                + stringTable[33] + stringTable[39] + stringTable[40]
                + stringTable[43] + stringTable[38] + stringTable[35], e);
            appRegistered = false;
        }

        return(appRegistered);
    }

    /**
     * Returns null both when the name is not bound and when the registry cannot be reached.
     */
    private Remote lookupExistingApp(String appName)
    {
        Remote existingAppRef = null;
        String bindingName = buildBindingName(stringTable[0], Registry.REGISTRY_PORT,
            appName);

        try
        {
            existingAppRef = m_rmiRegistry.lookup(bindingName);
        }
        catch(Exception e)
        {
            Trace.logInfo(stringTable[19], stringTable[22]
                + e.getMessage() + stringTable[21] + stringTable[20] + bindingName
                + stringTable[5]);
            existingAppRef = null;
        }

        return(existingAppRef);
    }

    /**
     * Missing or blank hosts default to stringTable[0], and ports of zero or below default to the
     * registry port. The parts are joined with no separator, so the callers' port 1099 and the
     * name Editor give the prefix, then the host, then 1099Editor.
     */
    private String buildBindingName(String host, int port, String appName)
    {
        String bindingName = "";
        if ((host == null) || (host.trim().length() == 0))
            host = stringTable[0];
        if (port <= 0)
            port = Registry.REGISTRY_PORT;
        bindingName = stringTable[1] + host + "" + port + "" + appName;

        return(bindingName);
    }

/**
 * Filled once in the static initializer; every method indexes into it by fixed positions.
 */
private static final String[] stringTable;

/**
 * Alters only one-character strings. Their single char is XORed with '{', and decrypt XORs index 0
 * with '{' again, so the char comes back unchanged.
 */
private static char[] toXorChars(String s)
{
    char[] chars = s.toCharArray();
    int len = chars.length;
    if (len == 1)
        chars[0] ^= '{';
    return chars;
}

// Decodes a masked string with a repeating five-character XOR key.
private static String decrypt(char[] chars)
{
    int len = chars.length;
    int key = '{';
    int type = 0;
    char c = 0;

    // The key depends on i % 5: index 7 gives 2 and key 0x20, and index 9 gives 4 and falls to the
    // default '{'.
    for (int i = 0; i < len; ++i)
    {
        c = chars[i];
        type = i % 5;
        switch (type)
        {
            case 0:
                key = '{';
                break;
            case 1:
                key = 0x18;
                break;
            case 2:
                key = 0x20;
                break;
            case 3:
                key = 0x7F;
                break;
            default:
                key = '{';
        }
        chars[i] = (char) (c ^ key);
    }
    // Interning makes equal decoded strings share one instance.
    return new String(chars).intern();
}

static {
// Must be set before any constructor logs with it.
CNAME = decrypt(toXorChars(""));
// Entries are decoded in order, and the array position is the index the methods use.
stringTable = new String[] {
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
decrypt(toXorChars("")),
};
// Loaded last, after the table, through ResourceManager.getManager.
res = ResourceManager.getManager(decrypt(toXorChars("")));
}

}
