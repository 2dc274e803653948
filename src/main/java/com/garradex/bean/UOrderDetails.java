/*
 * Holds one order's details as plain mutable data: a header with the order-level money, status,
 * payment and delivery values, a list of line items, the ordering user's profile, and a list of
 * strings. Nothing is computed here. Every getter returns its field as stored and every setter
 * overwrites it, so any link between fields, such as a price and the line totals, is kept by
 * whoever fills the object. The three nested types are inner classes, not static ones, so creating
 * one outside this class needs an enclosing instance, as in details.new OrderHeader(). Reference
 * fields stay null until set, and int fields start at zero.
 */
package com.garradex.bean;

import java.util.List;

/**
 * 订单详情
 * 
 */
public class UOrderDetails {

	/**
	 * Extra strings kept beside the order. The list is stored and returned by reference, so
	 * changes made through the getter's result show up here. It is null until setDataList is
	 * called.
	 */
	private List<String> dataList;
	/**
	 * Line items of the order. The field shares its name with the inner type orderBody; in
	 * List<orderBody> the name resolves to the type, so the two do not clash. It is null until
	 * set, and an empty list is kept as empty, not replaced.
	 */
	private List<orderBody> orderBody;

	/**
	 * Holds one OrderHeader. As an inner-class instance it belongs to some UOrderDetails, but not
	 * necessarily to this one, since the setter accepts any header.
	 */
	private OrderHeader orderHeader;

	/**
	 * Profile of the ordering user, null until setUserInfo is called.
	 */
	private UserInfo userInfo;

	/**
	 * User profile fields, all kept as strings, including the ids, flags and timestamps, so no
	 * number or date parsing happens here. Region values come in pairs of a code field and a name
	 * field, such as province and provincename. The setters update each field on its own, so
	 * keeping a pair consistent is up to the caller.
	 */
	public class UserInfo {
		private String id;
		private String account;
		private String pwd;
		private String company;
		private String contact;// 联系人姓名
		private String customer_code;
		private String tel;// 用户手机号码
		private String channel_id;
		private String enterprise_id;
		private String remark;
		/**
		 * Kept as text and never checked by this class, so a user with any value here is returned
		 * like any other.
		 */
		private String is_del;
		/**
		 * Timestamps are plain strings, stored exactly as set with no format check.
		 */
		private String insert_time;
		private String update_time;
		private String province;
		private String city;
		private String area;
		private String address;
		private String provincename;
		private String cityname;
		private String areaname;
		private String country;
		private String countryname;
		private String admin_id;

		/**
		 * Each getter and setter below only reads or overwrites one field, with no validation,
		 * trimming or null handling.
		 */
		public String getAccount() {
			return account;
		}

		public String getAddress() {
			return address;
		}

		public String getAdmin_id() {
			return admin_id;
		}

		public String getArea() {
			return area;
		}

		public String getAreaname() {
			return areaname;
		}

		public String getChannel_id() {
			return channel_id;
		}

		public String getCity() {
			return city;
		}

		public String getCityname() {
			return cityname;
		}

		public String getCompany() {
			return company;
		}

		public String getContact() {
			return contact;
		}

		public String getCountry() {
			return country;
		}

		public String getCountryname() {
			return countryname;
		}

		public String getCustomer_code() {
			return customer_code;
		}

		public String getEnterprise_id() {
			return enterprise_id;
		}

		public String getId() {
			return id;
		}

		public String getInsert_time() {
			return insert_time;
		}

		public String getIs_del() {
			return is_del;
		}

		public String getProvince() {
			return province;
		}

		public String getProvincename() {
			return provincename;
		}

		public String getPwd() {
			return pwd;
		}

		public String getRemark() {
			return remark;
		}

		public String getTel() {
			return tel;
		}

		public String getUpdate_time() {
			return update_time;
		}

