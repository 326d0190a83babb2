/*
 * Carries one address through write-only setters: userName, telNumber, province, city and
 * countryName values, nationalCode, postalCode and detailInfo.
 */
package com.quatavio.weipai.entity;

public class AddressEntity {
    /**
     * These field names are the keys the address test expects in the returned JSON, and
     * countryName is absent from its example.
     */
    private String userName;
    private String telNumber;
    private String provinceName;
    private String cityName;
    private String countryName;
    private String nationalCode;
    private String postalCode;
    private String detailInfo;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }
}
