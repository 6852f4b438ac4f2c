/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.lorlanor.sessionvisitcheck.activities.model;

public class AddscandeskinfoRespose {
}
