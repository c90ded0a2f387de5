/*
 * A two-level list of named groups, each holding code and description pairs from the server. The
 * select flag is the one field with a setter, so screens can mark entries as picked on the bean
 * itself.
 */
package com.gardalin.benifitshare.bean;

import java.io.Serializable;
import java.util.List;

public class DictBean extends BaseBean {
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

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
            private String code;
            private String codeDesc;
            /**
             * False unless the answer or a call to setSelect sets it; the mark lives on this
             * object only.
             */
            private boolean select;

            public String getCode() {
                return code;
            }

            public String getCodeDesc() {
                return codeDesc;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
