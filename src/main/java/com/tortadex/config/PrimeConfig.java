package com.tortadex.config;

/**
 * The user's purchase state. Nothing in this module sets it.
 */
public class PrimeConfig
{
    public static boolean primeUser;
}
