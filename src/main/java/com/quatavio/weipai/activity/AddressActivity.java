/*
 * Collects a delivery address and hands it back to the calling screen as JSON. onCreate binds the
 * views and parses the bundled area.json into the area tree and three static lists, which feed a
 * cascading province, city and county picker. A pick sets the three name fields and mCode, and
 * writes the joined names into mAddress. The finish button validates the inputs, builds an
 * AddressEntity from them and from that last pick, returns it under DATA_ADDRESS_ACTIVITY and
 * closes.
 */
package com.quatavio.weipai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.quatavio.weipai.R;
import com.quatavio.weipai.entity.AddressEntity;
import com.quatavio.weipai.entity.AreaEntity;
import com.quatavio.weipai.entity.ProvinceBean;
import com.quatavio.weipai.utils.GsonUtil;
import com.quatavio.weipai.utils.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import static com.quatavio.weipai.AppConst.DATA_ADDRESS_ACTIVITY;
import static com.quatavio.weipai.AppConst.START_ADDRESS_ACTIVITY;

public class AddressActivity extends AppCompatActivity {


    @BindView(R.id.iv_back)
    public ImageView mBack;
    @BindView(R.id.tv_finsh)
    public TextView mFinsh;
    @BindView(R.id.edit_name)
    public EditText mName;
    @BindView(R.id.edit_phone)
    public EditText mPhone;
    @BindView(R.id.edit_tablet)
    public EditText mTablet;
    @BindView(R.id.edit_address)
    public TextView mAddress;
    @BindView(R.id.ll_address)
    public LinearLayout mLLAddress;

    @BindView(R.id.edit_number)
    public EditText mNumber;

