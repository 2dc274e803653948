/*
 * Mirrors a server reply whose CallInfo is a plain list of CustomerDetail records rather than a
 * wrapper with a count. Each record carries the identity and contact fields of
 * BCustomerBean.Customer plus location, remark, address and customer_code fields. Every value is a
 * String that is only stored and returned.
 */
package com.garradex.bean;

import java.util.List;

/**
 * <ul>
 * <li>文件名称 : BCustomerDetailBean.java</li>
 * <li>功能说明 : Json格式转移成JavaBean的Java对象</li>
 * </ul>
 */
public class BCustomerDetailBean {
	public String Success;
	public String ErrorCode;
	public String ErrorMsg;

	/**
	 * Null until set; nothing here substitutes an empty list, so callers should check before
	 * iterating.
	 */
	public List<CustomerDetail> CallInfo;

	public List<CustomerDetail> getCallInfo() {
		return CallInfo;
	}

	public void setCallInfo(List<CustomerDetail> callInfo) {
		CallInfo = callInfo;
	}

	/**
	 * Unlike BCustomerBean.Customer, this non-static inner class defines no equals or hashCode, so
	 * two records with the same id compare by reference only, and making one by hand needs an
	 * enclosing BCustomerDetailBean instance.
	 */
	public class CustomerDetail {
		public String id;
		public String contact;
		public String company;
		public String enterprise_id;
		public String account;
		public String pwd;
		public String channelname;
		public String tel;
		public String is_del;
		/**
		 * Each location level comes as two fields, the bare one and its "name" partner, each set
		 * on its own; nothing keeps a pair in step, so changing one leaves the other as it was.
		 */
		public String province;
		public String provincename;
		public String city;
		public String cityname;
		public String area;
		public String areaname;
		public String country;
		public String countryname;
		public String remark;
		public String address;
		/**
		 * Fields have no defaults or validation; any unset field stays null and its getter returns
		 * null.
		 */
		public String customer_code;

		public String getAccount() {
			return account;
		}

		public String getAddress() {
			return address;
		}

		public String getArea() {
			return area;
		}

		public String getAreaname() {
			return areaname;
		}

		public String getChannelname() {
			return channelname;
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

		/**
		 * Setters only assign, with no trimming or checks, and are listed alphabetically like the
		 * getters.
		 */
		public void setAccount(String account) {
			this.account = account;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setArea(String area) {
			this.area = area;
		}

		public void setAreaname(String areaname) {
			this.areaname = areaname;
		}

		public void setChannelname(String channelname) {
			this.channelname = channelname;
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
	}
}
