/*
 * Paging details held as public fields, most of them Strings; only currentPage is an int.
 */
package com.zh.wuye.model.entity.weekcheckO;

import com.google.gson.Gson;

public class PageTool {

    /**
     *
     * 总页数
     */
    public String totalPage;

    /**
     *
     * 每页大小
     */
    public String size;

    /**
     *
     * 当前URL
     */
    public String href;

    /**
     *
     * 下一页URL
     */
    public String nextHref;

    /**
     *
     * 前一页URL
     */
    public String preHref;

    /**
     *
     * 当前页码
     */
    public int currentPage;

    /**
     *
     * 下一页
     */
    public String nextPage;

    /**
     *
     * 前一页
     */
    public String prePage;

    /**
     *
     * 结束页
     */
    public String endPage;

    /**
     *
     * 起始页
     */
    public String startPage;

    /**
     *
     * 每页大小
     */
    public String pageSize;

    @Override
    public String toString() {
        // Gson serializes all fields; by Gson's default settings null Strings are left out of the
        // JSON, while currentPage always appears. Calling toString on the String is a no-op.
        String str=new Gson().toJson(this).toString();
        return str;
    }
}
