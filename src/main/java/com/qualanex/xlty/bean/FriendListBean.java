/*
 * Wraps the invited-friends reply as one list of entries, each holding a mobile, a creation time
 * string and an int order flag.
 */
package com.qualanex.xlty.bean;

import java.util.List;

/**
 * description： 邀请的好友列表，is_order 为 1 表示已下单
 */
public class FriendListBean {
    /**
     * Stays null unless the reply fills it, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String mobile;
        private String createtime;
        private int is_order;

        public String getMobile() { return mobile; }
        public String getCreatetime() { return createtime; }
        public int getIs_order() { return is_order; }
    }
}
