/*
 * Caches one manager per bundle name in a static map; each manager loads its bundle once and
 * answers lookups from it, falling back to the key itself.
 */
package com.valtarex.lib.util;

import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Gives the texts of a resource bundle; one manager per bundle name. */
public class ResourceManager
{
    private static final Map<String, ResourceManager> m_mapManagers = new HashMap<>();

    private ResourceBundle m_rbBundle = null;

    private ResourceManager(String bundleName)
    {
        try
        {
            m_rbBundle = ResourceBundle.getBundle(bundleName);
        }
        catch (MissingResourceException e)
        {
            // A missing bundle is kept as null, so every later lookup returns the key instead of
            // throwing.
            m_rbBundle = null;
        }
    }

    /** Returns the cached manager of the bundle, made on first use. */
    public static synchronized ResourceManager getManager(String bundleName)
    {
        // Synchronized because the plain HashMap is shared by all callers; a name whose bundle is
        // missing is cached too, so loading is never retried.
        return m_mapManagers.computeIfAbsent(bundleName, ResourceManager::new);
    }

    /** Returns the bundle's text for the key, or the key itself where the bundle or the key is missing. */
    public String getString(String key)
    {
        // The containsKey check comes first because ResourceBundle.getString throws
        // MissingResourceException for an absent key.
        if (m_rbBundle == null || !m_rbBundle.containsKey(key))
            return key;
        return m_rbBundle.getString(key);
    }
}
