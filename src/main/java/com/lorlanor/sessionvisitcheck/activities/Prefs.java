/*
 * Keeps the app's login and record fields in one private SharedPreferences file, with a getter and
 * setter pair per key. The constructor opens the file once and creates a single editor, and every
 * method uses those two shared fields, so a Prefs must be constructed with a Context before any
 * other call. Each setter puts one value and commits right away on the calling thread. String
 * getters return null for a key never written, getIsLogin returns false and getSessionCount
 * returns 0. Some keys differ from their method names: login, password and session name are stored
 * under "setIsLogin", "setPassword" and "setSessionName".
 */
package com.lorlanor.sessionvisitcheck.activities;

import android.content.Context;
import android.content.SharedPreferences;



public class Prefs {
    /**
     * Reader for the file opened in the constructor; every getter reads from it.
     */
    private SharedPreferences m_prefsRead;
    /**
     * One editor reused by every setter. Because each put is followed at once by commit, no edit
     * is left pending between calls.
     */
    private SharedPreferences.Editor m_prefsWrite;



    /**
     * Writes and commits synchronously. The boolean result of commit is ignored. Passing null
     * removes the key, as the SharedPreferences editor does for null strings, so the getter then
     * returns null again.
     */
    public void setOrganization(String Organization) {
        m_prefsWrite.putString("Organization", Organization);
        m_prefsWrite.commit();
    }

    public String getOrganization() {
        // Returns null if setOrganization was never called or was last given null.
        return m_prefsRead.getString("Organization", null);
    }




    public void setTicketClass(String TicketClass) {
        m_prefsWrite.putString("TicketClass", TicketClass);
        m_prefsWrite.commit();
    }

    public String getTicketClass() {
        return m_prefsRead.getString("TicketClass", null);
    }




    public void setFullName(String FullName) {
        m_prefsWrite.putString("FullName", FullName);
        m_prefsWrite.commit();
    }

    public String getFullName() {
        return m_prefsRead.getString("FullName", null);
    }




    public void setBarcode(String Barcode) {
        m_prefsWrite.putString("Barcode", Barcode);
        m_prefsWrite.commit();
    }

    public String getBarcode() {
        return m_prefsRead.getString("Barcode", null);
    }




    /**
     * Stored apart from FullName. Nothing here keeps the two in step; each key only changes when
     * its own setter is called.
     */
    public void setFirstName(String FirstName) {
        m_prefsWrite.putString("FirstName", FirstName);
        m_prefsWrite.commit();
    }

    public String getFirstName() {
        return m_prefsRead.getString("FirstName", null);
    }





    public void setLastName(String LastName) {
        m_prefsWrite.putString("LastName", LastName);
        m_prefsWrite.commit();
    }

    public String getLastName() {
        return m_prefsRead.getString("LastName", null);
    }





    /**
     * LoginActivity writes this after a successful login and reads it back to prefill its email
     * field.
     */
    public void setEmail(String Email) {
        m_prefsWrite.putString("Email", Email);
        m_prefsWrite.commit();
    }

    public String getEmail() {
        return m_prefsRead.getString("Email", null);
    }




//    EventName
    public void setEventName(String EventName) {
        m_prefsWrite.putString("EventName", EventName);
        m_prefsWrite.commit();
    }

    public String getEventName() {
        return m_prefsRead.getString("EventName", null);
    }


    //Designation
    public void setDesignation(String Designation) {
        m_prefsWrite.putString("Designation", Designation);
        m_prefsWrite.commit();
    }

    public String getDesignation() {
        return m_prefsRead.getString("Designation", null);
    }


//    CheckedInStatus
    public void setCheckedInStatus(String CheckedInStatus) {
        m_prefsWrite.putString("CheckedInStatus", CheckedInStatus);
        m_prefsWrite.commit();
    }

    public String getCheckedInStatus() {
        return m_prefsRead.getString("CheckedInStatus", null);
    }


    //    CheckInTime
    public void setCheckInTime(String CheckInTime) {
        m_prefsWrite.putString("CheckInTime", CheckInTime);
        m_prefsWrite.commit();
    }

