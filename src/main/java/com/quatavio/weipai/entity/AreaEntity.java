/*
 * Models a three-level region tree: root lists provinces, each province lists cities and each city
 * lists counties, with cities and counties carrying integer codes.
 */
package com.quatavio.weipai.entity;

import java.util.ArrayList;

public class AreaEntity {
    /**
     * Fields have only getters, and nothing in these classes assigns them, so unset lists stay
     * null and unset codes read 0.
     */
    private ArrayList<RootBean> root;

    public ArrayList<RootBean> getRoot() {
        return root;
    }

    public static class RootBean {
        private String province;
        private ArrayList<CitiesBean> cities;

        public String getProvince() {
            return province;
        }

        public ArrayList<CitiesBean> getCities() {
            return cities;
        }

        public static class CitiesBean {
            private String city;
            private int cityCode;
            private ArrayList<CountiesBean> counties;

            public String getCity() {
                return city;
            }

            public int getCityCode() {
                return cityCode;
            }

            public ArrayList<CountiesBean> getCounties() {
                return counties;
            }

            public static class CountiesBean {
                private String county;
                private int countyCode;

                public String getCounty() {
                    return county;
                }

                public int getCountyCode() {
                    return countyCode;
                }
            }
        }
    }
}