		public void setAccount(String account) {
			this.account = account;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setAdmin_id(String admin_id) {
			this.admin_id = admin_id;
		}

		public void setArea(String area) {
			this.area = area;
		}

		public void setAreaname(String areaname) {
			this.areaname = areaname;
		}

		public void setChannel_id(String channel_id) {
			this.channel_id = channel_id;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public void setCityname(String cityname) {
			this.cityname = cityname;
		}

		public void setCompany(String company) {
			this.company = company;
		}

		public void setContact(String contact) {
			this.contact = contact;
		}

		public void setCountry(String country) {
			this.country = country;
		}

		public void setCountryname(String countryname) {
			this.countryname = countryname;
		}

		public void setCustomer_code(String customer_code) {
			this.customer_code = customer_code;
		}

		public void setEnterprise_id(String enterprise_id) {
			this.enterprise_id = enterprise_id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setInsert_time(String insert_time) {
			this.insert_time = insert_time;
		}

		public void setIs_del(String is_del) {
			this.is_del = is_del;
		}

		public void setProvince(String province) {
			this.province = province;
		}

		public void setProvincename(String provincename) {
			this.provincename = provincename;
		}

		public void setPwd(String pwd) {
			this.pwd = pwd;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}

		public void setUpdate_time(String update_time) {
			this.update_time = update_time;
		}

	}

	/**
	 * One line item of the order. Unlike the other values, id is an int, so an unset item reports
	 * 0 rather than null. Every amount, price and count is a string, and no arithmetic between
	 * them is done here; for example, total is not derived from price and amount.
	 */
	public class orderBody {
		private String cost;
		private int id;
		private String order_id;
		private String product_name;
		private String product_id;
		private String product_sku_id;
		private String product_sku_attr;
		private String img;
		private String repertory_sum;
		/**
		 * price, amount and total are independent strings. Setting price to 10 and amount to 3
		 * leaves total unchanged until setTotal is called.
		 */
		private String price;
		private String active_num;
		private String active_discount;
		/**
		 * is_active is text, with active_num and active_discount beside it; nothing here ties the
		 * three together or reads them.
		 */
		private String is_active;
		private String mass_packing;
		private String individual_packing;
		private String amount;
		private String total;

		public String getActive_discount() {
			return active_discount;
		}

		public String getActive_num() {
			return active_num;
		}

		public String getAmount() {
			return amount;
		}

		public String getCost() {
			return cost;
		}

		public int getId() {
			return id;
		}

		public String getImg() {
			return img;
		}

		public String getIndividual_packing() {
			return individual_packing;
		}

		public String getIs_active() {
			return is_active;
		}

		public String getMass_packing() {
			return mass_packing;
		}

		public String getOrder_id() {
			return order_id;
		}

		public String getPrice() {
			return price;
		}

		public String getProduct_id() {
			return product_id;
		}

		public String getProduct_name() {
			return product_name;
		}

		public String getProduct_sku_attr() {
			return product_sku_attr;
		}

		public String getProduct_sku_id() {
			return product_sku_id;
		}

		public String getRepertory_sum() {
			return repertory_sum;
		}

		public String getTotal() {
			return total;
		}

		public void setActive_discount(String active_discount) {
			this.active_discount = active_discount;
		}

		public void setActive_num(String active_num) {
			this.active_num = active_num;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public void setCost(String cost) {
			this.cost = cost;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public void setIndividual_packing(String individual_packing) {
			this.individual_packing = individual_packing;
		}

		public void setIs_active(String is_active) {
			this.is_active = is_active;
		}

		public void setMass_packing(String mass_packing) {
			this.mass_packing = mass_packing;
		}

		public void setOrder_id(String order_id) {
			this.order_id = order_id;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public void setProduct_id(String product_id) {
			this.product_id = product_id;
		}

		public void setProduct_name(String product_name) {
			this.product_name = product_name;
		}

		public void setProduct_sku_attr(String product_sku_attr) {
			this.product_sku_attr = product_sku_attr;
		}

		public void setProduct_sku_id(String product_sku_id) {
			this.product_sku_id = product_sku_id;
		}

		public void setRepertory_sum(String repertory_sum) {
			this.repertory_sum = repertory_sum;
		}

		public void setTotal(String total) {
			this.total = total;
		}

	}

	/**
	 * Order-level values: delivery place, customer and channel, money and statuses. All are
	 * strings, id included, so an unset header reports null for each.
	 */
	public class OrderHeader {
		private String id;
		private String enterprise_id;
		private String enterprise_customer_id;
		private String enterprise_channel_id;
		private String delivery_province_id;
		private String delivery_city_id;
		private String delivery_address;
		private String tel;
		private String customer_name;
		private String customer_company;
		private String customer_tel;
		private String channel_name;
		private String contact;
		/**
		 * The money fields price, coupon, discount, active_discount, delivery_charge and
		 * need_pay_price are separate strings. need_pay_price is not computed from the others
		 * here, so a change to one price field must be matched by the caller.
		 */
		private String price;
		private String coupon;
		private String discount;
		private String active_discount;
		private String delivery_charge;
		private String need_pay_price;
		/**
		 * Each status has a raw value and a _string text beside it: here status and status_string,
		 * and later pay_status and delivery_status with theirs. Each setter changes only its own
		 * field, so updating a status without its text leaves the two out of step.
		 */
		private String status;
		private String status_string;
		private String remark;
		private String insert_time;
		private String update_time;
		/**
		 * ordercode is separate from id. Both are strings, and neither is generated or checked
		 * here.
		 */
		private String ordercode;
		private String pay_status;
		private String pay_status_string;
		/**
		 * pay_datetime and delivery_time are stored as given, with no parsing and no ordering
		 * check against insert_time.
		 */
		private String pay_datetime;
		private String pay_message;
		private String delivery_status;
		private String delivery_status_string;
		private String delivery_time;

		public String getActive_discount() {
			return active_discount;
		}

		public String getChannel_name() {
			return channel_name;
		}

		public String getContact() {
			return contact;
		}

		public String getCoupon() {
			return coupon;
		}

		public String getCustomer_company() {
			return customer_company;
		}

		public String getCustomer_name() {
			return customer_name;
		}

		public String getCustomer_tel() {
			return customer_tel;
		}

		public String getDelivery_address() {
			return delivery_address;
		}

		public String getDelivery_charge() {
			return delivery_charge;
		}

		public String getDelivery_city_id() {
			return delivery_city_id;
		}

		public String getDelivery_province_id() {
			return delivery_province_id;
		}

		public String getDelivery_status() {
			return delivery_status;
		}

		public String getDelivery_status_string() {
			return delivery_status_string;
		}

		public String getDelivery_time() {
			return delivery_time;
		}

		public String getDiscount() {
			return discount;
		}

		public String getEnterprise_channel_id() {
			return enterprise_channel_id;
		}

		public String getEnterprise_customer_id() {
			return enterprise_customer_id;
		}

		public String getEnterprise_id() {
			return enterprise_id;
		}

		public String getId() {
			return id;
		}

		public String getInsert_time() {
			return insert_time;
		}

		public String getNeed_pay_price() {
			return need_pay_price;
		}

		public String getOrdercode() {
			return ordercode;
		}

		public String getPay_datetime() {
			return pay_datetime;
		}

		public String getPay_message() {
			return pay_message;
		}

		public String getPay_status() {
			return pay_status;
		}

		public String getPay_status_string() {
			return pay_status_string;
		}

		public String getPrice() {
			return price;
		}

		public String getRemark() {
			return remark;
		}

		public String getStatus() {
			return status;
		}

		public String getStatus_string() {
			return status_string;
		}

		public String getTel() {
			return tel;
		}

		public String getUpdate_time() {
			return update_time;
		}

		public void setActive_discount(String active_discount) {
			this.active_discount = active_discount;
		}

		public void setChannel_name(String channel_name) {
			this.channel_name = channel_name;
		}

		public void setContact(String contact) {
			this.contact = contact;
		}

		public void setCoupon(String coupon) {
			this.coupon = coupon;
		}

		public void setCustomer_company(String customer_company) {
			this.customer_company = customer_company;
		}

		public void setCustomer_name(String customer_name) {
			this.customer_name = customer_name;
		}

		public void setCustomer_tel(String customer_tel) {
			this.customer_tel = customer_tel;
		}

		public void setDelivery_address(String delivery_address) {
			this.delivery_address = delivery_address;
		}

		public void setDelivery_charge(String delivery_charge) {
			this.delivery_charge = delivery_charge;
		}

		public void setDelivery_city_id(String delivery_city_id) {
			this.delivery_city_id = delivery_city_id;
		}

		public void setDelivery_province_id(String delivery_province_id) {
			this.delivery_province_id = delivery_province_id;
		}

		public void setDelivery_status(String delivery_status) {
			this.delivery_status = delivery_status;
		}

		public void setDelivery_status_string(String delivery_status_string) {
			this.delivery_status_string = delivery_status_string;
		}

		public void setDelivery_time(String delivery_time) {
			this.delivery_time = delivery_time;
		}

		public void setDiscount(String discount) {
			this.discount = discount;
		}

		public void setEnterprise_channel_id(String enterprise_channel_id) {
			this.enterprise_channel_id = enterprise_channel_id;
		}

		public void setEnterprise_customer_id(String enterprise_customer_id) {
			this.enterprise_customer_id = enterprise_customer_id;
		}

		public void setEnterprise_id(String enterprise_id) {
			this.enterprise_id = enterprise_id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setInsert_time(String insert_time) {
			this.insert_time = insert_time;
		}

		public void setNeed_pay_price(String need_pay_price) {
			this.need_pay_price = need_pay_price;
		}

		public void setOrdercode(String ordercode) {
			this.ordercode = ordercode;
		}

		public void setPay_datetime(String pay_datetime) {
			this.pay_datetime = pay_datetime;
		}

		public void setPay_message(String pay_message) {
			this.pay_message = pay_message;
		}

		public void setPay_status(String pay_status) {
			this.pay_status = pay_status;
		}

		public void setPay_status_string(String pay_status_string) {
			this.pay_status_string = pay_status_string;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setStatus_string(String status_string) {
			this.status_string = status_string;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}

		public void setUpdate_time(String update_time) {
			this.update_time = update_time;
		}

	}

	/**
	 * Returns the list itself, not a copy, so callers that add to or clear it change this object.
	 */
	public List<String> getDataList() {
		return dataList;
	}

	/**
	 * Returns the same list the setter received. It is null if setOrderBody was never called, so
	 * callers iterating it must check for null first.
	 */
	public List<orderBody> getOrderBody() {
		return orderBody;
	}

	public OrderHeader getOrderHeader() {
		return orderHeader;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setDataList(List<String> dataList) {
		this.dataList = dataList;
	}

	/**
	 * Stores the caller's list as is. Later changes the caller makes to that list show through
	 * getOrderBody.
	 */
	public void setOrderBody(List<orderBody> orderBody) {
		this.orderBody = orderBody;
	}

	/**
	 * Replaces the header. Passing null clears it, and getOrderHeader then returns null.
	 */
	public void setOrderHeader(OrderHeader orderHeader) {
		this.orderHeader = orderHeader;
	}

	/**
	 * Replaces the user profile without copying it, so later setter calls on the passed UserInfo
	 * change what getUserInfo returns.
	 */
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

}
