/*
 * Wraps a file name and path behind a getter and setter each; the private fields keep capitalised
 * names, Filename and Filepath, exactly as declared.
 */
package com.zh.wuye.model.entity.safety.vo;

/**
 * 知识库附件：文件名与文件路径（服务端相对路径）
 */
public class AnnexListVo {

    private String Filename;
    private String Filepath;

    public String getFilename() {
        return Filename;
    }

    public void setFilename(String filename) {
        Filename = filename;
    }

    public String getFilepath() {
        return Filepath;
    }

    public void setFilepath(String filepath) {
        Filepath = filepath;
    }
}
