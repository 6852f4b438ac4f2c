/*
 * Gson model of a count answer: a message array whose entries each carry SessionUsers as an
 * Integer, left null rather than zero when the key is absent.
 */
package com.lorlanor.sessionvisitcheck.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SessionCountResponse {

    @SerializedName("message")
    @Expose
    private List<Message> message;

    public List<Message> getMessage() {
        return message;
    }

    public static class Message {
        @SerializedName("SessionUsers")
        @Expose
        private Integer sessionUsers;

        public Integer getSessionUsers() {
            return sessionUsers;
        }
    }
}
