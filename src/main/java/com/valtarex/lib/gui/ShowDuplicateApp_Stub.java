/*
 * Client-side RMI stub for InterfaceShowDuplicateApp that forwards getProperty, isAlive and show
 * through its RemoteRef. Each call passes the reflected Method and a fixed per-method hash that
 * the skeleton maps back to an operation number, so both sides must agree on them. Runtime and
 * remote exceptions pass through unchanged, while any other checked exception is wrapped in
 * UnexpectedException. The Method handles are looked up by encoded names when the class loads; if
 * one is absent, class initialization fails with NoSuchMethodError.
 */
package com.valtarex.lib.gui;

import java.lang.reflect.Method;

public final class ShowDuplicateApp_Stub extends java.rmi.server.RemoteStub implements com.valtarex.lib.gui.InterfaceShowDuplicateApp, java.rmi.Remote
{
    private static final long serialVersionUID = 2;
    
    /**
     * Set once in the static initializer and passed to every invoke for the matching method.
     */
    private static Method getPropertyMethod;
    private static Method isAliveMethod;
    private static Method showMethod;
    private static final String unexpectedMessage;
    
static
            {
                try
                {
                    // Parameter types must match exactly, here a single String.
                    getPropertyMethod = InterfaceShowDuplicateApp.class.getMethod(xorDecode(toXorChars("")), new Class[]
                    {
                        String.class
                    });
                    isAliveMethod = InterfaceShowDuplicateApp.class.getMethod(xorDecode(toXorChars("")), new Class[0]);
                    showMethod = InterfaceShowDuplicateApp.class.getMethod(xorDecode(toXorChars("")), new Class[0]);
                }
                catch (java.lang.NoSuchMethodException x)
                {
                    throw new java.lang.NoSuchMethodError(xorDecode(toXorChars("")));
                }
            }
    
    /**
     * Static initializers run in textual order, so this one runs only after the method lookup has
     * succeeded.
     */
    static
            {
                unexpectedMessage = xorDecode(toXorChars(""));
            }
    
    // constructors
    public ShowDuplicateApp_Stub(java.rmi.server.RemoteRef ref)
    {
        // The reference is kept in the inherited ref field, which every method below invokes
        // through.
        super(ref);
    }
    
    // methods from remote interfaces
    // implementation of getProperty(String)
    public String getProperty(String param1)
        throws java.rmi.RemoteException
    {
        try
        {
            // This hash maps to operation number 0 in the skeleton.
            Object result = ref.invoke(this, getPropertyMethod, new java.lang.Object[]
                {
                    param1
                }, 77249282285080913L);
            return (String) result;
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            // The interface declares only RemoteException, so any other checked exception has to
            // be wrapped.
            throw new java.rmi.UnexpectedException(unexpectedMessage, e);
        }
    }
    
    // implementation of isAlive()
    public boolean isAlive()
        throws java.rmi.RemoteException
    {
        try
        {
            Object result = ref.invoke(this, isAliveMethod, null, -7806089699036536482L);
            // The remote boolean arrives boxed and is unboxed here.
            return ((Boolean) result).booleanValue();
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new java.rmi.UnexpectedException(unexpectedMessage, e);
        }
    }
    
    // implementation of show()
    public void show()
        throws java.rmi.RemoteException
    {
            try
            {
                // show returns nothing, so the invoke result is discarded.
                ref.invoke(this, showMethod, null, -5428841818435914422L);
                return;
            }
            catch (RuntimeException e)
            {
                throw e;
            }
            catch (java.rmi.RemoteException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                throw new java.rmi.UnexpectedException(unexpectedMessage, e);
            }
    }

    /**
     * Only a one-character input is pre-XORed with 0x40.
     */
    private static char[] toXorChars(String values)
    {
        char[] characters = values.toCharArray();
        
        if(characters.length == 1)
        {
            characters[0] ^= 0x40;
        }
        
        return characters;
    }

    /**
     * The key cycles on index mod 5: 0x2b, 0x41, 0x04, 0x1b, then 0x40 for remainder 4; interning
     * lets equal results share one instance.
     */
    private static String xorDecode(char[] characters)
    {
        for (int i = 0, length = characters.length; i < length; i++)
        {
            int key = 0x40;
            
            switch(i % 5)
            {
                case 0: key = 0x2b; break;
                case 1: key = 0x41; break;
                case 2: key = 0x04; break;
                case 3: key = 0x1b; break;
            }
            
            characters[i] ^= key;
        }
        
        return new String(characters).intern();
    }
}
