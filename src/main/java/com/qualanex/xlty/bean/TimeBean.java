/*
 * The picker wheel shows getPickerViewText, which returns time unchanged. id is only read back
 * through getId, and both are fixed at construction with no setters.
 */
package com.qualanex.xlty.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * description： 时间选择器的时间项，id 是在 LoginUtil.getTimeList() 中的下标，time 为 "HH:mm"
 */
public class TimeBean implements IPickerViewData {
    private int id;
    private String time;

    public TimeBean(int id, String time) {
        this.id = id;
        this.time = time;
    }

    public int getId() { return id; }

    @Override
    public String getPickerViewText() { return time; }
}
