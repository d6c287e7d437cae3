package com.bridarex.lib_media.listener;

public interface ClickListener {

    void onClick();
}
