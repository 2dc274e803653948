/*
 * Holds one page of orders inside a status envelope. A BOrderBean carries ErrorCode and Success
 * strings and a CallInfo, whose lists field holds the order records and whose total is a separate
 * string. Data only moves through plain fields and accessors, and no method here validates,
 * converts or copies anything, so callers share the exact references the bean holds. CallInfoOrder
 * is an inner class tied to a BOrderBean instance, while order is static and Serializable, so
 * order records can be kept or passed on apart from the envelope.
 */
package com.garradex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable itself; only the nested order records are. ErrorCode and Success have no
 * accessors and are reached as public fields, while CallInfo can be reached either way, and both
 * paths hit the same field.
 */
public class BOrderBean {
    
    public CallInfoOrder CallInfo;
    public String ErrorCode;
	public String Success;
    
    /**
     * Replaces the whole CallInfo reference, and passing null clears it; an earlier CallInfoOrder
     * stays untouched for anyone still holding it.
     */
    public void setCallInfo(CallInfoOrder CallInfo) {
        this.CallInfo = CallInfo;
    }
    
    

    /**
     * Returns the stored reference, so edits to lists through it show up in this bean; null until
     * something is assigned.
     */
    public CallInfoOrder getCallInfo() {
        return CallInfo;
    }
    
    /**
     * Inner (non-static) class, so each instance needs an enclosing BOrderBean and is created as
     * bean.new CallInfoOrder(). Nothing here keeps total in step with lists.size(), so a total of
     * "40" beside a ten-element list is accepted as is.
     */
    public class CallInfoOrder {
        public List<order> lists;
        public String total;
        /**
         * The enclosing BOrderBean is passed in implicitly, and this is the class's only
         * constructor, so no CallInfoOrder exists without one.
         */
        public CallInfoOrder() {
			super();
		}
		/**
		 * Hands back the live list, not a copy, so adding or removing orders through it changes
		 * this CallInfoOrder.
		 */
		public List<order> getLists() {
            return lists;
        }
        
        /**
         * Keeps the caller's list itself, so later edits the caller makes are seen here too.
         */
        public void setLists(List<order> lists) {
            this.lists = lists;
        }
        
    }
    
