package app.picker;

import com.itheima.wheelpicker.WheelPicker;
import com.itheima.wheelpicker.widgets.WheelAreaPicker;

public class CitySelectListener implements WheelPicker.OnItemSelectedListener {
    public final WheelAreaPicker areaPicker;

    public CitySelectListener(WheelAreaPicker wheelAreaPicker) {
        this.areaPicker = wheelAreaPicker;
    }

    @Override public void onItemSelected(WheelPicker wheelPicker, Object data, int position) {
        // Indexes mCityList by position, so it must already hold the current category's items.
        this.areaPicker.mWPArea.setData(this.areaPicker.mCityList.get(position).tags);
    }
}
