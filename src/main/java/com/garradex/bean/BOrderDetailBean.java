/*
 * Holds one order's detail: a BOrderDetailBean envelope with ErrorCode, Success and a CallInfo
 * that pairs a single OrderHeader with a list of OrderBody line items. Every value is a String and
 * every method only stores or returns a field, so callers parse numbers and times themselves.
 * CallInfoOrderDetail, OrderBody, Productsku and OrderHeader are all inner classes, so each
 * instance needs an existing BOrderDetailBean, as in bean.new OrderBody(). None of these types
 * implements Serializable or overrides equals or hashCode, so they compare by identity.
 */
package com.garradex.bean;

import java.util.List;

/**
 * CallInfo is the only field with accessors; ErrorCode and Success are read and written as public
 * fields.
 */
public class BOrderDetailBean {
    
    public CallInfoOrderDetail CallInfo;
    public String ErrorCode;
    public String Success;
    
    /**
     * Swaps in a new detail reference without copying, so the header and body list it holds stay
     * shared with the caller.
     */
    public void setCallInfo(CallInfoOrderDetail CallInfo) {
        this.CallInfo = CallInfo;
    }
    
    /**
     * Returns the stored reference, null until one is assigned.
     */
    public CallInfoOrderDetail getCallInfo() {
        return CallInfo;
    }
    
    /**
     * Has no accessors, so orderHeader and orderBody are reached as fields. Nothing here links the
     * two: the list may be null or empty while a header is set, or the reverse.
     */
    public class CallInfoOrderDetail {
        public OrderHeader orderHeader;
        
        /**
         * Held by reference, so edits made through any holder of this list show up here.
         */
        public List<OrderBody> orderBody;
    }
    
    /**
     * One line item. Two bodies built with the same id, for example "3", remain separate entries
     * in a HashSet, unlike BOrderBean.order records whose keys match.
     */
    public class OrderBody {
        public String id;
        public String repertory_sum;
        /**
         * Stored as given; no code here derives it from price, amount or any other field.
         */
        public String total;
        public String price;
        public String cost;
        public String mass_packing;
        public String amount;
        public String individual_packing;
        public String product_name;
        public String active_num;
        public String active_discount;
        public String img;
        public String product_id;
        public String product_sku_id;
        public String order_id;
        public String is_active;
        public String product_sku_attr;
        
        /**
         * Each setter assigns its argument directly; null, an empty string or non-numeric text is
         * kept as is, so fields such as price or amount may hold anything.
         */
        public void setId(String id) {
            this.id = id;
        }
        
        public void setRepertory_sum(String repertory_sum) {
            this.repertory_sum = repertory_sum;
        }
        
        public void setTotal(String total) {
            this.total = total;
        }
        
        public void setPrice(String price) {
            this.price = price;
        }
        
        public void setCost(String cost) {
            this.cost = cost;
        }
        
        public void setMass_packing(String mass_packing) {
            this.mass_packing = mass_packing;
        }
        
        public void setAmount(String amount) {
            this.amount = amount;
        }
        
        public void setIndividual_packing(String individual_packing) {
            this.individual_packing = individual_packing;
        }
        
        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }
        
        public void setActive_num(String active_num) {
            this.active_num = active_num;
        }
        
        public void setActive_discount(String active_discount) {
            this.active_discount = active_discount;
        }
        
