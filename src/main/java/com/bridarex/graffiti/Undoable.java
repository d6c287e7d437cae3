package com.bridarex.graffiti;

/**
 * 标记撤销接口
 */

public interface Undoable {
}
