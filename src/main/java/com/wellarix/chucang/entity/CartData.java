/*
 * Groups a supplier's name, id and overSold value with a list of products, plus an optional
 * promotion. Each product holds a list of combinations, and each combination has a price, a
 * quantity, a unit and a num count. Only num has a setter, so it is the one value the client can
 * change after parsing; every other field is read-only.
 */
package com.wellarix.chucang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Passed to AgentOrderActivity as the "CartData" extra, so it and its beans are Serializable.
 */
public class CartData implements Serializable {

    private String name;
    private int supplierId;
    private int overSold;
    private List<ProductSaleVOListBean> productSaleVOList;
    /**
     * Check for null before calling isProcessing or getConditionAmount on it.
     */
    private PromotionFreightBean promotionFreight;

    public String getName() {
        return name;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public int getOverSold() {
        return overSold;
    }

    public List<ProductSaleVOListBean> getProductSaleVOList() {
        return productSaleVOList;
    }

    public PromotionFreightBean getPromotionFreight() {
        return promotionFreight;
    }

    /**
     * This class and every nested bean must stay Serializable. A non-serializable field anywhere
     * in the object graph makes writing the extra fail with a NotSerializableException.
     */
    public static class ProductSaleVOListBean implements Serializable {

        private int productSaleId;
        private String name;
        private String homePageImg;
        private int stockQuantity;
        private List<CombVOListBean> combVOList;

        public int getProductSaleId() {
            return productSaleId;
        }

        public String getName() {
            return name;
        }

        public String getHomePageImg() {
            return homePageImg;
        }

        public int getStockQuantity() {
            return stockQuantity;
        }

        public List<CombVOListBean> getCombVOList() {
            return combVOList;
        }

        public static class CombVOListBean implements Serializable {

            private int combId;
            /**
             * productSaleId appears on both the product and each combination, so a combination can
             * be matched to its product without holding its parent.
             */
            private int productSaleId;
            /**
             * A change made through setNum is part of the object's state, so it travels with the
             * object when it is serialized into the extra.
             */
            private int num;
            /**
             * sellPrice is an int, so a line total such as sellPrice 250 times num 4 gives 1000 in
             * int arithmetic, with no fractional part.
             */
            private int sellPrice;
            private int quantity;
            private String unit;

            public int getCombId() {
                return combId;
            }

            public int getProductSaleId() {
                return productSaleId;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getSellPrice() {
                return sellPrice;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getUnit() {
                return unit;
            }
        }
    }

    /**
     * Free-shipping promotion; promotionFreight may be null.
     */
    public static class PromotionFreightBean implements Serializable {

        private boolean processing;
        private int conditionAmount;

        public boolean isProcessing() {
            return processing;
        }

        public int getConditionAmount() {
            return conditionAmount;
        }
    }
}
