package com.facebook.appevents;

public class l_2 {
}
