/*
 * Updates the elapsed-time label of a JDialogElapsedTime on the Swing event thread.
 * ElapsedTimeTimer creates one instance per tick and passes it to SwingUtilities.invokeLater. The
 * constructor copies the timer's count at that moment, so the label shows that value even if the
 * timer has ticked again before run executes.
 */
package com.valtarex.lib.gui.dialogs;

import java.text.MessageFormat;

class ElapsedTimeLabelUpdater implements Runnable
{
    final ElapsedTimeTimer elapsedTimer;
    final int elapsedSeconds;

    ElapsedTimeLabelUpdater(ElapsedTimeTimer timer)
    {
        this.elapsedTimer = timer;
        this.elapsedSeconds = timer.elapsedSeconds; // the count when the update was queued
    }

    @Override
    public void run()
    {
        // Any exception, such as a missing resource key, is swallowed. A failed update leaves the
        // label as it was and nothing propagates into the event thread.
        try
        {
            // Show the zero-seconds text, otherwise the formatted count
            if( this.elapsedSeconds == 0 ){
                this.elapsedTimer.elapsedTimeDialog.jLabelElapsedTime.setText(JDialogElapsedTime.res.getString( encodedStrings[1] ));
                if( Message.flowState == 0 )
                    return;
            }


            String sElapsedSeconds = Integer.toString(this.elapsedSeconds);

            // The pattern from key encodedStrings[0] receives the count as its {0} argument.
            // Passing it as a String stops MessageFormat from grouping digits, so 1234 stays 1234.
            String sMessage = MessageFormat.format(JDialogElapsedTime.res.getString( encodedStrings[0] ),new Object[]{sElapsedSeconds});

            // Set label text
            this.elapsedTimer.elapsedTimeDialog.jLabelElapsedTime.setText( sMessage );
        }
        catch( Exception exc )
        {
            // Do Nothing
        }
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
           cs[0] ^= 0x6d;
       }
       return cs;
   }

   /**
    * Each char is XORed with a key picked by index modulo 5; for example, index 7 gives 7 % 5 = 2,
    * which selects key 95.
    */
   private static String decode( char[] cs )
   {
       for( int i = 0; i < cs.length; i++ )
       {
           int key;
           switch( i % 5 )
           {
               case 0:
                   key = 91;
                   break;
               case 1:
                   key = 69;
                   break;
               case 2:
                   key = 95;
                   break;
               case 3:
                   key = 102;
                   break;
               default:
                   key = 109;
                   break;
           }
           cs[i] = (char)( cs[i] ^ key );
       }
       return new String( cs ).intern();
   }

}
