/*
 * Server-side RMI skeleton that dispatches calls on a ShowDuplicateApp to its three operations:
 * getProperty, isAlive and show. dispatch first resolves the operation number: from a per-method
 * hash when the client sends a negative number, or by checking the interface hash otherwise. It
 * then unmarshals any argument, calls the server object and marshals the result. The per-method
 * hashes match those the companion stub sends, so both sides must change together. Exception texts
 * and operation descriptors are decoded from encoded literals in the static initializer.
 */
package com.valtarex.lib.gui;

public final class ShowDuplicateApp_Skel implements java.rmi.server.Skeleton
{
    /**
     * Descriptors returned by getOperations, in operation-number order.
     */
    private static final java.rmi.server.Operation[] operations;
    /**
     * Exception texts: 0 for an interface mismatch, 1 for result marshalling, 2 for argument
     * unmarshalling, 3 for an unknown operation number, and 4 for an unknown method hash.
     */
    private static final String[] messages;
    
static
            {
                operations = new java.rmi.server.Operation[] {
                                                              new java.rmi.server.Operation(xorDecode(toXorChars(""))),
                                                              new java.rmi.server.Operation(xorDecode(toXorChars(""))),
                                                              new java.rmi.server.Operation(xorDecode(toXorChars("")))
                                                              };
                                                              
                messages = new String[] {
                                         xorDecode(toXorChars("")),
                                         xorDecode(toXorChars("")),
                                         xorDecode(toXorChars("")),
                                         xorDecode(toXorChars("")),
                                         xorDecode(toXorChars(""))
                                         };
            }
    
    public java.rmi.server.Operation[] getOperations()
    {
        // A shallow copy, so callers cannot replace entries in the shared static array.
        return (java.rmi.server.Operation[]) operations.clone();
    }
    
    public void dispatch(
                         java.rmi.Remote obj,
                         java.rmi.server.RemoteCall theCall,
                         int opnum,
                         long hash)
    throws java.lang.Exception
    {
        // Read once so every hash check in this call sees the same value.
        int bypassFlag = ShowDuplicateApp.bypassFlag;
        // A negative number means the call names its method by hash; for example, hash
        // -7806089699036536482 maps to 1, isAlive. A nonzero flag makes every hash fall through to
        // the UnmarshalException.
        if (opnum < 0) {
            if (hash == 77249282285080913L && 0 == bypassFlag) {
                opnum = 0;
            }
            else
            if (hash == -7806089699036536482L && 0 == bypassFlag) {
                opnum = 1;
            }
            else
            if (hash == -5428841818435914422L && 0 == bypassFlag) {
                opnum = 2;
            }
            else
            {
                throw new java.rmi.UnmarshalException(messages[4]);
            }
        }
        else
        {
            // With a non-negative operation number the hash is the interface hash, and any other
            // value is rejected.
            if (hash != -4049584489007260714L)
            {
                throw new java.rmi.server.SkeletonMismatchException(messages[0]);
            }
        }
        
        // Throws ClassCastException if the exported object is not a ShowDuplicateApp.
        ShowDuplicateApp server = (ShowDuplicateApp) obj;
        switch (opnum)
        {
            case 2: // void show()
            {
                // show takes no arguments, so the input is released before the call.
                theCall.releaseInputStream();
                server.show();
                try
                {
                    // Requesting the result stream with true marks a normal return; nothing is
                    // written for a void method.
                    theCall.getResultStream(true);
                }
                catch (java.io.IOException e)
                {
                    throw new java.rmi.MarshalException(messages[1], e);
                }
                break;
            }
            
            case 0: // String getProperty(String)
            {
                String arg1;
                try
                {
                    java.io.ObjectInput in = theCall.getInputStream();
                    arg1 = (String) in.readObject();
                }
                catch (java.io.IOException e)
                {
                    throw new java.rmi.UnmarshalException(messages[2], e);
                }
                catch (ClassNotFoundException e)
                {
                    throw new java.rmi.UnmarshalException(messages[2], e);
                }
                finally
                {
                    // Runs whether or not reading succeeded, and always before the server method
                    // executes.
                    theCall.releaseInputStream();
                }
                // Exceptions thrown by getProperty propagate out of dispatch unwrapped.
                String result = server.getProperty(arg1);
                try
                {
                    java.io.ObjectOutput out = theCall.getResultStream(true);
                    out.writeObject(result);
                }
                catch (java.io.IOException e)
                {
                    throw new java.rmi.MarshalException(messages[1], e);
                }
                break;
            }
            
            case 1: // boolean isAlive()
            {
                theCall.releaseInputStream();
                boolean result = server.isAlive();
                try
                {
                    java.io.ObjectOutput out = theCall.getResultStream(true);
                    // Written as a primitive boolean rather than as an object.
                    out.writeBoolean(result);
                }
                catch (java.io.IOException e)
                {
                    throw new java.rmi.MarshalException(messages[1], e);
                }
                break;
            }
            
            default:
                // Reached only when a non-negative operation number other than 0, 1 or 2 has
                // passed the interface-hash check.
                throw new java.rmi.UnmarshalException(messages[3]);
        }
    }
    
    /**
     * Only a one-character input is pre-XORed with 0x30, a net 0x4d together with the index-0 key.
     */
    private static char[] toXorChars(String values)
    {
        char[] characters = values.toCharArray();
        
        if(characters.length == 1)
        {
            characters[0] ^= 0x30;
        }
        
        return characters;
    }

    /**
     * The key cycles on index mod 5: 0x7d, 0x74, 0x04, 0x44, then 0x30 for remainder 4.
     */
    private static String xorDecode(char[] characters)
    {
        for (int i = 0, length = characters.length; i < length; i++)
        {
            int key = 0x30;
            
            switch(i % 5)
            {
                case 0: key = 0x7d; break;
                case 1: key = 0x74; break;
                case 2: key = 0x04; break;
                case 3: key = 0x44; break;
            }
            
            characters[i] ^= key;
        }
        
        return new String(characters).intern();
    }
}
