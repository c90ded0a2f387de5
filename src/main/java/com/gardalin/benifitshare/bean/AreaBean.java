/*
 * A two-level list from the server: named groups, each holding entries with a name and a code.
 */
package com.gardalin.benifitshare.bean;

import java.io.Serializable;
import java.util.List;

public class AreaBean extends BaseBean {
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * The nested classes implement Serializable themselves, so the whole tree serializes along
     * with the outer bean, which gets it from BaseBean.
     */
    public static class ListBeanX implements Serializable {
        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
