/*
 * Holds one page of goods: a pageNum and a results list. Each product has a name, a cover image,
 * stock, oversold and lowPrice ints, and a list of combinations. Each combination carries ids, a
 * name, a price, a quantity and a unit as read, plus three writable fields: cartCount, single and
 * totalCartCount.
 */
package com.wellarix.chucang.entity;

import java.util.List;

public class MarketGoodsData {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int pageNum;
        private List<ResultsBean> results;

        public int getPageNum() {
            return pageNum;
        }

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {

            private String name;
            private String homePageImg;
            private int stockQuantity;
            /**
             * oversold is spelled with a lowercase s, unlike CartData's overSold, so by field-name
             * mapping the two read different keys.
             */
            private int oversold;
            /**
             * lowPrice is read as sent; nothing here derives it from the combinations' sellPrice
             * values.
             */
            private int lowPrice;
            private List<ProductCombsBean> productCombs;

            public String getName() {
                return name;
            }

            public String getHomePageImg() {
                return homePageImg;
            }

            public int getStockQuantity() {
                return stockQuantity;
            }

            public int getOversold() {
                return oversold;
            }

            public int getLowPrice() {
                return lowPrice;
            }

            public List<ProductCombsBean> getProductCombs() {
                return productCombs;
            }

            /**
             * single and totalCartCount are set on the client only.
             */
            public static class ProductCombsBean {

                private int id;
                /**
                 * productSaleId ties each combination to its product, the same field name
                 * CartData's combinations use.
                 */
                private int productSaleId;
                private String name;
                private int sellPrice;
                private int quantity;
                private String unit;
                /**
                 * Of the three writable fields, only cartCount has a getter, so callers can read
                 * it back. setCartCount overwrites any value parsed from the input.
                 */
                private int cartCount;
                private boolean single;
                private int totalCartCount;

                public int getId() {
                    return id;
                }

                public int getProductSaleId() {
                    return productSaleId;
                }

                public String getName() {
                    return name;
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

                public int getCartCount() {
                    return cartCount;
                }

                public void setCartCount(int cartCount) {
                    this.cartCount = cartCount;
                }

                public void setSingle(boolean single) {
                    this.single = single;
                }

                public void setTotalCartCount(int totalCartCount) {
                    this.totalCartCount = totalCartCount;
                }
            }
        }
    }
}
