/*
 * Shapes for the two city.json elements. list nests ListBean groups, each holding CityListBean
 * entries. Through inheritance these carry CityHotBean's id, name, first and pinyin without adding
 * fields.
 */
package com.qualanex.xlty.bean;

import java.util.List;

/**
 * description： assets/city.json 的元素。第 0 个含 HOT（热门城市），第 1 个含 list（按字母分组）
 */
public class CityBean {
    private List<HOTBean> HOT;
    private List<ListBean> list;

    public List<HOTBean> getHOT() { return HOT; }
    public List<ListBean> getList() { return list; }

    public static class HOTBean extends CityHotBean {
    }

    public static class ListBean {
        private List<CityListBean> list;

        public List<CityListBean> getList() { return list; }

        public static class CityListBean extends HOTBean {
        }
    }
}
