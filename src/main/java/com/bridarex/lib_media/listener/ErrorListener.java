package com.bridarex.lib_media.listener;

public interface ErrorListener {

    void onError();

    void AudioPermissionError();
}
