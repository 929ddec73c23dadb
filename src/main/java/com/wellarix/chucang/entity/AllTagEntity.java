/*
 * Models a response whose data holds a results list of entries, each with an id, a supplierId, a
 * name and a createTime, all read-only.
 */
package com.wellarix.chucang.entity;

import java.util.List;

public class AllTagEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {

            private int id;
            private int supplierId;
            private String name;
            /**
             * createTime is a long, so it holds values beyond the int range without overflow.
             */
            private long createTime;

            public int getId() {
                return id;
            }

            public int getSupplierId() {
                return supplierId;
            }

            public String getName() {
                return name;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
