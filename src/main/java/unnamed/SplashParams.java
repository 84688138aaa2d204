package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A small holder of request parameters, used three ways: the text-to-speech price list (voices,
 * the longest text and the points per character for plain and premium voices, as the backend
 * sends them), a splash ad request (context, container, the ad and its callback), and an event
 * store's upload (the store and its scheduler).
 */
public class SplashParams {

    /** VoiceInfo list. */
    public Object voices;
    /** Longest text accepted, in characters (Integer). */
    public Object maxCharCount;
    /** Points per character for plain voices (Double). */
    public Object scorePerChar;
    /** Points per character for premium voices (Double); null when there are none. */
    public Object scorePerCharAdvanced;

    public Context context;
    public ViewGroup container;
    public Object splashAd;
    public AdCallback callback;

    public Object store;
    public Object scheduler;
}
