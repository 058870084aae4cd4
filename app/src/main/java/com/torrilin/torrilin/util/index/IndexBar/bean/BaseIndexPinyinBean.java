package com.torrilin.torrilin.util.index.IndexBar.bean;

import com.torrilin.torrilin.util.index.suspension.ISuspensionInterface;

/**
 * Base of the rows an IndexBar sorts and groups (Customer, Contact, Project). A subclass names
 * the text it is indexed by in getTarget; the index helper fills in the pinyin initial and the
 * group tag ("A".."Z", or "#"). The two fields are transient: they are worked out on the phone,
 * never sent or received.
 */
public abstract class BaseIndexPinyinBean implements ISuspensionInterface {

    private transient String baseIndexPinyin;
    private transient String baseIndexTag;

    public abstract String getTarget();

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }
}
