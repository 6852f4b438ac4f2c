/*
 * Holds the reply to a barcode check as a plain Gson-mapped object. Each private field is bound to
 * exactly one JSON key by its @SerializedName string, and each getter or setter only reads or
 * writes that field, with no checks or conversion. Fifteen of the keys, from Organization through
 * PrintBy, use the same names as the multipart parts of addscandeskinfo, so a value read here can
 * be sent back under the same name.
 */
package com.lorlanor.sessionvisitcheck.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckQrcodeResponse {

    /**
     * Boxed Boolean rather than boolean, so a reply without an "error" key leaves this null
     * instead of false. Testing it in a plain if unboxes it and throws NullPointerException when
     * it is null.
     */
    @SerializedName("error")
    @Expose
    private Boolean error;
    /**
     * Gson matches keys case-sensitively. "StatusCode" is capitalised while "error" and "message"
     * are lower case, so a reply that sends "statuscode" leaves this field null.
     */
    @SerializedName("StatusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("FullName")
    @Expose
    private String fullName;
    @SerializedName("Barcode")
    @Expose
    private String barcode;
    @SerializedName("Organization")
    @Expose
    private String organization;
    @SerializedName("TicketClass")
    @Expose
    private String ticketClass;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("EventName")
    @Expose
    private String eventName;
    @SerializedName("Designation")
    @Expose
    private String designation;
    @SerializedName("CheckedInStatus")
    @Expose
    private String checkedInStatus;
    /**
     * CheckInTime, CheckedInStatus, Reprint and ReprintTime are all kept as raw strings. No date
     * or flag parsing happens here, so callers get the text exactly as the server sent it.
     */
    @SerializedName("CheckInTime")
    @Expose
    private String checkInTime;
    @SerializedName("Reprint")
    @Expose
    private String reprint;
    @SerializedName("ReprintTime")
    @Expose
    private String reprintTime;
    @SerializedName("PrintBy")
    @Expose
    private String printBy;
    @SerializedName("CLogo")
    @Expose
    private String cLogo;

    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    /**
     * Returns null when the reply had no StatusCode. Comparing it directly against an int literal
     * unboxes it and throws NullPointerException in that case.
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getTicketClass() {
        return ticketClass;
    }

    public void setTicketClass(String ticketClass) {
        this.ticketClass = ticketClass;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getCheckedInStatus() {
        return checkedInStatus;
    }

    public void setCheckedInStatus(String checkedInStatus) {
        this.checkedInStatus = checkedInStatus;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getReprint() {
        return reprint;
    }

    public void setReprint(String reprint) {
        this.reprint = reprint;
    }

    public String getReprintTime() {
        return reprintTime;
    }

    public void setReprintTime(String reprintTime) {
        this.reprintTime = reprintTime;
    }

    public String getPrintBy() {
        return printBy;
    }

    public void setPrintBy(String printBy) {
        this.printBy = printBy;
    }

    public String getCLogo() {
        return cLogo;
    }

    public void setCLogo(String cLogo) {
        this.cLogo = cLogo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
