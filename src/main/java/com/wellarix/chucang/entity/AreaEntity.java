/*
 * Holds a list of entries, each with an id, a name and a checked flag that callers toggle through
 * setChecked.
 */
package com.wellarix.chucang.entity;

import java.util.List;

public class AreaEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * checked is a client-side filter flag; the server does not send it.
     */
    public static class DataBean {

        private int id;
        private String name;
        /**
         * checked starts false on every parsed entry, since a boolean field defaults to false when
         * nothing sets it.
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
