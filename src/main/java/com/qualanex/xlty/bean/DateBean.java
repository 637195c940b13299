/*
 * One picker entry. The picker shows showDate, which can be replaced later, while realDate and
 * year stay fixed for building the chosen time.
 */
package com.qualanex.xlty.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * description： 时间选择器的日期项。showDate 是显示文字，realDate 保持 "MM月dd日"
 */
public class DateBean implements IPickerViewData {
    private String id;
    private String year;
    private String showDate;
    private String realDate;

    public DateBean(String id, String year, String showDate, String realDate) {
        this.id = id;
        this.year = year;
        this.showDate = showDate;
        this.realDate = realDate;
    }

    public String getId() { return id; }
    public String getYear() { return year; }
    public String getRealDate() { return realDate; }
    /**
     * The only mutable field, so the label can change while realDate keeps the value used for
     * parsing.
     */
    public void setShowDate(String showDate) { this.showDate = showDate; }

    /**
     * The picker wheel shows this text.
     */
    @Override
    public String getPickerViewText() { return showDate; }
}
