/*
 * Describes one store order as Gson reads it from JSON: ids, money amounts, payment and order
 * state, and the name, phone and address for delivery. There are no setters, so the object is a
 * snapshot of the order as the server sent it. Amounts are doubles, and the delivery charge is
 * kept apart from saleTotal with its own display label; the class adds nothing together itself.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the child's school store orders: its amount, payment, state and delivery address.
 */
public class MySchoolStoreOrdersModelClass {

    @Expose
    @SerializedName("SchoolStoreSaleID")
    private int schoolStoreSaleId;
    @Expose
    @SerializedName("TransactionID")
    private String transactionId;
    @Expose
    @SerializedName("AcademicYearID")
    private int academicYearId;
    /**
     * This class does not decide whether saleTotal already includes deliveryCharges, and no getter
     * combines them. A screen showing a grand total must choose: 500.0 plus 40.0 gives 540.0 only
     * if the server's total left delivery out.
     */
    @Expose
    @SerializedName("SaleTotal")
    private double saleTotal;
    @Expose
    @SerializedName("DeliveryCharges")
    private double deliveryCharges;
    @Expose
    @SerializedName("DeliveryChargesDisplayName")
    private String deliveryChargesDisplayName;
    @Expose
    @SerializedName("Date")
    private String date;
    /**
     * Gson maps the key IsKit to the field kit, so the getter is isKit; a missing key reads as
     * false.
     */
    @Expose
    @SerializedName("IsKit")
    private boolean kit;
    @Expose
    @SerializedName("KitName")
    private String kitName;
    @Expose
    @SerializedName("ReceiptNo")
    private String receiptNo;
    @Expose
    @SerializedName("PaidDate")
    private String paidDate;
    @Expose
    @SerializedName("PaymentTypeText")
    private String paymentTypeText;
    /**
     * The same mapping applies here: the key IsCashDelivery lands in cashDelivery, is read through
     * isCashDelivery, and defaults to false.
     */
    @Expose
    @SerializedName("IsCashDelivery")
    private boolean cashDelivery;
    /**
     * Both the numeric status id and its text come from the server, and nothing here checks that
     * they agree.
     */
    @Expose
    @SerializedName("OrderStatusID")
    private int orderStatusId;
    @Expose
    @SerializedName("OrderStatus")
    private String orderStatus;
    @Expose
    @SerializedName("PaymentModeID")
    private int paymentModeId;
    /**
     * Like the other strings, waybill is stored exactly as sent and stays null when the JSON
     * leaves it out.
     */
    @Expose
    @SerializedName("Waybill")
    private String waybill;
    @Expose
    @SerializedName("AddressTitle")
    private String addressTitle;
    @Expose
    @SerializedName("SelectedLocality")
    private String selectedLocality;
    @Expose
    @SerializedName("Address1")
    private String address1;
    @Expose
    @SerializedName("Address2")
    private String address2;
    @Expose
    @SerializedName("FirstName")
    private String firstName;
    @Expose
    @SerializedName("LastName")
    private String lastName;
    @Expose
    @SerializedName("MobileNo")
    private String mobileNo;

    public int getSchoolStoreSaleId() {
        return schoolStoreSaleId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getAcademicYearId() {
        return academicYearId;
    }

    public double getSaleTotal() {
        return saleTotal;
    }

    public double getDeliveryCharges() {
        return deliveryCharges;
    }

    public String getDeliveryChargesDisplayName() {
        return deliveryChargesDisplayName;
    }

    public String getDate() {
        return date;
    }

    public boolean isKit() {
        return kit;
    }

    public String getKitName() {
        return kitName;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public String getPaymentTypeText() {
        return paymentTypeText;
    }

    public boolean isCashDelivery() {
        return cashDelivery;
    }

    public int getOrderStatusId() {
        return orderStatusId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public int getPaymentModeId() {
        return paymentModeId;
    }

    public String getWaybill() {
        return waybill;
    }

    public String getAddressTitle() {
        return addressTitle;
    }

    public String getSelectedLocality() {
        return selectedLocality;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNo() {
        return mobileNo;
    }
}
