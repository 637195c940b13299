/*
 * Describes the order form's choices: requirement groups, each a list of items, and two lists of
 * saved contacts. Senders and receivers share the CarUsersBean shape. Only ItemBean is mutable,
 * through setSelected, so selection marks live on these objects and last only as long as the list
 * that holds them.
 */
package com.qualanex.xlty.bean;

import java.util.List;

/**
 * description： 下单表单参数：板车要求分组与常用发车人/接车人
 */
public class OrderParamsBean {
    private List<SpecListBean> spec_list;
    private List<CarUsersBean> send_users;
    /**
     * Same element type as send_users, so one adapter can show either list.
     */
    private List<CarUsersBean> receive_users;

    public List<SpecListBean> getSpec_list() { return spec_list; }
    public List<CarUsersBean> getSend_users() { return send_users; }
    public List<CarUsersBean> getReceive_users() { return receive_users; }

    /** One group; value is the request key (e.g. category_id), an item's id its value. */
    public static class SpecListBean {
        private String name;
        private String value;
        private List<ItemBean> item;

        public String getName() { return name; }
        public String getValue() { return value; }
        public List<ItemBean> getItem() { return item; }

        public static class ItemBean {
            private String id;
            private String name;
            /** UI state, not from JSON. */
            private boolean selected;

            public String getId() { return id; }
            public String getName() { return name; }
            public boolean isSelected() { return selected; }
            /**
             * A fresh reply brings new items whose selected starts false, so earlier marks are
             * lost unless they are copied over.
             */
            public void setSelected(boolean selected) { this.selected = selected; }
        }
    }

    public static class CarUsersBean {
        private String id;
        private String name;
        private String mobile;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getMobile() { return mobile; }
    }
}
