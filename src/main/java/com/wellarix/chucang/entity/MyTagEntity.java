package com.wellarix.chucang.entity;

import java.util.List;

public class MyTagEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * id is a primitive int because CustomerTagActivity compares ids with ==. itemType is set on
     * the client: 0 for the customer's own tags, 1 for tags that can still be added.
     */
    public static class DataBean {

        private int id;
        private int supplierId;
        private String name;
        private long createTime;
        private int itemType;

        public DataBean() {
        }

        public DataBean(int id, int supplierId, String name, long createTime, int itemType) {
            this.id = id;
            this.supplierId = supplierId;
            this.name = name;
            this.createTime = createTime;
            this.itemType = itemType;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
