/*
 * Plain public-field record of a task linked to an event, with its executor, creator, state, times
 * and attachments.
 */
package com.zh.wuye.model.entity.keyEvent;

import java.util.List;

public class AssociateTask {
    public String title;
    public String orderState;
    public String executeUserName;
    public String createUserName;
    public int id;
    public List<filePath> fileList;
    public boolean isMust;
    public String description;
    public long closecaseTime;
    public long insertTime;
    public boolean type;// 是否在当前页面执行此项任务 判断task&chat界面的执行按钮

    /**
     * Each fileList entry wraps a single path string.
     */
    class filePath {
        public String filePath;
    }
}