    /**
     * Parsed area tree. The picker's indices are reused on it to read region codes, and only
     * initJsonData assigns it.
     */
    private AreaEntity area;
    private String provinceName;
    private String cityName;
    private String countryName;
    /**
     * Region code of the last pick, taken at county or city level depending on the branch. It
     * stays 0 until a pick is made.
     */
    private int mCode;


    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // The Unbinder is kept so onDestroy can release the bound views.
        bind = ButterKnife.bind(this);
        // Loads the area data up front, so the picker is ready the first time ll_address is
        // tapped.
        initJsonData();

    }

    @OnClick({R.id.iv_back, R.id.tv_finsh, R.id.ll_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Each branch hides the soft keyboard first, so it does not stay open once the
                // screen closes or the picker covers it.
                hiddenKeyboard();
                finish();
                break;
            case R.id.tv_finsh:
                hiddenKeyboard();
                goBackData();
                break;


            case R.id.ll_address:
                hiddenKeyboard();
                initCity();
                break;

        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast and leaves the screen
     * open. An invalid phone number gets the same message as an empty one, and the postal code is
     * optional. The region names and code come from the fields the picker last set, not from the
     * form.
     */
    private void goBackData() {
        AddressEntity entity = new AddressEntity();
        String mDataName = mName.getText().toString().trim();
        String mDataPhone = mPhone.getText().toString().trim();
        String mDataAddress = mAddress.getText().toString().trim();
        String mDataTable = mTablet.getText().toString().trim();
        String mDataNumber = mNumber.getText().toString().trim();
        if (StringUtil.isEmpty(mDataName)) {
            ToastUtils.showShort("请输入收货人姓名");
        } else if (StringUtil.isEmpty(mDataPhone)) {
            ToastUtils.showShort("请输入收货人电话");
        } else if (!StringUtil.isMobileNO(mDataPhone)) {
            ToastUtils.showShort("请输入收货人电话");
        } else if (StringUtil.isEmpty(mDataAddress)) {
            ToastUtils.showShort("请输入地区信息");
        } else if (StringUtil.isEmpty(mDataTable)) {
            ToastUtils.showShort("请输入详细地址");
        } else {
            entity.setUserName(mDataName);
            entity.setTelNumber(mDataPhone);
            entity.setProvinceName(provinceName);
            entity.setCityName(cityName);
            entity.setCountryName(countryName);
            // The code is stored as text, so an mCode of 1234 becomes "1234".
            entity.setNationalCode(String.valueOf(mCode));
            entity.setPostalCode(StringUtil.getValue(mDataNumber));
            entity.setDetailInfo(mDataTable);

            Intent i = new Intent();
            i.putExtra(DATA_ADDRESS_ACTIVITY, GsonUtil.toJsonStr(entity));
            // The result code is START_ADDRESS_ACTIVITY, not RESULT_OK, so the caller must test
            // for that value before it reads the extra.
            setResult(START_ADDRESS_ACTIVITY, i);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    /**
     * These lists are static and shared by every instance. initJsonData fills them, and the
     * picker's indices are used both here and on area.getRoot(). Both must therefore keep the same
     * order.
     */
    public static ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    public static ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    public static ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private void initCity() {
        // The listener gets one index per column, and the same three indices address both the
        // static lists and area.getRoot().
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = options1Items.get(options1).getPickerViewText();
                // For these four names all three levels are kept and the county's code is used,
                // just as in the general branch below.
                if ("北京市".equals(tx) || "上海市".equals(tx) || "天津市".equals(tx) || "重庆市".equals(tx)) {
                    //保存第一个参数  省名
                    provinceName = options1Items.get(options1).getPickerViewText();
                    //保存第二个参数  市名
                    cityName = options2Items.get(options1).get(option2);
                    //保存第三个参数  县名
                    countryName = options3Items.get(options1).get(option2).get(options3);
                    //获取省市区码
                    mCode = area.getRoot().get(options1).getCities().get(option2).getCounties().get(options3).getCountyCode();
                } else {
                    // For these names the code is read at city level, and no county is kept.
                    if ("澳门".contains(tx) || "香港".contains(tx) || "台湾省".equals(tx)) {
                        //保存第一个参数  省名
                        provinceName = options1Items.get(options1).getPickerViewText();
                        //保存第二个参数  市名
                        cityName = options2Items.get(options1).get(option2);
                        // countryName is cleared so that a county from an earlier pick does not
                        // carry over. Because contains is called on the literal, the test matches
                        // when tx equals it or is a part of it.
                        countryName = null;
                        //获取省市区码
                        mCode = area.getRoot().get(options1).getCities().get(option2).getCityCode();
                    } else {
                        //保存第一个参数  省名
                        provinceName = options1Items.get(options1).getPickerViewText();
                        //保存第二个参数  市名
                        cityName = options2Items.get(options1).get(option2);
                        //保存第三个参数  县名
                        countryName = options3Items.get(options1).get(option2).get(options3);
                        //获取省市区码
                        mCode = area.getRoot().get(options1).getCities().get(option2).getCounties().get(options3).getCountyCode();
                    }
                }
                // Shows the pick as province, city and county joined by single spaces. goBackData
                // later requires this text to be non-empty.
                mAddress.setText(StringUtil.getValue(provinceName) + " " + StringUtil.getValue(cityName) + " " + StringUtil.getValue(countryName));
            }
        }).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    /**
     * Reads area.json from assets, parses it with Gson and rebuilds the picker lists so their
     * indices match area.getRoot(). An IOException is only printed, and area is then left
     * unassigned.
     */
    public void initJsonData() {
        Gson gson = new Gson();
        // 列表为静态，重新进入页面时先清空，避免重复添加导致与 area 的下标错位
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        try {

            InputStream in = getResources().getAssets().open("area.json");
            // The whole asset is read into one buffer sized by available() and decoded as UTF-8.
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            in.close();
            String result = new String(buffer, "utf-8");

            area = gson.fromJson(result, AreaEntity.class);
            for (AreaEntity.RootBean province : area.getRoot()) {
                String name = province.getProvince();
                ArrayList<AreaEntity.RootBean.CitiesBean> cities = province.getCities();

                // One entry per province, in file order, so a first-column index equals the same
                // province's index in area.getRoot().
                options1Items.add(new ProvinceBean(0, name, "", ""));

                ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
                ArrayList<String> options2Items_01 = new ArrayList<>();

                // A province with no cities still gets one empty city, so its second column is
                // never empty.
                if (cities != null) {
                    for (AreaEntity.RootBean.CitiesBean city : cities) {
                        options2Items_01.add(city.getCity());
                        ArrayList<AreaEntity.RootBean.CitiesBean.CountiesBean> counties = city.getCounties();

                        ArrayList<String> options3Items_01_01 = new ArrayList<>();
                        if (counties != null) {
                            for (AreaEntity.RootBean.CitiesBean.CountiesBean county : counties) {
                                options3Items_01_01.add(county.getCounty());
                            }
                            options3Items_01.add(options3Items_01_01);
                        } else {
                            // A city with no counties gets one empty county, for the same reason.
                            options3Items_01_01.add("");
                            options3Items_01.add(options3Items_01_01);
                        }
                    }
                } else {
                    options2Items_01.add("");
                }
                options2Items.add(options2Items_01);

                // options3Items_01 is added by reference, so the list appended just after still
                // shows up in options3Items. Each province therefore gets one more county list
                // than it has cities. With two cities the entry holds three lists, the last being
                // [""]. With no cities it holds only [""], which lines up with the lone empty
                // city.
                options3Items.add(options3Items_01);
                ArrayList<String> options3Items_01_01 = new ArrayList<>();
                options3Items_01_01.add("");
                options3Items_01.add(options3Items_01_01);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //隐藏输入法键盘
    public void hiddenKeyboard() {
        // Uses the focused view's window token. When nothing has focus there is nothing to hide,
        // and the call is skipped.
        View view = AddressActivity.this.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) AddressActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
