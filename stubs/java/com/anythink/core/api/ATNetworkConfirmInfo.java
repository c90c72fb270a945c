/*
 * Stand-in for the AnyThink download-confirm info passed to listeners; never created here.
 */
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
