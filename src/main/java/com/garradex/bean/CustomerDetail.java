/*
 * Flat record of one customer, with public String fields and matching getters and setters; no
 * value is parsed, checked or defaulted, so every field starts null.
 */
package com.garradex.bean;

public class CustomerDetail {
	public String account;
	public String address;
	/**
	 * Place fields come in pairs, such as area and areaname or city and cityname; each is set on
	 * its own, and nothing here keeps a pair in step.
	 */
	public String area;
	public String areaname;
	public String channelname;
	public String city;
	public String cityname;
	public String country;
	public String countryname;
	/**
	 * enterprise_id and id are Strings, so compare them with equals, not ==.
	 */
	public String enterprise_id;
	public String id;
	/**
	 * is_del is text too, so any test on it must compare strings rather than a boolean.
	 */
	public String is_del;
	public String province;
	public String provincename;
	/**
	 * getPwd returns pwd as stored, with no masking or transformation in this class.
	 */
	public String pwd;
	public String remark;
	public String tel;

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

	public String getCountry() {
		return country;
	}

	public String getCountryname() {
		return countryname;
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
	 * Setters accept any value, including null, and the next getter call returns exactly what was
	 * stored.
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

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCountryname(String countryname) {
		this.countryname = countryname;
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
