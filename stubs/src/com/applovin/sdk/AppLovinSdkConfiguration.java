/*
 * Stand-in for the AppLovin MAX SDK's configuration, handed over when the SDK is initialised.
 */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
