/*
 * Plain record of a file entry: names, two path strings, grouping labels, a viewed flag, chat time
 * and owner.
 */
package com.zh.wuye.model.entity.keyEvent;

public class MyFile {
    public int id;
    public String fileName;
    public String filePath;
    public String extrFilePath;
    public String group;
    public String pyName;
    public int fileId;
    public boolean isLook;
    public long chatTime;
    public String fileUser;
}
