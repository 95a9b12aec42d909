/*
 * Stand-in for the WheelPicker library's area picker (com.itheima.wheelpicker.widgets.WheelAreaPicker):
 * three wheels side by side for province, city and area. The app's ProvinceSelectListener and
 * CitySelectListener are handed to the first two wheels and fill the next wheel when one stops.
 */
package com.itheima.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.itheima.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

import app.model.Category;
import app.model.Item;
import app.picker.CitySelectListener;
import app.picker.ProvinceSelectListener;

public class WheelAreaPicker extends LinearLayout {

    /** The provinces, shown by the first wheel when the picker is attached. */
    public List<Category> mProvinceList = new ArrayList<>();
    /** The cities of the chosen province, shown by the second wheel. */
    public List<Item> mCityList = new ArrayList<>();
    /** The third wheel: the areas of the chosen city. */
    public WheelPicker mWPArea;

    private final WheelPicker provinceWheel;
    private final WheelPicker cityWheel;

    public WheelAreaPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        provinceWheel = addWheel(context);
        cityWheel = addWheel(context);
        mWPArea = addWheel(context);
        provinceWheel.setOnItemSelectedListener(new ProvinceSelectListener(this));
        cityWheel.setOnItemSelectedListener(new CitySelectListener(this));
    }

    private WheelPicker addWheel(Context context) {
        WheelPicker wheel = new WheelPicker(context);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        List<String> provinceNames = new ArrayList<>();
        for (Category category : mProvinceList) {
            provinceNames.add(category.getName());
        }
        provinceWheel.setData(provinceNames);
        mCityList = mProvinceList.isEmpty() ? new ArrayList<>() : mProvinceList.get(0).items;
        setCityAndAreaData(this, 0);
    }

    /**
     * Shows the cities of the province at provincePosition, which the caller has already put in mCityList,
     * and the areas of its first city.
     */
    public static void setCityAndAreaData(WheelAreaPicker picker, int provincePosition) {
        List<String> cityNames = new ArrayList<>();
        for (Item item : picker.mCityList) {
            cityNames.add(item.name);
        }
        picker.cityWheel.setData(cityNames);
        picker.mWPArea.setData(picker.mCityList.isEmpty() ? new ArrayList<String>() : picker.mCityList.get(0).tags);
    }
}
