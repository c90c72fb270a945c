/*
 * Stand-in for the AnyThink splash-dismiss info passed to listeners; never created here.
 */
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
