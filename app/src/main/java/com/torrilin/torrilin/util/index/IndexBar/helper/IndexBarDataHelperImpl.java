/*
 * Turns a list of index rows into sorted, tagged groups in four chained steps, each of which
 * returns this. convert stores an initial on every row, fillInexTag turns it into the group tag,
 * sortSourceDatas reorders the list in place, and getSortedIndexDatas collects the distinct tags
 * in bar order. The steps must run in that order, because each reads the field the step before
 * wrote. A null list makes any step a no-op.
 */
package com.torrilin.torrilin.util.index.IndexBar.helper;

import com.torrilin.torrilin.util.index.IndexBar.bean.BaseIndexPinyinBean;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Works out each row's pinyin initial from its target text, tags it with that letter ("#" for
 * anything that is not a letter), sorts the rows A..Z then "#", and lists the letters in use.
 * The initial of a Chinese character is found with the Chinese collator, which orders characters
 * by pinyin: the character's letter is that of the last section start it does not sort before.
 */
public class IndexBarDataHelperImpl implements IIndexBarDataHelper {

    /**
     * Each character opens one section and pairs by index with the letter at the same position in
     * SECTION_LETTERS. Both strings hold 23 characters, and I, U and V have no section, so a
     * Chinese character never gets those letters.
     */
    private static final String SECTION_STARTS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String SECTION_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final String OTHER = "#";

    private final Collator mCollator = Collator.getInstance(Locale.CHINA);

    @Override
    public IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> sourceDatas) {
        if (sourceDatas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : sourceDatas) {
            String target = bean.getTarget();
            // Only the first non-blank character counts, so "  bob" gives "B"; a null or blank
            // target goes straight to "#".
            bean.setBaseIndexPinyin(target == null || target.trim().isEmpty() ? OTHER : initialOf(target.trim().charAt(0)));
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> sourceDatas) {
        if (sourceDatas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : sourceDatas) {
            String pinyin = bean.getBaseIndexPinyin();
            // An initial that is not a single letter A-Z, or one never set because convert did not
            // run, becomes "#".
            bean.setBaseIndexTag(pinyin != null && pinyin.matches("[A-Z]") ? pinyin : OTHER);
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        if (sourceDatas == null || sourceDatas.isEmpty()) {
            return this;
        }
        Collections.sort(sourceDatas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean l, BaseIndexPinyinBean r) {
                String lt = l.getBaseIndexTag() == null ? OTHER : l.getBaseIndexTag();
                String rt = r.getBaseIndexTag() == null ? OTHER : r.getBaseIndexTag();
                // Different tags: "#" sorts after every letter and letters compare by code point.
                // Equal tags fall through to the collator on the whole target, so Chinese and
                // Latin names in one group are ordered together.
                if (!lt.equals(rt)) {
                    if (OTHER.equals(lt)) {
                        return 1;
                    }
                    if (OTHER.equals(rt)) {
                        return -1;
                    }
                    return lt.compareTo(rt);
                }
                String ls = l.getTarget() == null ? "" : l.getTarget();
                String rs = r.getTarget() == null ? "" : r.getTarget();
                return mCollator.compare(ls, rs);
            }
        });
        return this;
    }

    @Override
    public IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> mIndexDatas) {
        if (sourceDatas == null || mIndexDatas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : sourceDatas) {
            String tag = bean.getBaseIndexTag();
            // Duplicates are skipped, so the bar lists each tag once; entries already in
            // mIndexDatas stay and are sorted with the new ones.
            if (tag != null && !mIndexDatas.contains(tag)) {
                mIndexDatas.add(tag);
            }
        }
        Collections.sort(mIndexDatas, new Comparator<String>() {
            @Override
            public int compare(String l, String r) {
                if (OTHER.equals(l)) {
                    return OTHER.equals(r) ? 0 : 1;
                }
                if (OTHER.equals(r)) {
                    return -1;
                }
                return l.compareTo(r);
            }
        });
        return this;
    }

    private String initialOf(char c) {
        // ASCII letters are upper-cased and other ASCII goes to "#": 'k' gives "K", '3' gives "#".
        if (c < 128) {
            return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : OTHER;
        }
        if (!Character.isIdeographic(c)) {
            return OTHER;
        }
        String s = String.valueOf(c);
        if (mCollator.compare(s, String.valueOf(SECTION_STARTS.charAt(0))) < 0) {
            return OTHER;
        }
        // Scanning from the last start down, the first one not sorting after c marks c's section.
        // A character that sorts between the 9th and 10th starts returns the 9th letter, "J".
        for (int i = SECTION_STARTS.length() - 1; i >= 0; i--) {
            if (mCollator.compare(String.valueOf(SECTION_STARTS.charAt(i)), s) <= 0) {
                return String.valueOf(SECTION_LETTERS.charAt(i));
            }
        }
        return OTHER;
    }
}
