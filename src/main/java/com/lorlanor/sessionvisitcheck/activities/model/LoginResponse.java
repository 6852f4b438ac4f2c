/*
 * Carries the login reply as a Gson-mapped object whose eight fields each bind to one lower-case
 * JSON key. The accessors only read or write their field, and a key missing from the reply leaves
 * its field null.
 */
package com.lorlanor.sessionvisitcheck.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    /**
     * Null, not false, when the reply omits "error", because the field is a boxed Boolean;
     * unboxing it unchecked throws NullPointerException.
     */
    @SerializedName("error")
    @Expose
    private Boolean error;

    @SerializedName("semail")
    @Expose
    private String semail;
    @SerializedName("sname")
    @Expose
    private String sname;
    @SerializedName("scompanyname")
    @Expose
    private String scompanyname;
    @SerializedName("susertype")
    @Expose
    private String susertype;
    /**
     * slid is the only numeric field. As a boxed Integer it stays null when the key is absent.
     * Gson accepts a numeric string such as "12", but non-numeric text fails the whole parse with
     * a syntax exception.
     */
    @SerializedName("slid")
    @Expose
    private Integer slid;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("sessionname")
    @Expose
    private String sessionname;

    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    public String getSemail() {
        return semail;
    }

    public void setSemail(String semail) {
        this.semail = semail;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getScompanyname() {
        return scompanyname;
    }

    public void setScompanyname(String scompanyname) {
        this.scompanyname = scompanyname;
    }

    public String getSusertype() {
        return susertype;
    }

    public void setSusertype(String susertype) {
        this.susertype = susertype;
    }

    public Integer getSlid() {
        return slid;
    }

    public void setSlid(Integer slid) {
        this.slid = slid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSessionname() {
        return sessionname;
    }

    public void setSessionname(String sessionname) {
        this.sessionname = sessionname;
    }
}
