package com.bridarex.lib_audio.utils;

/**
 * Declares no members, so it holds no state and has no behaviour.
 */
public class MediaPlayerManager {

}
