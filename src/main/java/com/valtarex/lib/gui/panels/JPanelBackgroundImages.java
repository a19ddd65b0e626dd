package com.valtarex.lib.gui.panels;

import com.valtarex.lib.debug.Trace;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 *
 * Un JPanel amb la propietat que més d'una imatge pot
 * ser afegida al fons.
 */
public class JPanelBackgroundImages extends JPanel {
    private Vector m_vImages;

    public JPanelBackgroundImages() {
        m_vImages = new Vector();

        try {

            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void jbInit() throws Exception {
    }

    /**
     *
     * Afegeix una imatge al panel.
     *
     * @param oImage    dades de la imatge
     */
    public void addImage(BackgroundImage oImage) {
        m_vImages.addElement(oImage);
    }

    /**
     * Pinta el fons i les imatges de fons del panel.
     *
     * @param g the specified Graphics window
     * @see   JComponent#paint
     * @see   JComponent#update
     */
    @Override
    protected void paintComponent(Graphics g) {

        // Pinta el fons
        Insets  insets  = getInsets();
        Dimension size  = getSize();

        g.setColor(getBackground());
        Rectangle r = new Rectangle(insets.left, insets.top, size.width-insets.left-insets.right, size.height-insets.top-insets.bottom);
        g.fillRect(r.x, r.y, r.width, r.height);

        for( int i=0; i<m_vImages.size(); i++) {

            // Agafa les dades de la imatge
            BackgroundImage oImageData = (BackgroundImage) m_vImages.elementAt(i);

            // I en funció de l'estil la pinta en una posicó diferent i de forma diferent
            switch(oImageData.getStyle()) {
            case 1:

                // Alinea la imatge
                drawImageAligned( g, r, oImageData.getImage(), oImageData.getPosition(), oImageData.getXOff(), oImageData.getYOff() );
                break;

            case 2:

                // Estira la imatge
                drawImageStretched( g, r, oImageData.getImage() );
                break;

            case 3:

                // Repeteix la imatge en mosaic
                drawImageTiled( g, r, oImageData.getImage() );
                break;

            default:
                Trace.logError( strings[1], strings[0] );
                break;
            }
        }

    }

    /*!
     * Dibuixa una imatge en forma enmarcada, és a dir alineada en una certa posició
     * del quadre que el envolta.
     *
     * @param g         objecte a on dibuixar
     * @param imgRect   rectangle en el qual ha d'alinear-se la imatge
     * @param oImage    objecte imatge
     * @param nPosition posició: SwingConstants.NORTH_WEST, etc...
     * @param nXOff     desplaçament en el eix 'x'
     * @param nYOff     desplaçament en el eix 'y'
     */
    private void drawImageAligned( Graphics g, Rectangle imgRect, Image oImage, int nPosition, int nXOff, int nYOff ) {

        int         nImageX     = 0;
        int         nImageY     = 0;
        int         nWidth      = oImage.getWidth( null );
        int         nHeight     = oImage.getHeight( null );

        // Calcula la posició de la imatge
        switch( nPosition ) {
        case SwingConstants.CENTER:
            nImageX = imgRect.x + ( ( imgRect.width - nWidth ) / 2 );
            nImageY = imgRect.y + ( ( imgRect.height - nHeight ) / 2 );
            break;
        case SwingConstants.NORTH:
            nImageX = imgRect.x + ( ( imgRect.width - nWidth ) / 2 );
            nImageY = imgRect.y;
            break;
        case SwingConstants.EAST:
            nImageX = imgRect.x + ( imgRect.width - nWidth );
            nImageY = imgRect.y + ( ( imgRect.height - nHeight ) / 2 );
            break;
        case SwingConstants.SOUTH:
            nImageX = imgRect.x + ( ( imgRect.width - nWidth ) / 2 );
            nImageY = imgRect.y + ( imgRect.height - nHeight );
            break;
        case SwingConstants.WEST:
            nImageX = imgRect.x;
            nImageY = imgRect.y + ( ( imgRect.height - nHeight ) / 2 );
            break;
        case SwingConstants.NORTH_EAST:
            nImageX = imgRect.x + ( imgRect.width - nWidth );
            nImageY = imgRect.y;
            break;
        case SwingConstants.SOUTH_EAST:
            nImageX = imgRect.x + ( imgRect.width - nWidth );
            nImageY = imgRect.y + ( imgRect.height - nHeight );
            break;
        case SwingConstants.SOUTH_WEST:
            nImageX = imgRect.x;
            nImageY = imgRect.y + ( imgRect.height - nHeight );
            break;
        case SwingConstants.NORTH_WEST:
            nImageX = imgRect.x;
            nImageY = imgRect.y;
            break;
        }

        // Pinta la imatge
        g.drawImage( oImage, nImageX + nXOff, nImageY + nYOff, null );

    }

    /*!
     * Dibuixa una imatge en forma extesa, és a dir, estirada o comprimida
     * d'acord amb la mida del rectangle en el que es dibuixa.
     *
     * @param g         objecte a on dibuixar
     * @param imgRect   rectangle en el qual ha d'alinear-se la imatge
     * @param oImage    objecte imatge
    */
    private static void drawImageStretched( Graphics g, Rectangle imgRect, Image oImage ) {

        // Pinta la imatge
        g.drawImage( oImage, imgRect.x, imgRect.y, imgRect.width, imgRect.height, null );

    }

    /*!
     * Dibuixa una imatge en forma de trencadís, és a dir, repetida mosaicament en ple
     * rectangle on ha de pintar-se.
     *
     * @param g         objecte a on dibuixar
     * @param imgRect   rectangle en el qual ha d'alinear-se la imatge
     * @param oImage    objecte imatge
    */
    private static void drawImageTiled( Graphics g, Rectangle imgRect, Image oImage ) {

        int         nWidth      = oImage.getWidth( null );
        int         nHeight     = oImage.getHeight( null );

        // Limita el dibuix a la àrea destí
        Shape oClip = g.getClip();
        g.clipRect( imgRect.x, imgRect.y, imgRect.width, imgRect.height );

        // Sense mida coneguda (imatge no carregada) no es pot fer el mosaic
        if( nWidth <= 0 || nHeight <= 0 ) {
            g.setClip( oClip );
            return;
        }

        // Dibuixa-hi la imatge
        for( int x = imgRect.x; x < imgRect.x + imgRect.width; x += nWidth )
            for( int y = imgRect.y; y < imgRect.y + imgRect.height; y += nHeight )
                g.drawImage( oImage, x, y, null );

        g.setClip( oClip );

    }


    private static char[] decodeChars( String s ) {

        char [] c = s.toCharArray();

        // Cadenes d'un sol caràcter reben una màscara addicional
        //
        if( c.length == 1 )
            c[0] = (char)(c[0] ^ 'M');

        return( c );
    }

    private static String decodeString( char[] c ) {
        int nLength = c.length;

        for( int nPos=0; nPos<nLength; nPos++ ) {
            switch( nPos % 5 ) {
            case 0:
                c[nPos] = (char)(c[nPos] ^ 0x16);
                break;

            case 1:
                c[nPos] = (char)(c[nPos] ^ 0x6B);
                break;

            case 2:
                c[nPos] = (char)(c[nPos] ^ 0x1C);
                break;

            case 3:
                c[nPos] = (char)(c[nPos] ^ 0x52);
                break;

            default:
                c[nPos] = (char)(c[nPos] ^ 0x4D);
                break;
            }
        }

        return( new String(c).intern() );
    }

    private static final String strings[] = { decodeString(decodeChars("")),
                                              decodeString(decodeChars("")),
    };
}
