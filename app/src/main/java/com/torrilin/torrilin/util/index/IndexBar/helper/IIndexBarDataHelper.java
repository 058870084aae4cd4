/*
 * Declares the steps for preparing index-bar data: converting source items to pinyin, filling
 * their index tags, sorting them, and building the sorted index list. Each method returns the
 * helper, so calls can be chained.
 */
package com.torrilin.torrilin.util.index.IndexBar.helper;

import com.torrilin.torrilin.util.index.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public interface IIndexBarDataHelper {

    /**
     * 转化为拼音
     *
     * @param sourceDatas 需要进行拼音转化的数据
     */
    IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> sourceDatas);

    /**
     * 填充inextag
     */
    IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> sourceDatas);

    /**
     * 进行排序
     */
    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas);

    /**
     * Takes the source items together with a separate list of index strings, and returns the
     * helper for chaining.
     */
    IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> mIndexDatas);
}
