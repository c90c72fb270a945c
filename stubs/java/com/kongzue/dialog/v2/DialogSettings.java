/*
 * Stand-in for Kongzue Dialog v2's global settings: the fields the app assigns. They only
 * choose looks (blur, style, themes) and are not read by the SelectDialog stand-in.
 */
package com.kongzue.dialog.v2;

public class DialogSettings {
    public static boolean use_blur = false;
    public static int style = 0;
    public static int tip_theme = 0;
    public static int dialog_theme = 0;
}