        public void setImg(String img) {
            this.img = img;
        }
        
        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }
        
        public void setProduct_sku_id(String product_sku_id) {
            this.product_sku_id = product_sku_id;
        }
        
        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
        
        /**
         * Kept as text, so a caller testing it must compare strings; no boolean conversion happens
         * here.
         */
        public void setIs_active(String is_active) {
            this.is_active = is_active;
        }
        
        public void setProduct_sku_attr(String product_sku_attr) {
            this.product_sku_attr = product_sku_attr;
        }
        
        /**
         * Getters return the stored references unchanged, null for any field never set.
         */
        public String getId() {
            return id;
        }
        
        public String getRepertory_sum() {
            return repertory_sum;
        }
        
        public String getTotal() {
            return total;
        }
        
        public String getPrice() {
            return price;
        }
        
        public String getCost() {
            return cost;
        }
        
        public String getMass_packing() {
            return mass_packing;
        }
        
        public String getAmount() {
            return amount;
        }
        
        public String getIndividual_packing() {
            return individual_packing;
        }
        
        public String getProduct_name() {
            return product_name;
        }
        
        public String getActive_num() {
            return active_num;
        }
        
        public String getActive_discount() {
            return active_discount;
        }
        
        public String getImg() {
            return img;
        }
        
        public String getProduct_id() {
            return product_id;
        }
        
        public String getProduct_sku_id() {
            return product_sku_id;
        }
        
        public String getOrder_id() {
            return order_id;
        }
        
        public String getIs_active() {
            return is_active;
        }
        
        public String getProduct_sku_attr() {
            // Returns the attribute text unparsed, leaving any decoding of it to the caller.
            return product_sku_attr;
        }
    }
    
    /**
     * Has two public String fields and no methods, so it is filled and read by direct field
     * access. The first field's name is a non-ASCII Java identifier, which the language allows, so
     * the source must be compiled with a matching encoding such as UTF-8.
     */
    public class Productsku {
		public String 内存;
		public String nonestock;
		
    }
    
    /**
     * Carries the same fields as BOrderBean.order except company, plus customer_name,
     * customer_company and channel_name, so code copying between the two must handle those
     * differences by hand. Matching ordercode and id do not make two headers equal.
     */
    public class OrderHeader {
        public String id;
        public String active_discount;
        public String price;
        public String need_pay_price;
        public String discount;
        public String tel;
        public String pay_message;
        public String remark;
        public String contact;
        public String type;
        public String delivery_address;
        public String delivery_charge;
        public String delivery_time;
        /**
         * Each status field and its _string companion, like the delivery pair below, are set
         * through separate setters, and nothing keeps a pair consistent.
         */
        public String pay_status;
        public String pay_status_string;
        public String pay_datetime;
        public String status;
        public String status_string;
        public String delivery_status;
        public String delivery_status_string;
        public String insert_time;
        /**
         * insert_time and update_time are plain text, so comparing them as strings orders them
         * correctly only if their format sorts lexically.
         */
        public String update_time;
        public String enterprise_customer_id;
        public String customer_name;
        public String coupon;
        public String customer_company;
        public String enterprise_id;
        public String enterprise_channel_id;
        public String channel_name;
        public String ordercode;
        public String delivery_province_id;
        public String delivery_city_id;
        
        /**
         * Assignments only: need_pay_price is not recomputed when price, discount or
         * delivery_charge change; each field holds exactly what was last set.
         */
        public void setId(String id) {
            this.id = id;
        }
        
        public void setActive_discount(String active_discount) {
            this.active_discount = active_discount;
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
        
        public void setTel(String tel) {
            this.tel = tel;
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
        
        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }
        
        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
        
        public void setEnterprise_customer_id(String enterprise_customer_id) {
            this.enterprise_customer_id = enterprise_customer_id;
        }
        
        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }
        
        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }
        
        public void setCustomer_company(String customer_company) {
            this.customer_company = customer_company;
        }
        
        public void setEnterprise_id(String enterprise_id) {
            this.enterprise_id = enterprise_id;
        }
        
        public void setEnterprise_channel_id(String enterprise_channel_id) {
            this.enterprise_channel_id = enterprise_channel_id;
        }
        
        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }
        
        /**
         * Unlike BOrderBean.order.setOrdercode, this touches no hash or equality, so a header can
         * be edited while it sits in a collection.
         */
        public void setOrdercode(String ordercode) {
            this.ordercode = ordercode;
        }
        
        public void setDelivery_province_id(String delivery_province_id) {
            this.delivery_province_id = delivery_province_id;
        }
        
        public void setDelivery_city_id(String delivery_city_id) {
            this.delivery_city_id = delivery_city_id;
        }
        
        /**
         * Each getter returns the field as stored; a header created but never filled returns null
         * from all of them.
         */
        public String getId() {
            return id;
        }
        
        public String getActive_discount() {
            return active_discount;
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
        
        public String getTel() {
            return tel;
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
        
        public String getInsert_time() {
            return insert_time;
        }
        
        public String getUpdate_time() {
            return update_time;
        }
        
        public String getEnterprise_customer_id() {
            return enterprise_customer_id;
        }
        
        public String getCustomer_name() {
            return customer_name;
        }
        
        public String getCoupon() {
            return coupon;
        }
        
        public String getCustomer_company() {
            return customer_company;
        }
        
        public String getEnterprise_id() {
            return enterprise_id;
        }
        
        public String getEnterprise_channel_id() {
            return enterprise_channel_id;
        }
        
        /**
         * channel_name has no counterpart in BOrderBean.order, so the header is the only type here
         * carrying it alongside enterprise_channel_id.
         */
        public String getChannel_name() {
            return channel_name;
        }
        
        public String getOrdercode() {
            return ordercode;
        }
        
        public String getDelivery_province_id() {
            return delivery_province_id;
        }
        
        /**
         * Returned as the raw String id, like delivery_province_id; no lookup to any name happens
         * here.
         */
        public String getDelivery_city_id() {
            return delivery_city_id;
        }
    }
}
