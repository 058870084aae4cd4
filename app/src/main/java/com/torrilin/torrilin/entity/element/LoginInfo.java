/*
 * Carries a login result: a token string and a list of named, ordered items, each an ItemList.
 * Both classes are Serializable mutable beans. Serializing a LoginInfo writes each list element
 * too, so ItemList has to remain Serializable.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

public class LoginInfo implements Serializable {

    private String token;

    /**
     * Holds the caller's own list reference, so changes made to that list after setList, or
     * through getList, show up in this object; it is null until set.
     */
    private List<ItemList> list;

    public void setList(List<ItemList> list) {
        this.list = list;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public List<ItemList> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "LoginInfo{" +
                "token='" + token + '\'' +
                ", list=" + list +
                '}';
    }

    public static class ItemList implements Serializable{

        private String name;
        private Integer orderNum;
        private Integer sort;

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderNum(Integer orderNum) {
            this.orderNum = orderNum;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public String getName() {
            return name;
        }

        public Integer getOrderNum() {
            return orderNum;
        }

        public Integer getSort() {
            return sort;
        }

        @Override
        public String toString() {
            return "ItemList{" +
                    "name='" + name + '\'' +
                    ", orderNum=" + orderNum +
                    '}';
        }
    }
}
