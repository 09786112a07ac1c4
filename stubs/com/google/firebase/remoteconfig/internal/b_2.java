package com.google.firebase.remoteconfig.internal;

public class b_2 {
}
