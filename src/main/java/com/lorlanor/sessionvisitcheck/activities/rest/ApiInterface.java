/*
 * Declares the app's HTTP calls for Retrofit, which builds an implementation from the annotations.
 * Each method POSTs a multipart form to a path resolved against the Retrofit base URL and returns
 * a Call that sends nothing until execute or enqueue is invoked. Every argument becomes one form
 * part named by its @Part string, and the converter turns the JSON body into the model named in
 * the Call type. A Call can run only once, so a retry needs clone().
 */
package com.lorlanor.sessionvisitcheck.activities.rest;

import com.lorlanor.sessionvisitcheck.activities.model.AddscandeskinfoRespose;
import com.lorlanor.sessionvisitcheck.activities.model.CheckQrcodeResponse;
import com.lorlanor.sessionvisitcheck.activities.model.DetailsbyCompanyNameResponse;
import com.lorlanor.sessionvisitcheck.activities.model.LoginResponse;
import com.lorlanor.sessionvisitcheck.activities.model.SessionCountResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {
    
    /**
     * Sends the email, password and user type as three separate parts, and Gson parses the reply
     * into LoginResponse. The callers build each RequestBody themselves, so they choose its media
     * type.
     */
    @Multipart
    @POST("vendor/newprintdesklogin")
    public Call<LoginResponse> printdesklogin(@Part("semail") RequestBody semail, @Part("spwd") RequestBody spwd,
                                              @Part("susertype") RequestBody susertype);

    /**
     * Sends a single part keyed "Barcode", the same key that CheckQrcodeResponse reads back in the
     * reply.
     */
    @Multipart
    @POST("vendor/checkqrcode")
    public Call<CheckQrcodeResponse> checkqrcode(
            @Part("Barcode") RequestBody Barcode
    );

    /**
     * Takes the same two parts, CompanyName and UserName, as getchecktotalsessionusers but posts
     * to a different path and parses into a different model.
     */
    @Multipart
    @POST("vendor/getdetailsbyUserCompanyName")
    public Call<DetailsbyCompanyNameResponse> getdetailsbyCompanyName(@Part("CompanyName") RequestBody CompanyName,
                                                                      @Part("UserName") RequestBody UserName);

    @Multipart
    @POST("vendor/getcheckintotalsessionusers")
    public Call<SessionCountResponse> getchecktotalsessionusers(@Part("CompanyName") RequestBody CompanyName,
                                                                @Part("UserName") RequestBody UserName);

    @Multipart
    @POST("vendor/newaddscandeskinfo")
    public Call<AddscandeskinfoRespose> addscandeskinfo(@Part("Organization") RequestBody Organization,
                                                        @Part("TicketClass") RequestBody TicketClass,
                                                        @Part("CheckedInStatus") RequestBody Status,
                                                        @Part("FullName") RequestBody FullName,
                                                        @Part("CheckInTime") RequestBody CheckInTime,
                                                        @Part("Barcode") RequestBody Barcode,
                                                        @Part("FirstName") RequestBody FirstName,
                                                        @Part("LastName") RequestBody LastName,
                                                        @Part("Email") RequestBody Email,
                                                        @Part("CLogo") RequestBody CLogo,
                                                        @Part("Designation") RequestBody Designation,
                                                        @Part("Reprint") RequestBody Reprint,
                                                        @Part("ReprintTime") RequestBody ReprintTime,
                                                        @Part("EventName") RequestBody EventName,
                                                        @Part("PrintBy") RequestBody PrintBy,
                                                        @Part("UserID") RequestBody UserID,
                                                        @Part("UserName") RequestBody UserName,
                                                        @Part("CompanyName") RequestBody CompanyName,
                                                        @Part("RegisteredAttheDoor") RequestBody RegisteredAttheDoor,
                                                        @Part("SessionName") RequestBody SessionName
    );

}
