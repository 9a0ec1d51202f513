package com.MimeRia.Core.Ads;

/**
 * A data object
 * A class that represents the ID values of advertisements.
 */
public class Ads {
    /**
     * Bare ID holders with no checks; each field stays null until something assigns it.
     */
    public String AppId;
    public String BannerId;
    public String InterstitialId;
    public String VideoId;
}
