package com.facebook.appevents;

public class AppEventsLogger {
    public static Object a_2;
}
