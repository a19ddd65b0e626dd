package com.valtarex.lib.gui.dialogs;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFileChooser;

class FileChooserPropertyListener implements PropertyChangeListener
{
    final JFileChooserDialog dialog;

    FileChooserPropertyListener(JFileChooserDialog chooserDialog)
    {
        this.dialog = chooserDialog;
    }

    @Override
    public void propertyChange( PropertyChangeEvent pce )
    {
        int flowState = Message.flowState;
        // retrieve our string for determining the event type
        String sPropertyChange = pce.getPropertyName();
        // get a reference to the file chooser dialog
        // so we can use its event filters
        JFileChooser jfcChooser = (JFileChooser)pce.getSource();

        if( sPropertyChange.equals(encodedStrings[0]) )
        {
            // if the selected filter is a filter entry
            if( pce.getNewValue() instanceof FileFilterEntry )
            {
                // note that all files are not selected
                JFileChooserDialog.setAllFilesSelected(this.dialog,  false );
                // retrieve the selected extension
                FileFilterEntry ffeNewFileFilterEntry = (FileFilterEntry)pce.getNewValue();
                // save it
                JFileChooserDialog.setSelectedFileExt(this.dialog, ffeNewFileFilterEntry.getExtension() );
                if( flowState != 0 )
                    JFileChooserDialog.setAllFilesSelected(this.dialog, true );
            }
            else
            {
                // note that all files are selected
               JFileChooserDialog.setAllFilesSelected(this.dialog, true );
            }

            // note that the filter was changed
           JFileChooserDialog.setFilterChanged(this.dialog, true );
            // update the chooser to include the file filter
            JFileChooserDialog.updateChooser(this.dialog, jfcChooser );
            if( flowState == 0 )
                return;
        }
        if( sPropertyChange.equals(encodedStrings[1]) )
        {
            // retrieve the selected file
            // (has changed)
           JFileChooserDialog.setSelectedFileOf(this.dialog,   jfcChooser.getSelectedFile() );
            // if the newly selected file is a directory
            if( JFileChooserDialog.getSelectedFileOf(this.dialog) != null &&
                JFileChooserDialog.getSelectedFileOf(this.dialog).isDirectory() )
            {
            }
        }
    }

    /*
     * Strings masked with a repeating XOR key, unmasked when the class loads.
     */
    private static final String [] encodedStrings = { decode( prepare( "" ) ), decode( prepare( "" ) ) };

    private static char[] prepare( String s )
    {
        char[] cs = s.toCharArray();
        if( cs.length == 1 )
        {
            cs[0] ^= 0x2b;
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
                    key = 11;
                    break;
                case 1:
                    key = 75;
                    break;
                case 2:
                    key = 87;
                    break;
                case 3:
                    key = 54;
                    break;
                default:
                    key = 43;
                    break;
            }
            cs[i] = (char)( cs[i] ^ key );
        }
        return new String( cs ).intern();
    }


}
