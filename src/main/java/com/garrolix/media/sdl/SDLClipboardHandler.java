/*
 * Gets, checks for and sets plain text on the clipboard.
 */
package com.garrolix.media.sdl;

import com.garrolix.libs.java.annotations.NotProguard;

@NotProguard
interface SDLClipboardHandler
{
    String clipboardGetText();

    boolean clipboardHasText();

    void clipboardSetText(String str);
}