    public String getCheckInTime() {
        return m_prefsRead.getString("CheckInTime", null);
    }


    //    Reprint
    public void setReprint(String Reprint) {
        m_prefsWrite.putString("Reprint", Reprint);
        m_prefsWrite.commit();
    }

    public String getReprint() {
        return m_prefsRead.getString("Reprint", null);
    }


    //    ReprintTime
    public void setReprintTime(String ReprintTime) {
        m_prefsWrite.putString("ReprintTime", ReprintTime);
        m_prefsWrite.commit();
    }

    public String getReprintTime() {
        return m_prefsRead.getString("ReprintTime", null);
    }


    //    PrintBy
    public void setPrintBy(String PrintBy) {
        m_prefsWrite.putString("PrintBy", PrintBy);
        m_prefsWrite.commit();
    }

    public String getPrintBy() {
        return m_prefsRead.getString("PrintBy", null);
    }


    //    CLogo
    public void setCLogo(String CLogo) {
        m_prefsWrite.putString("CLogo", CLogo);
        m_prefsWrite.commit();
    }

    public String getCLogo() {
        return m_prefsRead.getString("CLogo", null);
    }



    /**
     * Holds the user id as text; LoginActivity stores it after converting it with String.valueOf.
     */
    public void setUserID(String UserID) {
        m_prefsWrite.putString("UserID", UserID);
        m_prefsWrite.commit();
    }

    public String getUserID() {
        return m_prefsRead.getString("UserID", null);
    }

    public void setUserName(String UserName) {
        m_prefsWrite.putString("UserName", UserName);
        m_prefsWrite.commit();
    }

    public String getUserName() {
        return m_prefsRead.getString("UserName", null);
    }

    public void setCompanyName(String CompanyName) {
        m_prefsWrite.putString("CompanyName", CompanyName);
        m_prefsWrite.commit();
    }

    public String getCompanyName() {
        return m_prefsRead.getString("CompanyName", null);
    }


    /**
     * The key is the literal "setIsLogin", and getIsLogin must read that same key. Renaming it in
     * one place only makes getIsLogin fall back to its default.
     */
    public void setIsLogin(boolean isLogin) {
        m_prefsWrite.putBoolean("setIsLogin", isLogin);
        m_prefsWrite.commit();
    }

    public boolean getIsLogin() {
        // Defaults to false, so a fresh install or cleared data reads as not logged in.
        return m_prefsRead.getBoolean("setIsLogin", false);
    }


    /**
     * Kept under the key "setPassword" as the plain string passed in; LoginActivity reads it back
     * to prefill the password field.
     */
    public void setPassword(String password) {
        m_prefsWrite.putString("setPassword", password);
        m_prefsWrite.commit();
    }

    public String getPassword() {
        return m_prefsRead.getString("setPassword", null);
    }


    /**
     * Stored under "setSessionName", not "SessionName".
     */
    public void setSessionName(String Session) {
        m_prefsWrite.putString("setSessionName", Session);
        m_prefsWrite.commit();
    }

    public String getSessionName() {
        return m_prefsRead.getString("setSessionName", null);
    }


    /**
     * The only int value in the file. getSessionCount returns 0 until it is first set.
     */
    public void setSessionCount(int sessionCount) {
        m_prefsWrite.putInt("sessionCount", sessionCount);
        m_prefsWrite.commit();
    }

    public int getSessionCount() {
        return m_prefsRead.getInt("sessionCount", 0);
    }


    /**
     * The file name. Every Prefs instance opens the same file, whatever Context it is given, so
     * all instances see the same values.
     */
    private static final String PREFS = "VisitPref";




    /**
     * Kept from the constructor, but used only there to open the file.
     */
    private Context _context;

    /**
     * Opens the file in MODE_PRIVATE and creates the shared editor. Both fields are set only here.
     */
    public Prefs(Context context) {
        _context = context;
        m_prefsRead = _context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        m_prefsWrite = m_prefsRead.edit();
    }

}
