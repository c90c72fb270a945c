/*
 * Stand-in for the AnyThink shown-ad info passed to listeners; never created, since no ad shows.
 */
package com.anythink.core.api;

public class ATAdInfo {
}
