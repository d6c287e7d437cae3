package com.zh.wuye.widget.loopview;

/**
 * Told the index of the item that a {@link LoopView} settles on after a drag or a tap.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
