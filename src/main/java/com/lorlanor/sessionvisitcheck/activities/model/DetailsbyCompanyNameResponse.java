/*
 * Gson model of a details answer: a top-level message array of records, each read into Message by
 * its capitalised JSON keys. Every value is a String and nothing is checked, so a key missing from
 * a record leaves its getter returning null, and a missing message array leaves getMessage
 * returning null. The tests read it back through ApiClient to see which check-ins the server
 * holds.
 */
package com.lorlanor.sessionvisitcheck.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailsbyCompanyNameResponse {

    @SerializedName("message")
    @Expose
    private List<Message> message;

    public List<Message> getMessage() {
        return message;
    }

    /**
     * One record; in the scan test its full name comes from the scanned attendee, while its user
     * ID and session come from the logged-in staff user.
     */
    public static class Message {
        @SerializedName("FullName")
        @Expose
        private String fullName;
        @SerializedName("FirstName")
        @Expose
        private String firstName;
        @SerializedName("LastName")
        @Expose
        private String lastName;
        @SerializedName("Organization")
        @Expose
        private String organization;
        @SerializedName("Email")
        @Expose
        private String email;
        @SerializedName("Designation")
        @Expose
        private String designation;
        @SerializedName("Barcode")
        @Expose
        private String barcode;
        @SerializedName("EventName")
        @Expose
        private String eventName;
        @SerializedName("UserID")
        @Expose
        private String userID;
        @SerializedName("UserName")
        @Expose
        private String userName;
        @SerializedName("CompanyName")
        @Expose
        private String companyName;
        @SerializedName("SessionName")
        @Expose
        private String sessionName;

        public String getFullName() {
            return fullName;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getOrganization() {
            return organization;
        }

        public String getEmail() {
            return email;
        }

        public String getDesignation() {
            return designation;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getEventName() {
            return eventName;
        }

        public String getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getSessionName() {
            return sessionName;
        }
    }
}
