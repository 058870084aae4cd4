/*
 * Wraps one page of a paged response: paging counters, last/next-page flags, a stock summary and
 * the page payload of generic type T. Instances are filled by setters or by Gson, and read through
 * the matching getters.
 */
package com.torrilin.torrilin.entity;

import com.google.gson.annotations.SerializedName;
import com.torrilin.torrilin.entity.element.HeadNumberTotal;

import java.io.Serializable;

/**
 * <h2>分页工具类</h2>
 */

public class CursorPage<T> implements Serializable{

    /**
     * Boxed types keep absent JSON values as null; unboxing, as in if (getHasNextPage()), throws
     * NullPointerException when the flag was missing.
     */
    private Integer pageNum;

    private Integer pageSize;

    private Integer total;

    private Boolean isLastPage;

    private Boolean hasNextPage;

    private HeadNumberTotal stockVo;

    /**
     * Gson accepts the payload under key list or data (the later one wins if both appear) and
     * always writes it back as list.
     */
    @SerializedName(alternate = "data", value = "list")
    T data;


    public void setData(T data) {
        this.data = data;
    }

    public void setHasNextPage(Boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setIsLastPage(Boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setStockVo (HeadNumberTotal stockVo) {
        this.stockVo = stockVo;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getTotal() {
        return total;
    }

    public Boolean getIsLastPage() {
        return isLastPage;
    }

    public HeadNumberTotal getStockVo () {
        return stockVo;
    }

    public T getData() {
        return data;
    }

    public Boolean getHasNextPage() {
        return hasNextPage;
    }

    /**
     * Prints only the two page flags and data, leaving out the counters and stockVo.
     */
    @Override
    public String toString() {
        return "CursorPage{" +
                "isLastPage=" + isLastPage +
                ", hasNextPage=" + hasNextPage +
                ", data=" + data +
                '}';
    }
}