    /**
     * Static nested class holding one order, so it serializes without the enclosing bean. Every value is a String, including prices,
     * charges, discounts, times and ids, so any arithmetic or ordering needs the caller to parse
     * it first. Equality is keyed on ordercode and id together.
     */
    public static class order implements Serializable {
		/**
		 * Fixed at 1L, so serialized orders still deserialize after compatible field changes;
		 * changing the number makes streams written under the old value fail with
		 * InvalidClassException.
		 */
		private static final long serialVersionUID = 1L;
        public String active_discount;
        public String company;
        public String tel;
        public String price;
        public String need_pay_price;
        public String discount;
        public String pay_message;
        public String remark;
        public String contact;
        public String type;
        public String delivery_address;
        public String delivery_charge;
        public String delivery_time;
        public String pay_status;
        public String pay_status_string;
        public String pay_datetime;
        public String status;
        public String status_string;
        public String delivery_status;
        public String delivery_status_string;
        public String coupon;
        public String insert_time;
        public String update_time;
        public String ordercode;
        public String enterprise_customer_id;
        public String enterprise_channel_id;
        public String delivery_province_id;
        public String delivery_city_id;
        public String enterprise_id;
		public String id;

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o == null) {
				return false;
			}
			if (o != null && o instanceof order) {
				// Both keys compare by String content: an order with ordercode "A1" and id "5"
				// fails against "A1"/"6" on id, but matches another "A1"/"5" even if every other
				// field differs.
				return ((order) o).ordercode.equals(this.ordercode)
						&& ((order) o).id.equals(this.id);
			} else {
				return false;
			}
		}

		/**
		 * Hashes ordercode alone, which agrees with equals because equal orders share ordercode.
		 * Orders "A1"/"5" and "A1"/"6" get the same hash, but a HashSet keeps both since they are
		 * not equal. ordercode must be non-null here or this throws NullPointerException.
		 */
		@Override
		public int hashCode() {
			return ordercode.hashCode();
		}
        /**
         * Setters and getters below only store and return the given String; none parse, trim or
         * check values.
         */
        public void setActive_discount(String active_discount) {
            this.active_discount = active_discount;
        }
        
        public void setCompany(String company) {
            this.company = company;
        }
        
        public void setTel(String tel) {
            this.tel = tel;
        }
        
        public void setPrice(String price) {
            this.price = price;
        }
        
        public void setNeed_pay_price(String need_pay_price) {
            this.need_pay_price = need_pay_price;
        }
        
        public void setDiscount(String discount) {
            this.discount = discount;
        }
        
        public void setPay_message(String pay_message) {
            this.pay_message = pay_message;
        }
        
        public void setRemark(String remark) {
            this.remark = remark;
        }
        
        public void setContact(String contact) {
            this.contact = contact;
        }
        
        public void setType(String type) {
            this.type = type;
        }
        
        public void setDelivery_address(String delivery_address) {
            this.delivery_address = delivery_address;
        }
        
        public void setDelivery_charge(String delivery_charge) {
            this.delivery_charge = delivery_charge;
        }
        
        public void setDelivery_time(String delivery_time) {
            this.delivery_time = delivery_time;
        }
        
        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }
        
        public void setPay_status_string(String pay_status_string) {
            this.pay_status_string = pay_status_string;
        }
        
        public void setPay_datetime(String pay_datetime) {
            this.pay_datetime = pay_datetime;
        }
        
        public void setStatus(String status) {
            this.status = status;
        }
        
        public void setStatus_string(String status_string) {
            this.status_string = status_string;
        }
        
        public void setDelivery_status(String delivery_status) {
            this.delivery_status = delivery_status;
        }
        
        public void setDelivery_status_string(String delivery_status_string) {
            this.delivery_status_string = delivery_status_string;
        }
        
        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }
        
        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }
        
        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
        
        /**
         * Changes both the equality key and the hash, so an order already in a HashSet or used as
         * a HashMap key is left filed under its old hash and lookups for it can fail.
         */
        public void setOrdercode(String ordercode) {
            this.ordercode = ordercode;
        }
        
        public void setEnterprise_customer_id(String enterprise_customer_id) {
            this.enterprise_customer_id = enterprise_customer_id;
        }
        
        public void setEnterprise_channel_id(String enterprise_channel_id) {
            this.enterprise_channel_id = enterprise_channel_id;
        }
        
        public void setDelivery_province_id(String delivery_province_id) {
            this.delivery_province_id = delivery_province_id;
        }
        
        public void setDelivery_city_id(String delivery_city_id) {
            this.delivery_city_id = delivery_city_id;
        }
        
        public void setEnterprise_id(String enterprise_id) {
            this.enterprise_id = enterprise_id;
        }
        
        public String getActive_discount() {
            return active_discount;
        }
        
        public String getCompany() {
            return company;
        }
        
        public String getTel() {
            return tel;
        }
        
        public String getPrice() {
            return price;
        }
        
        public String getNeed_pay_price() {
            return need_pay_price;
        }
        
        public String getDiscount() {
            return discount;
        }
        
        public String getPay_message() {
            return pay_message;
        }
        
        public String getRemark() {
            return remark;
        }
        
        public String getContact() {
            return contact;
        }
        
        public String getType() {
            return type;
        }
        
        public String getDelivery_address() {
            return delivery_address;
        }
        
        public String getDelivery_charge() {
            return delivery_charge;
        }
        
        public String getDelivery_time() {
            return delivery_time;
        }
        
        public String getPay_status() {
            return pay_status;
        }
        
        public String getPay_status_string() {
            return pay_status_string;
        }
        
        public String getPay_datetime() {
            return pay_datetime;
        }
        
        public String getStatus() {
            return status;
        }
        
        public String getStatus_string() {
            return status_string;
        }
        
        public String getDelivery_status() {
            return delivery_status;
        }
        
        public String getDelivery_status_string() {
            return delivery_status_string;
        }
        
        public String getCoupon() {
            return coupon;
        }
        
        public String getInsert_time() {
            return insert_time;
        }
        
        public String getUpdate_time() {
            return update_time;
        }
        
        public String getOrdercode() {
            return ordercode;
        }
        
        public String getEnterprise_customer_id() {
            return enterprise_customer_id;
        }
        
        public String getEnterprise_channel_id() {
            return enterprise_channel_id;
        }
        
        public String getDelivery_province_id() {
            return delivery_province_id;
        }
        
        public String getDelivery_city_id() {
            return delivery_city_id;
        }
        
        public String getEnterprise_id() {
            return enterprise_id;
        }

		public String getId() {
			return id;
		}

		/**
		 * Alters equality without altering hashCode, so a set already holding this order can end
		 * up with two equal entries or miss a lookup by the old id.
		 */
		public void setId(String id) {
			this.id=id;
		}
    }
}
