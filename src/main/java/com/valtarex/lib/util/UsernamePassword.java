/*
 * A mutable pair; the constructor and the setter both go through setUsernamePassword, so the two
 * fields are always replaced together.
 */
package com.valtarex.lib.util;

/** A user name with its password. */
public class UsernamePassword
{
    private String m_strUsername;
    private String m_strPassword;

    public UsernamePassword(String user, String password)
    {
        setUsernamePassword(user, password);
    }

    public String getUsername()
    {
        return m_strUsername;
    }

    public String getPassword()
    {
        return m_strPassword;
    }

    public void setUsernamePassword(String user, String password)
    {
        m_strUsername = user;
        m_strPassword = password;
    }
}
