package com.valtarex.lib.gui.dialogs;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

final class MessageDialogRunner implements Runnable
{
    final String message;

    MessageDialogRunner( String text )
    {
        message = text;
    }


    @Override
    public void run(  )
    {
            // Create the JOptionPane
        JOptionPane optionPane = new JOptionPane(message, JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION);

            // Retrieve the dialog with a null parent and the resource title
        JDialog dialog = optionPane.createDialog(null, JOptionPaneFixedSize.res.getString( encodedString ));

            // make the window non-resizable
        dialog.setResizable(false);

            // add the window listener
        dialog.addWindowListener( new MessageDialogWindowListener( this, dialog ) );

            // Show our JDialog with the optionPane component
        dialog.show();
    }


   /**
    * String masked with a repeating XOR key, unmasked when the class loads.
    */
   private static final String encodedString = decode( prepare( "" ) );

   private static char[] prepare( String s )
   {
       char[] cs = s.toCharArray();
       if( cs.length == 1 )
       {
           cs[0] ^= 0x40;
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
                   key = 22;
                   break;
               case 1:
                   key = 89;
                   break;
               case 2:
                   key = 126;
                   break;
               case 3:
                   key = 26;
                   break;
               default:
                   key = 64;
                   break;
           }
           cs[i] = (char)( cs[i] ^ key );
       }
       return new String( cs ).intern();
   }

}
