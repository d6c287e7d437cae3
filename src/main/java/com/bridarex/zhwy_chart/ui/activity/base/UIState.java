package com.bridarex.zhwy_chart.ui.activity.base;

/**
 * Implementations show at most one state overlay; normal hides all.
 */
public interface UIState {

    //没有数据
    void noData();

    //没有网络
    void noNet();

    //加载错误
    void error();

    //正常情况
    void normal();

    //加载中...
    void loading();
}
