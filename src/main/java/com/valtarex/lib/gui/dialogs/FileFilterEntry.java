/*
 * Chooser filter that accepts every directory, so the user can still browse, and every file whose
 * name ends with the extension. The test is case sensitive: with ".txt", notes.txt passes and
 * NOTES.TXT does not. getExtension hands the extension back to callers.
 */
package com.valtarex.lib.gui.dialogs;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** A filter of the file chooser dialog: directories and names ending with the extension. */
class FileFilterEntry extends FileFilter
{
    private final String m_szExtension;
    private final String m_szDescription;

    FileFilterEntry( JFileChooserDialog dialog, String extension, String description )
    {
        m_szExtension = extension;
        m_szDescription = description;
    }

    @Override
    public boolean accept( File f )
    {
        return f.isDirectory() || f.getName().endsWith( m_szExtension );
    }

    @Override
    public String getDescription()
    {
        return m_szDescription;
    }

    public String getExtension()
    {
        return m_szExtension;
    }
}
