/*
 * Immutable row handed to the billing-detail list. All five values are Strings fixed at
 * construction, and viewType tells a status header apart from a student's bill.
 */
package com.soldedor.teacherlanding.teacherbilling.tbillingdetail;

/**
 * One row of a class's billing detail: a status header (view type "1") or a student's bill
 * (view type "2") with name, payment status, image and amount.
 */
public class BillingRow {

    private final String name;
    private final String status;
    /**
     * Kept as a String, so callers compare it with "1" and "2" as text rather than as numbers.
     */
    private final String viewType;
    private final String imageUrl;
    /**
     * Amount as text, shown as given; no parsing or formatting happens here.
     */
    private final String amount;

    public BillingRow(String name, String status, String viewType, String imageUrl, String amount) {
        this.name = name;
        this.status = status;
        this.viewType = viewType;
        this.imageUrl = imageUrl;
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getViewType() {
        return viewType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAmount() {
        return amount;
    }
}
