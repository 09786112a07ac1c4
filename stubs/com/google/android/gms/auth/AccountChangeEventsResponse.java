package com.google.android.gms.auth;

public class AccountChangeEventsResponse {
    public Object getEvents() { return null; }
}
