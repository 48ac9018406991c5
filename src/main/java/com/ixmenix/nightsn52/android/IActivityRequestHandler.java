/*
 * Single callback the activity implements; true shows an ad, false reloads one.
 */
package com.ixmenix.nightsn52.android;

public interface IActivityRequestHandler {
    void showAdMob(boolean show);
}
