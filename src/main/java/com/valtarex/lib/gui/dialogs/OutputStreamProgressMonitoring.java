package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
* This class is used to allow progress and cancel capabilities
* during write operations.
*/
public class OutputStreamProgressMonitoring extends OutputStream
{
    protected JDialogProgress m_jdpProgress;
    protected BufferedOutputStream m_bosStream;

    /**
    * Constructor.
    * It stores the JDialogProgress object and initializes
    * the BufferedOutputStream object.
    * @param fileMyFile The file to be used with OutputStream.
    * @param lFileLength The size of the given file.
    * @param jdpProgress The JDialogProgress assigned to this OutputStream.
    * @exception ExceptionConstructorFailed
    */
    public OutputStreamProgressMonitoring( File fileMyFile, long lFileLength, JDialogProgress jdpProgress ) throws ExceptionConstructorFailed
    {
        try
        {
            m_jdpProgress = jdpProgress;
            // set the range for the JDialogProgress to
            // be the size of the file
            m_jdpProgress.setRange( 0, (int)lFileLength );
            // create the BufferedOutputStream
            m_bosStream = new BufferedOutputStream( new FileOutputStream( fileMyFile ) );
        }
        catch( FileNotFoundException fnfException )
        {
            Trace.logError(encodedStrings[0], fnfException.getMessage(), fnfException );
            throw new ExceptionConstructorFailed( fnfException.getMessage() );
        }
    }

    /**
    * Constructor.
    * It stores the JDialogProgress object and initializes
    * the BufferedOutputStream object.
    * @param osOutputStream The OutputStream to be used for writing.
    * @param iIntermediate The number of intermediate notification
    * points to be used.
    * @param jdpProgress The JDialogProgress assigned to this OutputStream.
    * @exception ExceptionConstructorFailed
    */
    public OutputStreamProgressMonitoring( OutputStream osOutputStream, int iIntermediate, JDialogProgress jdpProgress ) throws ExceptionConstructorFailed
    {
        // store the JDialogProgress object
        m_jdpProgress = jdpProgress;
        // set the range of the JDialogProgress to the
        // given number of intermediate notification points
        m_jdpProgress.setRange( 0, iIntermediate );
        // if the given OutputStream is a BufferedOutputStream
        if( osOutputStream instanceof BufferedOutputStream )
        {
            // use only that OutputStream
            m_bosStream = (BufferedOutputStream)osOutputStream;
            if( Message.flowState == 0 )
                return;
        }
        // otherwise create a BufferedOutputStream
        // from the given OutputStream
        m_bosStream = new BufferedOutputStream( osOutputStream );
    }

    /**
    * Write the given array of bytes to the output stream.
    * After writing, the JDialogProgress object assigned is incremented.
    * @param abyBuffer The array of bytes to write.
    * @exception IOException
    */
    @Override
    public void write( byte[] abyBuffer ) throws IOException
    {
        // check to see whether the cancel button has been pressed
        if( m_jdpProgress.checkCancelButton() )
            // if so, end by throwing an IOException
            throw new IOException( encodedStrings[1]);
        // offset the JDialogProgress object
        // by the size of the buffer that will
        // be written
        m_jdpProgress.offsetValue( abyBuffer.length );
        // write the array of bytes to the OutputStream
        m_bosStream.write( abyBuffer );
    }

    /**
    * Write the given array of bytes from an offset and length to the output stream.
    * After writing, the JDialogProgress object assigned is incremented.
    * @param abyBuffer The array of bytes to write.
    * @param iOffset The offset into the array of bytes to write from.
    * @param iLength The length of the array of bytes to write.
    * @exception IOException
    */
    @Override
    public void write( byte[] abyBuffer, int iOffset, int iLength ) throws IOException
    {
        // check to see whether the cancel button has been pressed
        if( m_jdpProgress.checkCancelButton() )
            // if so, end by throwing an IOException
            throw new IOException( encodedStrings[1]);
        // offset the JDialogProgress object
        // by the given size of the buffer that will
        // be written
        m_jdpProgress.offsetValue( iLength );
        // write the array of bytes to the OutputStream
        m_bosStream.write( abyBuffer, iOffset, iLength );
    }

    /**
    * Write the given byte to the output stream.
    * After writing, the JDialogProgress object assigned is incremented.
    * @param iByte The byte to write.
    * @exception IOException
    */
    @Override
    public void write( int iByte ) throws IOException
    {
        // offset the JDialogProgress
        m_jdpProgress.offsetValue( 1 );
        // write the given byte to the OutputStream
        m_bosStream.write( iByte );
    }

    /**
    * Flush the OutputStream.
    * @exception IOException
    */
    @Override
    public void flush() throws IOException
    {
        // flush the OutputStream
        m_bosStream.flush();
    }

    /**
    * Close the OutputStream.
    * @exception IOException
    */
    @Override
    public void close() throws IOException
    {
        // close the OutputStream
        m_bosStream.close();
    }

    /**
     * Strings masked with a repeating XOR key, unmasked when the class loads.
     */
    private static final String[] encodedStrings = { decode( prepare( "" ) ), decode( prepare( "" ) ) };

    private static char[] prepare( String s )
    {
        char[] cs = s.toCharArray();
        if( cs.length == 1 )
        {
            cs[0] ^= 0x33;
        }
        return cs;
    }

    private static String decode( char[] cs )
    {
        for( int i = 0; i < cs.length; i++ )
        {
            int key;
            switch( i % 5 )
            {
                case 0:
                    key = 60;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 85;
                    break;
                default:
                    key = 51;
                    break;
            }
            cs[i] = (char)( cs[i] ^ key );
        }
        return new String( cs ).intern();
    }

}
