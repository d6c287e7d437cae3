/*
 * Holds two parallel lists for key events. events carries full KeyEvent records, and timeList
 * carries KeyEvent.KeyEventTime entries, which in the sample hold only happenTime and title. Both
 * lists sit directly on the response, with no paging counters and no data wrapper. In the sample
 * each event carries many descriptive string fields plus numeric ones such as eventLevel,
 * companyLossMoney 50000 and aboutLossMoney 5000. Also in the sample, id and code do not always
 * match: one event has id 46 and code 45. So the two fields cannot stand in for each other.
 */
package com.zh.wuye.model.response.keyEvent;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.keyEvent.KeyEvent;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.List;

/**
 * Extends BaseResponse with BaseFragment as its type argument, like the other keyEvent responses.
 * The checkBack responses instead extend BaseResponse_ and nest their payload under data. Code
 * that reads these lists takes them straight from the response object, so no intermediate object
 * has to be checked for null first.
 */
public class GetKeyEventInfoResponse extends BaseResponse<BaseFragment> {


    /**
     * events : [{"createTime":"2018-06-14T01:29:32.000+0000","eventAnalyze":"事件分析","description":"事件详细描述2","happenTime":"2017-11-04T00:00:00.000+0000","id":45,"mark":0,"checkEvent":"事件临时存储id","eventLevel":1,"organization":"公司机构","isTimely":1,"dutyType":"责任种类","addressTwo":null,"scheduleType":"详细事件类别","future_prices":1,"code":45,"declarerName":"增修填列人","companyInfoViceName":"辅助描述公司信息名称","otherDamage":"其他损失","department":"增修填列人单位","companyLossMoney":50000,"aboutLossMoney":5000,"isCreateGroup":"0","eventType":1,"epilogue":"附言","dataType":"风险库id","scope":"影响范围","finalType":"最终类型","reason":"原因","address":"广东","declarerId":"1356","declareTime":"2017-11-04T00:00:00.000+0000","libraryType":"与领导层关系","possibleNegativeInfluence":"可能带来的负面影响","companyInfoName":"公司信息名称","userMenu":0,"possibleInfluence":"可能带来影响","casualty":"伤亡人数","title":"事件标题"},{"createTime":"2018-06-14T01:29:32.000+0000","eventAnalyze":"事件分析","description":"事件详细描述2","happenTime":"2017-11-04T00:00:00.000+0000","id":46,"mark":0,"checkEvent":"事件临时存储id","eventLevel":2,"organization":"公司机构","isTimely":1,"dutyType":"责任种类","addressTwo":null,"scheduleType":"详细事件类别","future_prices":1,"code":45,"declarerName":"增修填列人","companyInfoViceName":"辅助描述公司信息名称","otherDamage":"其他损失","department":"增修填列人单位","companyLossMoney":50000,"aboutLossMoney":5000,"isCreateGroup":"0","eventType":1,"epilogue":"附言","dataType":"风险库id","scope":"影响范围","finalType":"最终类型","reason":"原因","address":"广东","declarerId":"1356","declareTime":"2017-11-04T00:00:00.000+0000","libraryType":"与领导层关系","possibleNegativeInfluence":"可能带来的负面影响","companyInfoName":"公司信息名称","userMenu":0,"possibleInfluence":"可能带来影响","casualty":"伤亡人数","title":"事件标题"},{"createTime":"2018-06-14T01:29:31.000+0000","eventAnalyze":"事件分析","description":"事件详细描述","happenTime":"2017-11-04T00:00:00.000+0000","id":42,"mark":0,"checkEvent":"事件临时存储id","eventLevel":1,"organization":"公司机构","isTimely":1,"dutyType":"责任种类","addressTwo":null,"scheduleType":"详细事件类别","future_prices":1,"code":42,"declarerName":"增修填列人","companyInfoViceName":"辅助描述公司信息名称","otherDamage":"其他损失","department":"增修填列人单位","companyLossMoney":50000,"aboutLossMoney":5000,"isCreateGroup":"0","eventType":1,"epilogue":"附言","dataType":"风险库id","scope":"影响范围","finalType":"最终类型","reason":"原因","address":"广东","declarerId":"1355","declareTime":"2017-11-04T00:00:00.000+0000","libraryType":"与领导层关系","possibleNegativeInfluence":"可能带来的负面影响","companyInfoName":"公司信息名称","userMenu":0,"possibleInfluence":"可能带来影响","casualty":"伤亡人数","title":"事件标题"},{"createTime":"2018-06-14T01:29:31.000+0000","eventAnalyze":"事件分析","description":"事件详细描述","happenTime":"2017-11-04T00:00:00.000+0000","id":43,"mark":0,"checkEvent":"事件临时存储id","eventLevel":2,"organization":"公司机构","isTimely":1,"dutyType":"责任种类","addressTwo":null,"scheduleType":"详细事件类别","future_prices":1,"code":42,"declarerName":"增修填列人","companyInfoViceName":"辅助描述公司信息名称","otherDamage":"其他损失","department":"增修填列人单位","companyLossMoney":50000,"aboutLossMoney":5000,"isCreateGroup":"0","eventType":1,"epilogue":"附言","dataType":"风险库id","scope":"影响范围","finalType":"最终类型","reason":"原因","address":"广东","declarerId":"1355","declareTime":"2017-11-04T00:00:00.000+0000","libraryType":"与领导层关系","possibleNegativeInfluence":"可能带来的负面影响","companyInfoName":"公司信息名称","userMenu":0,"possibleInfluence":"可能带来影响","casualty":"伤亡人数","title":"事件标题"},{"createTime":"2018-06-14T01:29:01.000+0000","eventAnalyze":"事件分析","description":"事件详细描述","happenTime":"2017-11-04T00:00:00.000+0000","id":40,"mark":0,"checkEvent":"事件临时存储id","eventLevel":1,"organization":"公司机构","isTimely":1,"dutyType":"责任种类","addressTwo":null,"scheduleType":"详细事件类别","future_prices":1,"code":40,"declarerName":"创建人","companyInfoViceName":"辅助描述公司信息名称","otherDamage":"其他损失","department":"单位","companyLossMoney":50000,"aboutLossMoney":5000,"isCreateGroup":"0","eventType":1,"epilogue":"附言","dataType":"风险库id","scope":"影响范围","finalType":"最终类型","reason":"原因","address":"广东","declarerId":"1356","declareTime":"2017-11-04T00:00:00.000+0000","libraryType":"与领导层关系","possibleNegativeInfluence":"可能带来的负面影响","companyInfoName":"公司信息名称","userMenu":0,"possibleInfluence":"可能带来影响","casualty":"伤亡人数","title":"事件标题"},{"createTime":"2018-06-14T01:29:00.000+0000","eventAnalyze":"事件分析","description":"事件详细描述1","happenTime":"2017-11-04T00:00:00.000+0000","id":38,"mark":0,"checkEvent":"事件临时存储id","eventLevel":1,"organization":"公司机构","isTimely":1,"dutyType":"责任种类","addressTwo":null,"scheduleType":"详细事件类别","future_prices":1,"code":38,"declarerName":"创建人","companyInfoViceName":"辅助描述公司信息名称","otherDamage":"其他损失","department":"单位","companyLossMoney":50000,"aboutLossMoney":5000,"isCreateGroup":"0","eventType":1,"epilogue":"附言","dataType":"风险库id","scope":"影响范围","finalType":"最终类型","reason":"原因","address":"广东","declarerId":"1356","declareTime":"2017-11-04T00:00:00.000+0000","libraryType":"与领导层关系","possibleNegativeInfluence":"可能带来的负面影响","companyInfoName":"公司信息名称","userMenu":0,"possibleInfluence":"可能带来影响","casualty":"伤亡人数","title":"事件标题"}]
     * timeList : [{"happenTime":"2017-11-04T00:00:00.000+0000","title":"事件标题"},{"happenTime":"2017-11-04T00:00:00.000+0000","title":"事件标题"},{"happenTime":"2017-11-04T00:00:00.000+0000","title":"事件标题"},{"happenTime":"2017-11-04T00:00:00.000+0000","title":"事件标题"},{"happenTime":"2017-11-04T00:00:00.000+0000","title":"事件标题"}]
     */


    public List<KeyEvent> events;
    /**
     * KeyEventTime is a type nested in KeyEvent. In the sample, six events come with only five
     * timeList entries, so the two lists need not match in length or order. Pairing them by index
     * could match the wrong entries or run past the end of timeList, so read each list on its own
     * terms.
     */
    public List<KeyEvent.KeyEventTime> timeList;

}
