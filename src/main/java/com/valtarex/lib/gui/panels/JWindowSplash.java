/*
 * Shows a borderless window that holds one centred image on a white panel, and places it in the
 * middle of the screen whenever it is made visible. The constructor picks the image, builds the
 * panel and label, then packs the window so that its size is known before setVisible centres it. A
 * main method shows the splash for a fixed time before a test frame appears.
 */
package com.valtarex.lib.gui.panels;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

public class JWindowSplash extends JWindow {
    JPanel jPanelSplash = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JLabel jLabelSplash = new JLabel();
    /**
     * The default image is loaded from a class-relative resource while fields initialise, before
     * the constructor body runs; it is replaced only when the caller passes a non-null icon.
     */
    ImageIcon m_iiSplash = new ImageIcon(JWindowSplash.class.getResource(strings[2]));

    /**
     * Constructor que crea el splash per la imatge a mostrar
     * 
     * @param oImage Icon de la imatge a mostrar
     * @throws ExceptionConstructorFailed
     */
    public JWindowSplash(ImageIcon oImage) throws ExceptionConstructorFailed {
        super();

        // A null argument keeps the default image rather than failing.
        if (oImage != null) m_iiSplash = oImage;

        // Inicialitza els controls amb la imatge
        try {
            initLayout();

            // Packing sizes the window to the label's preferred size, which setVisible later
            // reads; without it the size stays zero and the window's corner, not its centre, would
            // sit at the screen centre.
            pack();
        } catch(Exception ex) {
            Trace.logError( strings[1], strings[0], ex );
            // Any failure while building or packing is logged and reported to the caller as a
            // single constructor failure.
            throw new ExceptionConstructorFailed();
        }
    }

    /**
     * Inicialitza el contingut de la finestra
     */
    private void initLayout() throws Exception {
        jPanelSplash.setLayout(gridBagLayout1);
        jLabelSplash.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelSplash.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabelSplash.setIcon(m_iiSplash);
        jPanelSplash.setBackground(Color.white);
        getContentPane().add(jPanelSplash, strings[3]);
        // Weights of 0.5 with BOTH fill let the label fill the panel, and its centre alignment
        // keeps the image in the middle.
        jPanelSplash.add(jLabelSplash,
                         new GridBagConstraints(0, 0, 1, 1, 0.5, 0.5,
                                                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                                new Insets(0, 0, 0, 0), 0, 0));
    }
    
    /**
     * Mostra o amaga la finestra, centrant-la a la pantalla quan es mostra
     * 
     */
    @Override
    public void setVisible( boolean fVisible ) {

        // Si es vol mostrar, posa la finestra centrada a la pantalla
        if( fVisible ) {
            // Example: a 400x300 window on a 1920x1080 screen is placed at (760, 390); a window
            // larger than the screen gets a negative coordinate.
            Dimension    oSize = getSize();
            Dimension    oScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
            this.setLocation((oScreenSize.width - oSize.width) / 2, (oScreenSize.height - oSize.height) / 2);
        }
        
        // Hiding skips repositioning, so the window keeps its last location.
        super.setVisible( fVisible );
    }
    
    // TEST
    // -----
    public static void main( String[] args ) {
        Dimension    oScreenSize = Toolkit.getDefaultToolkit().getScreenSize();

        // Crea un frame de prova centrat a la pantalla
        JFrame fr = new JFrame( strings[6] );
        fr.setLocation( ( oScreenSize.width - 500 ) / 2, ( oScreenSize.height - 300 ) / 2 );
        fr.setSize( 500, 300 );

        ImageIcon oImage = new ImageIcon( JWindowSplash.class.getResource( strings[4] ) );
        try {

            // Afegeix l'splash, el fa visible i l'oculta
            JWindowSplash window = new JWindowSplash( oImage );
            window.setVisible( true );
            try {
                // Blocks the calling thread for eight seconds while the splash stays on screen.
                Thread.sleep( 8000 );
            } catch( Exception ex ) {}
            window.setVisible( false );
            window.dispose();
        } catch( ExceptionConstructorFailed er ) {
            Trace.logError( strings[1], strings[5], er);
        }

        // Posa el frame visible
        fr.setVisible( true );
    }


    /**
     * Only strings of exactly one character get the extra mask; the array is then handed to
     * decodeString.
     */
    private static char [] decodeChars( String s ) {

        char [] c = s.toCharArray();

        // Cadenes d'un sol caràcter reben una màscara addicional
        //
        if( c.length == 1 )
            c[0] = (char)(c[0] ^ 's');

        return( c );
    }

    /**
     * Changes the given array in place, masking each character with one of five values chosen by
     * its position modulo 5, and returns the interned result.
     */
    private static String decodeString( char[] c ) {
        int nLength = c.length;

        for( int nPos=0; nPos<nLength; nPos++ ) {
            switch( nPos % 5 ) {
            case 0:
                c[nPos] = (char)(c[nPos] ^ 0x03);
                break;

            case 1:
                c[nPos] = (char)(c[nPos] ^ 0x19);
                break;

            case 2:
                c[nPos] = (char)(c[nPos] ^ 0x4F);
                break;

            case 3:
                c[nPos] = (char)(c[nPos] ^ 0x4D);
                break;

            default:
                c[nPos] = (char)(c[nPos] ^ 0x73);
                break;
            }
        }

        return( new String(c).intern() );
    }

    /**
     * Built once at class load, before any instance field initialiser or main reads it by index.
     */
    private static final String strings[] = { decodeString(decodeChars("")),
                                              decodeString(decodeChars("")),
                                              decodeString(decodeChars("")),
                                              decodeString(decodeChars("")),
                                              decodeString(decodeChars("")),
                                              decodeString(decodeChars("")),
                                              decodeString(decodeChars("")), };
}
